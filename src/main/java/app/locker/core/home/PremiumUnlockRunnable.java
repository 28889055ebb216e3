package app.locker.core.home;

import android.content.Context;
import android.widget.Toast;

import com.obvotec.lockerforwhatsapp.main.Home;

// Run on the UI thread once a purchase was consumed: stores premium and refreshes the menu
public class PremiumUnlockRunnable implements Runnable {

    private final Home home;

    public PremiumUnlockRunnable(Home home) {
        this.home = home;
    }

    @Override
    public void run() {
        home.getSharedPreferences("Purchase_prefs", Context.MODE_PRIVATE).edit()
                .putBoolean("isPremiumUnlocked", true).apply();
        home.invalidateOptionsMenu();
        Toast.makeText(home, "Premium unlocked, thank you!", Toast.LENGTH_SHORT).show();
    }
}

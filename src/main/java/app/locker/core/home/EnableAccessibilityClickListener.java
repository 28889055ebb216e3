package app.locker.core.home;

import android.content.DialogInterface;

import com.obvotec.lockerforwhatsapp.main.Home;

// "Enable" of the accessibility alert: takes the user to the accessibility settings
public class EnableAccessibilityClickListener implements DialogInterface.OnClickListener {

    private final Home home;

    public EnableAccessibilityClickListener(Home home) {
        this.home = home;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Home.startAccessibilitySettings(home);
    }
}

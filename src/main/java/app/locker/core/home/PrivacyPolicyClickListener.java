package app.locker.core.home;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obvotec.lockerforwhatsapp.main.Home;

// Consent dialog: opens the privacy policy (the link Home gives the GDPR setup) in a browser
public class PrivacyPolicyClickListener implements View.OnClickListener {

    private final Home home;

    public PrivacyPolicyClickListener(Home home) {
        this.home = home;
    }

    @Override
    public void onClick(View view) {
        home.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy")));
    }
}

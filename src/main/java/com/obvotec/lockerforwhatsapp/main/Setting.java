package com.obvotec.lockerforwhatsapp.main;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.settings.SettingsFragment;
import passcode.PasscodeReset;

public class Setting extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // change passcode resets these even when the app is restored straight into this screen
        PasscodeReset.prefs = getSharedPreferences("wa_locker_launch_default", MODE_PRIVATE);
        // the settings list fills the whole screen
        if (savedInstanceState == null) {
            // On recreation the fragment manager brings back the existing fragment, and replacing
            // it would discard its state.
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new SettingsFragment())
                    .commit();
        }
    }
}

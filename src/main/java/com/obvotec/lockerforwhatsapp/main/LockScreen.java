/*
 * Gates entry with a passcode kept in the wa_locker_launch_default preferences. On first run, when
 * isPinSet is false, OK saves the typed passcode and sets isPinSet, and also stores the name in
 * wa_locker_launch when askName holds; later runs compare the input with the stored passcode.
 * After a save or a match, the screen either raises Home.launchedWhatsApp, when the fromWhatsApp
 * extra is set, or starts Home, and then finishes. Back with that extra goes to the launcher's
 * home screen.
 */
package com.obvotec.lockerforwhatsapp.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.obvotec.lockerforwhatsapp.R;

import passcode.PasscodeReset;

// The app's start: sets the passcode on first use, then asks for it before Home (or WhatsApp)
public class LockScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_screen);

        SharedPreferences prefs = getSharedPreferences("wa_locker_launch_default", Context.MODE_PRIVATE);
        SharedPreferences namePrefs = getSharedPreferences("wa_locker_launch", Context.MODE_PRIVATE);
        // Set on every creation, so PasscodeReset's static field refers to the passcode store
        // whenever this screen has been shown.
        PasscodeReset.prefs = prefs;
        boolean pinSet = prefs.getBoolean("isPinSet", false);
        // the name is asked only while setting a passcode and when none is saved yet
        boolean askName = !pinSet && namePrefs.getString("userNickName", "").isEmpty();

        EditText nameEdit = findViewById(R.id.nameEdit);
        EditText passcodeEdit = findViewById(R.id.passcodeEdit);
        nameEdit.setVisibility(askName ? View.VISIBLE : View.GONE);
        passcodeEdit.setHint(pinSet ? "Enter passcode" : "Set a passcode");

        findViewById(R.id.okButton).setOnClickListener(v -> {
            String passcode = passcodeEdit.getText().toString();
            String name = nameEdit.getText().toString();
            // Example: on a first run with no saved name, a filled passcode with a blank name
            // still stops here.
            if (passcode.isEmpty() || (askName && name.isEmpty())) {
                Toast.makeText(this, askName ? "Please enter your name and a passcode" : "Please enter the passcode",
                        Toast.LENGTH_SHORT).show();
                return;
            }
            if (!pinSet) {
                if (askName) {
                    namePrefs.edit().putString("userNickName", name).apply();
                }
                prefs.edit().putString("passcode", passcode).putBoolean("isPinSet", true).apply();
            } else if (!passcode.equals(prefs.getString("passcode", ""))) {
                Toast.makeText(this, "Wrong passcode", Toast.LENGTH_SHORT).show();
                // Clears the field so the next try starts blank; the screen stays open.
                passcodeEdit.setText("");
                return;
            }
            // The same extra chooses both the target after unlocking here and the Back behaviour
            // in onBackPressed.
            if (getIntent().getBooleanExtra("fromWhatsApp", false)) {
                // back into WhatsApp, which lies behind; the service lets it pass once
                Home.launchedWhatsApp = true;
            } else {
                startActivity(new Intent(this, Home.class));
            }
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        if (getIntent().getBooleanExtra("fromWhatsApp", false)) {
            // leave to the phone's home screen, not into the locked WhatsApp
            startActivity(new Intent(Intent.ACTION_MAIN)
                    .addCategory(Intent.CATEGORY_HOME)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            finish();
        } else {
            super.onBackPressed();
        }
    }
}

/*
 * Shows the help layout as a fixed screen; onCreate only inflates it, so all text comes from
 * resources.
 */
package com.obvotec.lockerforwhatsapp.main;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.obvotec.lockerforwhatsapp.R;

// Why the app needs its two permissions
public class Help extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
    }
}

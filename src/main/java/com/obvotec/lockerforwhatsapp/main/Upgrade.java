/*
 * Shows the premium description layout as a fixed screen; onCreate only inflates it from
 * resources.
 */
package com.obvotec.lockerforwhatsapp.main;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.obvotec.lockerforwhatsapp.R;

// What premium gives
public class Upgrade extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade);
    }
}

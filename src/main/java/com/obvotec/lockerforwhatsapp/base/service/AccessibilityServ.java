package com.obvotec.lockerforwhatsapp.base.service;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;

import com.obvotec.lockerforwhatsapp.main.Home;
import com.obvotec.lockerforwhatsapp.main.LockScreen;

// Opens LockScreen over WhatsApp when it comes to the front from another app
public class AccessibilityServ extends AccessibilityService {

    // package of the app last seen in front
    public String lastPackage = "";

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        // keyboards, popups and the status bar are not apps coming to the front
        if (!event.isFullScreen()) return;
        String packageName = String.valueOf(event.getPackageName());
        if (packageName.equals("com.whatsapp") && !lastPackage.equals("com.whatsapp")) {
            if (Home.launchedWhatsApp) {
                // opened from Home's button or unlocked on LockScreen: let it pass once
                Home.launchedWhatsApp = false;
            } else {
                startActivity(new Intent(this, LockScreen.class)
                        .putExtra("fromWhatsApp", true)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        }
        lastPackage = packageName;
    }

    @Override
    public void onInterrupt() {
    }
}

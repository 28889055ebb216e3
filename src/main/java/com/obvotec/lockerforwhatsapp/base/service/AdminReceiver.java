package com.obvotec.lockerforwhatsapp.base.service;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;

// Device admin (uninstall protection): records whether the app is an admin for the settings switch
public class AdminReceiver extends DeviceAdminReceiver {

    @Override
    public void onEnabled(Context context, Intent intent) {
        context.getSharedPreferences("ADMIN", Context.MODE_PRIVATE).edit().putBoolean("ADMIN_PERM", true).apply();
    }

    @Override
    public void onDisabled(Context context, Intent intent) {
        context.getSharedPreferences("ADMIN", Context.MODE_PRIVATE).edit().putBoolean("ADMIN_PERM", false).apply();
    }
}

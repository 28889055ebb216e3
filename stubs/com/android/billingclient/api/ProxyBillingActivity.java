// Part of the stand-in for Google Play Billing (there is no Play Store here, so it answers unpaid): runs the store's buy intent and passes its answer on.
package com.android.billingclient.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

public class ProxyBillingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PendingIntent buyIntent = getIntent().getParcelableExtra("BUY_INTENT");
        try {
            startIntentSenderForResult(buyIntent.getIntentSender(), 100, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            Intent error = new Intent();
            error.putExtra("RESPONSE_CODE", 6);
            onActivityResult(100, RESULT_CANCELED, error);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Intent broadcast = new Intent("com.android.vending.billing.PURCHASES_UPDATED").setPackage(getPackageName());
        if (data != null) {
            broadcast.putExtras(data);
        }
        sendBroadcast(broadcast);
        finish();
    }
}

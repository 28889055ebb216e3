// Plain stand-in for Fyber FairBid's start point (ads are not rebuilt here; no ad is ever filled).
package com.fyber;

import android.app.Activity;

public class a {
    public final String appId;
    public boolean started;

    private a(String appId) {
        this.appId = appId;
    }

    public static a a(String appId) {
        return new a(appId);
    }

    // Starts the SDK for the activity
    public void a(Activity activity) {
        started = true;
    }
}

// Plain stand-in for Fyber FairBid's UserInfo (ads are not rebuilt here; no ad is ever filled).
package com.fyber.fairbid.user;

import android.content.Context;

// Keeps the privacy values the app hands to the ad SDK (null until set)
public class UserInfo {
    public static Boolean gdprConsent;
    public static String iabUsPrivacyString;

    public static void setGdprConsent(boolean consent, Context context) {
        gdprConsent = consent;
    }

    public static void setIabUsPrivacyString(String privacyString, Context context) {
        iabUsPrivacyString = privacyString;
    }
}

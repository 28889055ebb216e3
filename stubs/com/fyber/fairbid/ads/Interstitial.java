// Plain stand-in for Fyber FairBid's Interstitial (ads are not rebuilt here; no ad is ever filled).
package com.fyber.fairbid.ads;

import android.app.Activity;

import com.fyber.fairbid.ads.interstitial.InterstitialListener;

public class Interstitial {
    private static InterstitialListener listener;

    // The request starts and comes back without a fill
    public static void request(String placementId) {
        // Both callbacks run before request returns; FairBid answers later.
        if (listener != null) {
            listener.onRequestStart(placementId);
            listener.onUnavailable(placementId);
        }
    }

    public static boolean isAvailable(String placementId) {
        return false; // nothing is ever filled
    }

    public static void show(String placementId, Activity activity) {
        if (listener != null) {
            listener.onShowFailure(placementId, new ImpressionData());
        }
    }

    public static void setInterstitialListener(InterstitialListener interstitialListener) {
        listener = interstitialListener;
    }
}

// Plain stand-in for Fyber FairBid's Banner (ads are not rebuilt here; no ad is ever filled).
package com.fyber.fairbid.ads;

import android.app.Activity;

import com.fyber.fairbid.ads.banner.BannerOptions;

public class Banner {
    public static void show(String placementId, BannerOptions options, Activity activity) {
        // No fill: nothing is added, the container stays empty
    }
}

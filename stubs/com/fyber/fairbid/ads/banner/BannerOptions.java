// Plain stand-in for Fyber FairBid's BannerOptions (ads are not rebuilt here; no ad is ever filled).
package com.fyber.fairbid.ads.banner;

import android.view.ViewGroup;

public class BannerOptions {
    public ViewGroup container;

    public BannerOptions placeInContainer(ViewGroup container) {
        this.container = container;
        return this;
    }
}

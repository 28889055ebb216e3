// Plain stand-in for Fyber FairBid's ImpressionData (ads are not rebuilt here; no ad is ever filled).
package com.fyber.fairbid.ads;

// Data of an ad impression; no ad is filled here, so it carries nothing
public class ImpressionData {
}

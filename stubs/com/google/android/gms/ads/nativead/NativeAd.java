// Stand-in for the ad SDK's NativeAd, which no registry serves: the assets a native ad offers.
// The stand-in SDK loads none, so no instance is ever made by it.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.MediaContent;

public abstract class NativeAd {
    public abstract String getAdvertiser();

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract Double getStarRating();

    public abstract MediaContent getMediaContent();
}

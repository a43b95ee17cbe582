// Stand-in for the ad SDK's MediaContent, which no registry serves: the media of a native ad.
package com.google.android.gms.ads;

public interface MediaContent {
}

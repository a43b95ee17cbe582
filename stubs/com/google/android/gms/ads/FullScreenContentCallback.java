// Stand-in for the ad SDK's FullScreenContentCallback, which no registry serves.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }
}

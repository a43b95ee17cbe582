// Stand-in for the ad SDK's LoadAdError, which no registry serves: what a failed load hands its callback.
package com.google.android.gms.ads;

public final class LoadAdError {
}

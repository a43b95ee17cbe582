// Stand-in for an internal class of the ad SDK, which no registry serves: AppContainer only creates it.
package com.google.android.gms.internal.ads;

public final class l20 {
}

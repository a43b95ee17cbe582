/*
 * Dismissal callback that sets the activity's interstitialAd to null, so the activity holds no ad
 * until AdLoadHandler stores a new one.
 */
package app

import com.galdezo.statussaver.MainActivity
import com.google.android.gms.ads.FullScreenContentCallback

/** A shown interstitial ad is used up: the activity drops it once it is dismissed. */
class AdDisplayHandler(private val activity: MainActivity) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        activity.interstitialAd = null
    }
}

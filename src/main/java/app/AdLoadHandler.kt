/*
 * Load callback for interstitial ads that writes its outcome straight into the activity's
 * interstitialAd field, which AdDisplayHandler clears again after a dismissal.
 */
package app

import com.galdezo.statussaver.MainActivity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/** Keeps the loaded interstitial ad on the activity; a failed load leaves it without one. */
class AdLoadHandler(private val activity: MainActivity) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(ad: InterstitialAd) {
        activity.interstitialAd = ad
    }

    /**
     * A failed load also drops any ad kept from an earlier load.
     */
    override fun onAdFailedToLoad(error: LoadAdError) {
        activity.interstitialAd = null
    }
}

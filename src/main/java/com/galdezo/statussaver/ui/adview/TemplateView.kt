/*
 * A FrameLayout that inflates a native-ad template and fills it from a NativeAd. The layout comes
 * from the first TemplateView styleable attribute, with main_feed_ad_template as the default, and
 * is inflated into this view at construction. onFinishInflate then caches the child views.
 * setNativeAd dereferences those cached views with !!, so it depends on onFinishInflate having run
 * first. Each asset view is registered on nativeAdView before nativeAdView.setNativeAd is called,
 * and a null ad switches to the empty layout instead.
 */
package com.galdezo.statussaver.ui.adview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.galdezo.statussaver.R

import util.ViewUtils

class TemplateView(context: Context, attrs: AttributeSet?) : FrameLayout(
    context,
    attrs
) {
    /**
     * Readable from outside but assigned only in onFinishInflate, so it is null until then.
     */
    var nativeAdView: NativeAdView? = null
        private set
    private var advertiserView: TextView? = null
    private var headlineView: TextView? = null
    private var bodyView: TextView? = null
    private var starRatingView: RatingBar? = null
    private var mediaView: MediaView? = null
    private var callToActionView: Button? = null
    private var contentLayout: ConstraintLayout? = null
    private var emptyLayout: LinearLayout? = null
    /**
     * Fixed at construction; later code checks it to decide which optional views exist and how
     * they are set up.
     */
    private val layoutResId: Int

    init {
        // Default style attribute and resource are both 0, so only the XML attributes and the
        // theme supply values.
        val attributes =
            context.theme.obtainStyledAttributes(attrs, R.styleable.TemplateView, 0, 0)
        layoutResId = try {
            // First attribute of the styleable selects the template layout
            attributes.getResourceId(0, R.layout.main_feed_ad_template)
        } finally {
            // Recycling in finally returns the TypedArray even if the lookup throws.
            attributes.recycle()
        }
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            layoutResId,
            this
        )
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        contentLayout = findViewById(R.id.ad_content)
        emptyLayout = findViewById(R.id.ad_empty)
        nativeAdView = findViewById(R.id.native_ad_view)
        headlineView = findViewById(R.id.title)
        bodyView = findViewById(R.id.body)
        starRatingView = findViewById(R.id.rating_bar)
        // Disabled so the bar only displays the ad's rating and ignores touches.
        starRatingView?.setEnabled(false)
        callToActionView = findViewById(R.id.cta)
        mediaView = findViewById(R.id.media_view)
        // A template may have no media_view, hence the null check; only the main feed template
        // gets center crop.
        if (layoutResId == R.layout.main_feed_ad_template && mediaView != null) {
            mediaView!!.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
        }
        if (layoutResId == R.layout.gallery_feed_ad_template) {
            // For other layouts advertiserView stays null, which is why setNativeAd checks the
            // layout before using it.
            advertiserView = findViewById(R.id.advertiser)
        }
    }

    /**
     * Binds the given ad to the template views, or shows the empty layout when there is no ad.
     */
    fun setNativeAd(nativeAd: NativeAd?) {
        // With no ad, the empty layout is shown and the content hidden; the asset views keep
        // whatever text they held before.
        if (nativeAd == null) {
            ViewUtils.setVisible(emptyLayout!!, true);
            contentLayout!!.visibility = GONE
            return
        }
        contentLayout!!.visibility = VISIBLE
        emptyLayout!!.visibility = GONE
        val advertiser = nativeAd.advertiser
        val headline = nativeAd.headline
        val body = nativeAd.body
        val cta = nativeAd.callToAction
        val starRating = nativeAd.starRating
        // Registering the asset views lets the ad SDK tie clicks on them to this ad.
        nativeAdView!!.callToActionView = callToActionView
        nativeAdView!!.headlineView = headlineView
        nativeAdView!!.bodyView = bodyView
        nativeAdView!!.mediaView = mediaView

        // Set the text view.
        headlineView!!.text = headline
        callToActionView!!.text = cta

        bodyView!!.text = body
        // The advertiser is bound and registered only when it is present and the gallery template
        // is in use.
        if (advertiser != null && layoutResId == R.layout.gallery_feed_ad_template) {
            nativeAdView!!.advertiserView = advertiserView
            advertiserView!!.text = advertiser
        }
        // For example, a rating of 4.5 shows 4.5 stars, while a null or 0 rating hides the bar and
        // leaves it unregistered.
        if (starRating != null && starRating > 0) {
            starRatingView!!.visibility = VISIBLE
            starRatingView!!.rating = starRating.toFloat()
            nativeAdView!!.starRatingView = starRatingView
        } else {
            starRatingView!!.visibility = GONE
        }

        if (nativeAd.mediaContent != null) {
            mediaView!!.visibility = VISIBLE
            mediaView!!.setMediaContent(nativeAd.mediaContent)
        } else {
            mediaView!!.visibility = GONE
        }
        // Called last, after every asset view has been assigned, so the SDK sees the complete set
        // of registered views.
        nativeAdView!!.setNativeAd(nativeAd)
    }
}

/*
 * Sets up the main screen and starts several Play and ads services when it is created. On creation
 * it asks Play for update info and, if an immediate update is both available and allowed, starts
 * that flow with request code 123; onActivityResult shows a toast when that flow ends without
 * RESULT_OK. It also requests an in-app review, launches it when the request succeeds, and starts
 * loading an interstitial ad whose result goes to an AdLoadHandler. Finally it shows the layout,
 * connects the toolbar and navView to the nav host's controller, and registers itself as a
 * destination listener.
 */
package com.galdezo.statussaver

import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController

import app.AdDisplayHandler
import app.AdLoadHandler

import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.review.ReviewManagerFactory
import com.galdezo.statussaver.databinding.ActivityMainBinding

import com.google.android.gms.ads.AdRequest

import com.google.android.gms.ads.interstitial.InterstitialAd

import dagger.hilt.internal.GeneratedComponentManager

class MainActivity : AppCompatActivity(), NavController.OnDestinationChangedListener, GeneratedComponentManager<Any> {

    private val mode = 1

    private lateinit var binding: ActivityMainBinding
    private lateinit var appUpdateManager: AppUpdateManager
    var interstitialAd: InterstitialAd? = null
    private val component by lazy { ActivityComponent((application as StatusSaverApplication).component) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen has to run before super.onCreate so the splash theme is handled
        // before the activity draws its first frame.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)

        appUpdateManager = AppUpdateManagerFactory.create(applicationContext)
        // The update query runs asynchronously and only a success listener is attached, so a
        // failed query skips the update silently.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
            ) {
                // The result is handled in onActivityResult with request code 123
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.IMMEDIATE,
                    this,
                    123
                )
            }
        }
        // The review request runs alongside the update check and does not wait for it.
        launchInAppReview()

        val adRequest = AdRequest.Builder().build()
        // Loading is asynchronous: the loaded ad is delivered to the AdLoadHandler built with this
        // activity, not returned from this call.
        InterstitialAd.load(
            this, "ca-app-pub-0000000000000000/0000000000", adRequest,
            AdLoadHandler(this)
        )
        interstitialAd?.setFullScreenContentCallback(AdDisplayHandler(this))

        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        val navController = navHostFragment.navController
        // binding.root is passed as the drawer layout, so on top-level destinations of the graph
        // the toolbar's navigation button opens it.
        val appBarConfiguration = AppBarConfiguration(navController.graph, binding.root)

        binding.navView.setupWithNavController(navController)
        binding.toolbar.setupWithNavController(navController, appBarConfiguration)
        navController.addOnDestinationChangedListener(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK for code 123, including the user cancelling, shows the
        // toast; other request codes are ignored here.
        if (requestCode == 123 && resultCode != RESULT_OK) {
            Toast.makeText(this, "Could not update", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The first call builds the lazy component from the application's component, so the
     * application must be a StatusSaverApplication or the cast throws.
     */
    override fun generatedComponent(): Any = component

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
    }

    private fun launchInAppReview() {
        val manager = ReviewManagerFactory.create(applicationContext)
        val flow = manager.requestReviewFlow()
        // The listener runs whether or not the request succeeded; on failure nothing is shown.
        flow.addOnCompleteListener { request ->
            if (request.isSuccessful) {
                // We can get the ReviewInfo object
                val reviewInfo = request.result
                // Play decides whether the review dialog actually appears, so this call may show
                // nothing.
                manager.launchReviewFlow(this@MainActivity, reviewInfo)
            }
        }
    }
}

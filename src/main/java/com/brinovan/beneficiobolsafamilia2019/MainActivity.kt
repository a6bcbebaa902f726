/*
 * Hosts the bottom-navigation tabs by replacing the fragment in nav_host_fragment. It starts a
 * banner ad and schedules the rate prompt. onCreate runs in a fixed order: it reads preferences
 * into shouldShowRateDialog, initialises ads, posts the banner load, wires navigation, and
 * installs HomeFragment on a fresh start. onBenefitLoaded starts the rate prompt later on its own
 * executor.
 */
package com.brinovan.beneficiobolsafamilia2019

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.ui.AdLoadRunnable
import app.ui.EmptyCallback
import app.ui.RateAppPrompt
import com.brinovan.beneficiobolsafamilia2019.ui.dashboard.DashboardFragment
import com.brinovan.beneficiobolsafamilia2019.ui.home.HomeFragment
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class MainActivity : AppCompatActivity() {

    @JvmField
    var shouldShowRateDialog = false
    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var sharedPreferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        sharedPreferences = getSharedPreferences("shared_user_data_new", Context.MODE_PRIVATE)
        shouldShowRateDialog = !sharedPreferences.getBoolean("alreadyClickedOnRate", false)

        MobileAds.initialize(this, EmptyCallback.INSTANCE)
        val adView = findViewById<AdView>(R.id.adView)
        // Posting queues the load on the view's message queue, so it runs after onCreate has
        // returned.
        adView.post(AdLoadRunnable(adView, AdRequest.Builder().build()))

        findViewById<BottomNavigationView>(R.id.nav_view).setOnNavigationItemSelectedListener { item ->
            show(if (item.itemId == R.id.navigation_dashboard) DashboardFragment() else HomeFragment())
            true
        }
        // After recreation the fragment manager restores the previous fragment. Only a fresh start
        // installs HomeFragment here, so a restored tab is not replaced.
        if (savedInstanceState == null) {
            show(HomeFragment())
        }
    }

    private fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.nav_host_fragment, fragment).commit()
    }

    /**
     * Runs the rate prompt after the given seconds on a background thread; the prompt moves its
     * dialog onto the UI thread itself.
     */
    fun onBenefitLoaded(delay: Long, flag: Boolean) {
        // Each call creates its own scheduled executor, so two calls schedule two runs of the
        // prompt. The delay is counted in seconds.
        Executors.newSingleThreadScheduledExecutor().schedule(RateAppPrompt(this), delay, TimeUnit.SECONDS)
    }
}

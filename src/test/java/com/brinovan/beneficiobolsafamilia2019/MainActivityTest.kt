/*
 * Robolectric tests of the first screen. With a saved empty result, the home tab must still show
 * the NIS form, the native test ad in ad_frame and the banner text, and switching to the calendar
 * tab must remove the form. Setting the system property ads.fail must leave the native ad frame
 * GONE.
 */
package com.brinovan.beneficiobolsafamilia2019

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.brinovan.beneficiobolsafamilia2019.AppStart.Companion.settle
import com.brinovan.beneficiobolsafamilia2019.AppStart.Companion.startServer
import com.brinovan.beneficiobolsafamilia2019.AppStart.Companion.visibleText
import com.google.android.gms.ads.AdView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val server = startServer()

    @After
    fun stop() {
        server.stop()
        // The property is cleared after every test so a failing-ads setting does not carry into
        // the next test in the same JVM.
        System.clearProperty("ads.fail")
    }

    @Test
    fun startsOnHomeWithFormAndAdsThenOpensCalendar() {
        // A saved result with an empty beneficiary and no saques still leaves the form visible.
        prefs().edit().putString("data", """{"beneficiario":"","saques":[]}""").commit()
        val activity = launch()
        settle(100)
        assertTrue(activity.findViewById<View>(R.id.editTextNis).isShown)
        assertTrue(activity.findViewById<View>(R.id.buttonBuscar).isShown)
        val frame = activity.findViewById<ViewGroup>(R.id.ad_frame)
        assertTrue(frame.isShown)
        assertTrue(visibleText(frame).startsWith("Anúncio\nAnúncio de teste\nAnunciante de teste\nExemplo de anúncio nativo"))
        // Price stays INVISIBLE, keeping its space, while the app icon and stars below are shown.
        assertEquals(View.INVISIBLE, frame.findViewById<View>(R.id.ad_price).visibility)
        assertTrue(frame.findViewById<View>(R.id.ad_app_icon).isShown && frame.findViewById<View>(R.id.ad_stars).isShown)
        assertEquals("Anúncio de teste", (activity.findViewById<AdView>(R.id.adView).getChildAt(0) as TextView).text)

        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_dashboard
        settle(500)
        assertTrue(activity.findViewById<View>(R.id.buttonCalendario9).isShown)
        assertTrue(visibleText(activity.window.decorView).contains("Janeiro de 2019"))
        // Null because the home fragment, and with it the form, was replaced.
        assertNull(activity.findViewById<View>(R.id.editTextNis))
    }

    @Test
    fun nativeAdThatFailsLeavesItsFrameHidden() {
        System.setProperty("ads.fail", "true")
        val activity = launch()
        settle(100)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ad_frame).visibility)
    }
}

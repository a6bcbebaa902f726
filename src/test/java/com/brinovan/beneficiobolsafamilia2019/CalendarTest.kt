/*
 * Robolectric tests of the calendar tab, reached by selecting navigation_dashboard. They run
 * against a local server and the "calendario" preference. Each test seeds or points settings,
 * opens the tab, and reads the screen and the stored string. They check that a failed or non-JSON
 * fetch keeps the cached calendar, that a served one replaces it, that a button past a short list
 * keeps the current list, and that a response arriving after the tab is left is still saved.
 */
package com.brinovan.beneficiobolsafamilia2019

import android.graphics.Color
import android.widget.TextView
import com.brinovan.beneficiobolsafamilia2019.AppStart.Companion.pointSettingsAt
import com.brinovan.beneficiobolsafamilia2019.AppStart.Companion.settle
import com.brinovan.beneficiobolsafamilia2019.AppStart.Companion.startServer
import com.brinovan.beneficiobolsafamilia2019.AppStart.Companion.visibleText
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class CalendarTest {
    private val server = startServer()
    private val base = "http://127.0.0.1:${server.port}"
    /**
     * A 2018 calendar of ten rows of twelve days, where row d holds day d + 1 for every month. Row
     * 0 is all 1s, so January shows "Data de pagamento: 1/01/2018"; row 9 holds 10s.
     */
    private val cached = """{"ano":"2018","datas":[${(0..9).joinToString(",") { d -> "[" + (1..12).joinToString(",") { "${d + 1}" } + "]" }}]}"""

    @After
    fun stop() = server.stop()

    private fun openCalendar(): MainActivity {
        val activity = launch()
        // Selecting the item runs MainActivity's listener, which replaces the fragment with a new
        // DashboardFragment.
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_dashboard
        settle(800)
        return activity
    }

    @Test
    fun cachedCalendarStaysWhenNoneOrNoJsonIsServed() {
        prefs().edit().putString("calendario", cached).commit()
        // The first URL serves no calendar and the second serves an image instead of JSON. In both
        // cases the 2018 screen and the stored string must stay as they were.
        pointSettingsAt("$base/nothing")
        assertTrue(visibleText(openCalendar().window.decorView).contains("JAN\nJaneiro de 2018\nData de pagamento: 1/01/2018\n"))
        pointSettingsAt("$base/images/aviso.png?path=")
        assertTrue(visibleText(openCalendar().window.decorView).contains("Janeiro de 2018"))
        assertEquals(cached, prefs().getString("calendario", null))
    }

    @Test
    fun servedCalendarIsStoredAndEachButtonShowsItsList() {
        prefs().edit().putString("calendario", cached).commit()
        val activity = openCalendar()
        // Without pointSettingsAt the default server serves 2019, whose first row starts on 18
        // January. The stored text is checked for the spaced form "ano": "2019", so it is no
        // longer the compact cached string.
        assertTrue(visibleText(activity.window.decorView).contains("JAN\nJaneiro de 2019\nData de pagamento: 18/01/2019\n"))
        assertTrue(prefs().getString("calendario", null)!!.contains("\"ano\": \"2019\""))

        val buttons = (0..9).map { activity.findViewById<TextView>(activity.resources.getIdentifier("buttonCalendario$it", "id", activity.packageName)) }
        buttons[3].performClick()
        settle(100)
        assertTrue(visibleText(activity.window.decorView).contains("Data de pagamento: 23/01/2019\n"))
        // After the click, button 3 alone is white, so selecting a button must recolour the one
        // before it. Its list's January date is 23/01/2019.
        assertEquals(listOf(3), buttons.indices.filter { buttons[it].currentTextColor == Color.WHITE })
    }

    @Test
    fun buttonsPastAShortCalendarKeepTheList() {
        // A single row, so button 9 has no list of its own. The click must leave row 0's list on
        // screen rather than fail.
        prefs().edit().putString("calendario", """{"ano":"2018","datas":[[1,2,3,4,5,6,7,8,9,10,11,12]]}""").commit()
        pointSettingsAt("$base/nothing")
        val activity = openCalendar()
        activity.findViewById<TextView>(activity.resources.getIdentifier("buttonCalendario9", "id", activity.packageName)).performClick()
        settle(100)
        assertTrue(visibleText(activity.window.decorView).contains("Janeiro de 2018\nData de pagamento: 1/01/2018\n"))
    }

    @Test
    fun calendarArrivingAfterTheTabIsLeftIsStillStored() {
        // The socket listens on a free port but is not read until the tab has been left, which
        // holds the calendar request open.
        ServerSocket(0).use { slow ->
            pointSettingsAt("http://127.0.0.1:${slow.localPort}")
            val nav = openCalendar().findViewById<BottomNavigationView>(R.id.nav_view)
            nav.selectedItemId = R.id.navigation_home
            settle(100)
            slow.accept().use { s ->
                val request = s.getInputStream().bufferedReader()
                // Reads header lines up to the blank one, then answers with HTTP/1.0 and the
                // cached calendar as the body.
                while (request.readLine()!!.isNotEmpty()) {}
                s.getOutputStream().write("HTTP/1.0 200 OK\r\n\r\n$cached".toByteArray())
            }
            settle(500)
            // The body is saved although the home fragment has replaced the calendar by now.
            assertEquals(cached, prefs().getString("calendario", null))
        }
    }
}

package com.brinovan.beneficiobolsafamilia2019

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import standin.ReplacementServer
import java.io.File
import java.io.FileOutputStream

/**
 * The app's start here: the replacement server of stubs/ comes up, the server settings point at it,
 * MainActivity is launched under Robolectric, and the screen's visible text is printed (and drawn to
 * target/screenshots/start.png). `-Dnis=...` types a NIS and taps Buscar; `-Dtab=calendar` opens
 * the Calendar tab.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        val server = startServer()
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            settle(500)
            System.getProperty("nis")?.let {
                activity.findViewById<EditText>(R.id.editTextNis).setText(it)
                activity.findViewById<View>(R.id.buttonBuscar).performClick()
                settle(3000)
            }
            if (System.getProperty("tab") == "calendar") {
                activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_dashboard
                settle(1500)
            }
            val root = activity.window.decorView
            println("----- screen -----\n" + visibleText(root))
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let {
                println("----- dialog -----\n" + visibleText(it.window!!.decorView))
            }
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target/screenshots").mkdirs()
            FileOutputStream("target/screenshots/start.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        } finally {
            server.stop()
        }
    }

    companion object {
        /** Starts the replacement server on a free port and points both server settings at it. */
        fun startServer(): ReplacementServer {
            val server = ReplacementServer(File("stubs/standin/data"), 0).start()
            pointSettingsAt("http://127.0.0.1:${server.port}")
            return server
        }

        fun pointSettingsAt(base: String) {
            System.setProperty("backend.url", base)
            System.setProperty("bank.url", "$base/appBrinoVanMF")
        }

        /** Runs the main looper for the given time, so that background tasks can post their results. */
        fun settle(millis: Long) {
            val end = System.currentTimeMillis() + millis
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }

        /** Runs the main looper until the condition holds (at most ten seconds). */
        fun waitFor(condition: () -> Boolean) {
            val end = System.currentTimeMillis() + 10000
            while (!condition() && System.currentTimeMillis() < end) {
                settle(20)
            }
        }

        /** The text of every shown TextView under the view, a line each. */
        fun visibleText(view: View): String = when {
            !view.isShown -> ""
            view is TextView -> if (view.text.isNullOrEmpty()) "" else view.text.toString() + "\n"
            view is ViewGroup -> (0 until view.childCount).joinToString("") { visibleText(view.getChildAt(it)) }
            else -> ""
        }
    }
}

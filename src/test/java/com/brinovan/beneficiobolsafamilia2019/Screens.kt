/*
 * Shared helpers for the Robolectric tests. They cover the app's preference file, a launcher for
 * MainActivity, a search driver, a row fetcher that waits for a bound holder, and the text of the
 * latest showing dialog.
 */
package com.brinovan.beneficiobolsafamilia2019

import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.brinovan.beneficiobolsafamilia2019.AppStart.Companion.visibleText
import com.brinovan.beneficiobolsafamilia2019.AppStart.Companion.waitFor
import com.brinovan.beneficiobolsafamilia2019.ui.home.HomeFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

fun prefs() = RuntimeEnvironment.getApplication().getSharedPreferences("shared_user_data_new", Context.MODE_PRIVATE)

/** Starts the app as its launcher does; the rate prompt is answered beforehand unless asked for. */
fun launch(ratePrompt: Boolean = false): MainActivity {
    // commit writes synchronously, so the stored true is in place before onCreate reads it.
    if (!ratePrompt) prefs().edit().putBoolean("alreadyClickedOnRate", true).commit()
    return Robolectric.buildActivity(MainActivity::class.java).setup().get()
}

/** Types the NIS, taps Buscar and waits until the progress dialog is gone. */
fun MainActivity.search(nis: String) {
    findViewById<EditText>(R.id.editTextNis).setText(nis)
    findViewById<View>(R.id.buttonBuscar).performClick()
    // Assumes the home fragment is first in the manager's list, so callers must be on the home
    // tab.
    val home = supportFragmentManager.fragments[0] as HomeFragment
    // Returns once the fragment's progress dialog has closed, which also covers a failed search.
    waitFor { !home.dialog.isShowing }
}

fun MainActivity.row(position: Int): View {
    val list = findViewById<RecyclerView>(R.id.recyclerView)
    // Scrolling brings the position on screen so a holder gets bound; the wait then polls until
    // one exists.
    list.scrollToPosition(position)
    waitFor { list.findViewHolderForAdapterPosition(position) != null }
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}

/**
 * Gives "" when the latest dialog is closed, so an expected text can be compared directly.
 */
fun dialogText(): String = ShadowDialog.getLatestDialog().let { if (it.isShowing) visibleText(it.window!!.decorView) else "" }

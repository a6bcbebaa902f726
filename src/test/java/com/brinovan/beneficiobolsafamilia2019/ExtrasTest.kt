/*
 * Robolectric test of the extras screen. It searches a known NIS against the local server, taps
 * the info button on a month row, and follows the recorded intent into ExtrasActivity to read its
 * list.
 */
package com.brinovan.beneficiobolsafamilia2019

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brinovan.beneficiobolsafamilia2019.AppStart.Companion.settle
import com.brinovan.beneficiobolsafamilia2019.AppStart.Companion.startServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.widget.TextView

@RunWith(RobolectricTestRunner::class)
class ExtrasTest {
    private val server = startServer()

    @After
    fun stop() = server.stop()

    @Test
    fun monthInfoButtonListsThatMonthsExtras() {
        val activity = launch()
        activity.search("12345678901")
        // Row 4 has no extras, so its info button must be GONE.
        assertEquals(View.GONE, activity.row(4).findViewById<View>(R.id.imageButtonInfo).visibility)
        activity.row(2).findViewById<View>(R.id.imageButtonInfo).performClick()

        // Robolectric records the started intent without launching it. buildActivity then runs
        // ExtrasActivity with that intent so its list can be read.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ExtrasActivity::class.java.name, intent.component!!.className)
        val extras = Robolectric.buildActivity(ExtrasActivity::class.java, intent).setup().get()
        settle(100)
        val list = extras.findViewById<RecyclerView>(R.id.recyclerViewExtras)
        assertEquals(2, list.adapter!!.itemCount)
        fun text(row: Int, id: Int) = list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<TextView>(id).text.toString()
        // Row 0 of the month's extras gives channel, value, description, payment date and status
        // in that order. Row 1 differs in its description.
        assertEquals(listOf("CONTA", "R$ 89", "Benefício Básico", "15/02/2019", "PAGO"),
            listOf(R.id.textViewCanal, R.id.textViewValor, R.id.textViewDescricao, R.id.textViewDataPagamento, R.id.textViewSituacao).map { text(0, it) })
        assertEquals("Benefício Variável", text(1, R.id.textViewDescricao))
    }
}

/*
 * Handles a tap on one of the fragment's calendar buttons: it restyles every button as inactive,
 * marks the tapped one active, then, if the fragment holds an entry at this button's index, puts
 * that entry into the fragment's adapter and refreshes it.
 */
package com.brinovan.beneficiobolsafamilia2019.ui.dashboard

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.brinovan.beneficiobolsafamilia2019.R

class CalendarButtonListener(private val index:Int, private val fragment: DashboardFragment):View.OnClickListener {
    override fun onClick(clicked: View?) {
        val view = clicked as TextView
        fragment.buttonsCalendar!!.forEach {
            it.setTextColor(Color.parseColor("#919191"))
            it.setBackgroundResource(R.drawable.st_button_roundedbutton)
        }
        view.setTextColor(Color.parseColor("#FFFFFF"))
        view.setBackgroundResource(R.drawable.st_button_roundedbutton_active)

        if (fragment.daysByMonth != null) {
            if (fragment.daysByMonth!!.size > index) {
                fragment.adapter.paymentDays = fragment.daysByMonth!![index]
                fragment.adapter.notifyDataSetChanged()
            }
        }
    }
}

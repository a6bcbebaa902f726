/*
 * Shows one row per entry of a payment-day array, with each entry's position as a month and its
 * value as that month's payment day. The array can be swapped from outside through paymentDays,
 * after which the caller must refresh the adapter; each row is then filled by its holder from the
 * day, the position and the year string.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.ViewIds
import com.brinovan.beneficiobolsafamilia2019.R
import java.util.Locale

class CalendarPaymentAdapter(private val context: Context,var paymentDays: IntArray,private val year: String): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class ViewHolder (private val context: Context, view: View): RecyclerView.ViewHolder(view){

        /**
         * The index is zero-based, so 0 gives the first month and only 0 to 11 are valid.
         */
        private fun getMonthName(i: Int): String{
            val months = arrayOf("Janeiro","Fevereiro","Março","Abril","Maio","Junho","Julho","Agosto","Setembro","Outubro","Novembro","Dezembro")
            return months[i]
        }

        // Each position is a month; the day is that month's payment day.
        fun bindData(day:Int, month:Int, year:String){
            val monthsNum = arrayOf("01","02","03","04","05","06","07","08","09","10","11","12")
            itemView.findViewById<TextView>(ViewIds.textViewShort).text = getMonthName(month).substring(0,3).toUpperCase(Locale.ROOT)
            itemView.findViewById<TextView>(ViewIds.textViewMes).text = context.getString(R.string.mes_pagamento,getMonthName(month),year)
            // The day is not zero-padded, so day 5 at position 2 gives "5/03/" followed by the
            // year, and the short label above gives "MAR" from the first three letters.
            itemView.findViewById<TextView>(ViewIds.textViewDataPagamento).text = context.getString(R.string.data_pagamento,"$day/${monthsNum[month]}/$year")
        }
    }

    override fun getItemCount(): Int {
        return paymentDays.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(context,LayoutInflater.from(context).inflate(R.layout.recyclerview_dashboard_calendario_pagamento,parent,false))
    }

    /**
     * The cast holds because onCreateViewHolder only creates this ViewHolder; paymentDays must
     * have at most twelve entries, since position indexes the month arrays.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bindData(paymentDays[position],position,year)
    }
}

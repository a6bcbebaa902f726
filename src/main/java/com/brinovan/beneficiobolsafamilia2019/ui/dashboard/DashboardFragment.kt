/*
 * Builds the payment calendar screen, where ten buttons choose which list of payment days the
 * recycler view shows, with the days taken from a JSON calendar. onCreateView first shows any copy
 * cached under the preference key calendario, then starts a fetch of the calendar URL whose result
 * goes to CalendarSaveHandler along with this fragment and a progress dialog. loadCalendar parses
 * the JSON into daysByMonth and installs a fresh adapter, which CalendarButtonListener later reads
 * and updates.
 */
package com.brinovan.beneficiobolsafamilia2019.ui.dashboard

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.ViewIds
import app.adapter.CalendarPaymentAdapter
import app.fetch.UrlFetchTask
import app.dashboard.CalendarSaveHandler
import com.brinovan.beneficiobolsafamilia2019.R
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class DashboardFragment : Fragment(){

    private var rootView: View? = null
    /**
     * Holds one IntArray per entry of "datas" and stays null until a calendar has been parsed.
     */
    var daysByMonth: MutableList<IntArray>? = null
    lateinit var buttonsCalendar: Array<TextView>
    lateinit var adapter:CalendarPaymentAdapter
    lateinit var sharedPreferences: SharedPreferences

    override fun onStart() {
        super.onStart()
    }

    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?): View? {
        sharedPreferences = activity!!.getSharedPreferences("shared_user_data_new", Context.MODE_PRIVATE)

        rootView = inflater.inflate(R.layout.fragment_dashboard, container, false)
        buttonsCalendar = arrayOf(
            rootView!!.findViewById(ViewIds.buttonCalendario0),
            rootView!!.findViewById(ViewIds.buttonCalendario1),
            rootView!!.findViewById(ViewIds.buttonCalendario2),
            rootView!!.findViewById(ViewIds.buttonCalendario3),
            rootView!!.findViewById(ViewIds.buttonCalendario4),
            rootView!!.findViewById(ViewIds.buttonCalendario5),
            rootView!!.findViewById(ViewIds.buttonCalendario6),
            rootView!!.findViewById(ViewIds.buttonCalendario7),
            rootView!!.findViewById(ViewIds.buttonCalendario8),
            rootView!!.findViewById(ViewIds.buttonCalendario9)
        )
        // Button i selects daysByMonth[i]; a button past the entries in "datas" keeps the list.
        for ((i,it) in buttonsCalendar!!.withIndex()) {
            it.setOnClickListener(CalendarButtonListener(i, fragment = this))
        }
        val recyclerView = rootView!!.findViewById<RecyclerView>(ViewIds.recyclerViewListCalendarioPagamentos)
        recyclerView.layoutManager = LinearLayoutManager(activity!!.applicationContext)

        if(sharedPreferences.contains("calendario")){
            // Loading the cached copy before the fetch lets the list appear without waiting for
            // the network.
            this.loadCalendar(sharedPreferences.getString("calendario","[]"))
        }

        val dialog = ContextThemeWrapper(activity,R.style.myDialog)
        val dialogBuilder = AlertDialog.Builder(dialog)
        // Progress dialog handed to the fetch callback through a shared holder.
        val dialogLayout = Ref.ObjectRef<AlertDialog>()
        dialogLayout.element = dialogBuilder
            .setCancelable(false)
            .setView(R.layout.custom_layout_dialog_progress)
            .create()

        // The base URL comes from the system property backend.url, with a fixed host used when it
        // is unset.
        UrlFetchTask(CalendarSaveHandler(this, dialogLayout)).execute(System.getProperty("backend.url", "http://203.0.113.10") + "/calendar/calendario.json")

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once rootView is cleared, loadCalendar skips building an adapter if it is called after
        // the view is gone.
        rootView = null
    }

    /**
     * Returns true when the text parses as either a JSON object or a JSON array, and false for
     * null, empty or unparseable text.
     */
    private fun isJSONValid(txt: String?): Boolean {
        return if (txt != null && txt.isNotEmpty()) {
            try { JSONObject(txt) } catch (ex: JSONException) {
                try { JSONArray(txt); }
                catch (ex1: JSONException) { return false }
            }
            true
        } else false
    }

    fun loadCalendar(text:String?){
        if (isJSONValid(text)) {
            // The text must be an object with "ano" and "datas"; a missing key makes getString or
            // getJSONArray throw JSONException.
            val calendarResponse = JSONObject(text!!)
            val year = calendarResponse.getString("ano")
            val dates = calendarResponse.getJSONArray("datas")
            daysByMonth = mutableListOf()
            // For example "datas":[[17,14],[18,15]] gives daysByMonth = [[17,14],[18,15]]; the
            // adapter starts on [17,14], showing day 17 for the first month and 14 for the second,
            // and button 1 switches to [18,15].
            for (i in 0 until dates.length()) {
                val dateArray = dates.getJSONArray(i)
                val daysArray = mutableListOf<Int>()
                for (j in 0 until dateArray.length()) daysArray.add(dateArray.getInt(j))
                daysByMonth!!.add(daysArray.toIntArray())
            }
            // An empty "datas" leaves daysByMonth empty and keeps whatever adapter the list had
            // before.
            if(daysByMonth!!.size > 0 && rootView != null) {
                adapter = CalendarPaymentAdapter(
                    activity!!.applicationContext,
                    daysByMonth!![0],
                    year
                )
                rootView!!.findViewById<RecyclerView>(ViewIds.recyclerViewListCalendarioPagamentos).adapter = adapter
            }
        }
    }
}

/*
 * Screen that shows the ExtraItem parcelables passed under the intent key "extras". They appear as
 * a vertical RecyclerView list through ExtrasAdapter.
 */
package com.brinovan.beneficiobolsafamilia2019

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ExtrasAdapter
import app.model.ExtraItem

class ExtrasActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_extras)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerViewExtras)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // A missing extra yields null, which falls back to an empty list, so the screen opens with
        // no rows instead of failing.
        recyclerView.adapter = ExtrasAdapter(this, intent.getParcelableArrayListExtra<ExtraItem>("extras") ?: ArrayList())
    }
}

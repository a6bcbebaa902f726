/*
 * Robolectric test of NewsAdapter on a bare activity. It binds a type-0 row whose image is
 * downloaded from the local server and a type-1 row without an image. It then rebinds one holder
 * to a new list to check that an image from an earlier binding does not land on a later one.
 */
package com.brinovan.beneficiobolsafamilia2019

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.NewsAdapter
import app.model.NewsItem
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NewsAdapterTest {
    @Test // rows show text and date, the type-0 image is downloaded, type 1 without image hides it
    fun bindsNewsRows() {
        val server = AppStart.startServer()
        try {
            val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
            val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
            activity.setContentView(list)
            list.adapter = NewsAdapter(activity, listOf(
                NewsItem(0, "Novo calendário", "01/02/2024", "http://127.0.0.1:${server.port}/images/aviso.png"),
                NewsItem(1, "Saque liberado", "03/04/2024", null)))
            AppStart.settle(100)
            val rows = (0..1).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            val image = rows[0].findViewById<ImageView>(R.id.imageView)
            // The download completes asynchronously, so the test polls until the drawable is set.
            AppStart.waitFor { image.drawable != null }
            assertEquals("Novo calendário\n01/02/2024\n", AppStart.visibleText(rows[0]))
            assertEquals("Saque liberado\n03/04/2024\n", AppStart.visibleText(rows[1]))
            // The served aviso.png decodes to an image 32 pixels wide.
            assertEquals(32, image.drawable.intrinsicWidth)
            assertEquals(View.GONE, rows[1].findViewById<ImageView>(R.id.imageView).visibility)

            // a recycled holder shows its new row's image, and no late image of an earlier row
            val adapter = list.adapter as NewsAdapter
            // A holder built and bound by hand, so the test controls each rebinding as recycling
            // would. Its first binding is to the old type-1 row with no image, which hides the
            // view.
            val holder = adapter.onCreateViewHolder(list, 1)
            val recycled = holder.itemView.findViewById<ImageView>(R.id.imageView)
            adapter.onBindViewHolder(holder, 1)
            adapter.newsList = listOf(NewsItem(1, "Com imagem", "05/06/2024", "http://127.0.0.1:${server.port}/images/aviso.png"),
                NewsItem(0, "Sem imagem", "07/08/2024", "http://127.0.0.1:${server.port}/images/missing.png"))
            // Position 0 of the new list has an image URL, so binding it must make the hidden view
            // visible again.
            adapter.onBindViewHolder(holder, 0)
            assertEquals(View.VISIBLE, recycled.visibility)
            adapter.onBindViewHolder(holder, 1)
            AppStart.settle(500)
            // Position 1's missing.png fails, so after 500 ms the view must hold no drawable from
            // either download.
            assertNull(recycled.drawable)
        } finally {
            server.stop()
        }
    }
}

/*
 * Renders ExtrasGroup entries as header rows or item rows, picking the layout by each entry's
 * type. Header rows show the label as it is; item rows derive a month name from the label and show
 * the address and formatted value, plus an info button, wired to a listener built from the context
 * and the entry, only when it has extras.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.ViewIds
import app.model.ExtrasGroup
import com.brinovan.beneficiobolsafamilia2019.R

class HomeSectionAdapter(private val context: Context, var items: List<ExtrasGroup>):RecyclerView.Adapter<HomeSectionAdapter.SectionViewHolder>() {

    class SectionViewHolder(view: View):RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int = items.size

    // Type 0 is a header row, anything else an item row.
    override fun getItemViewType(position: Int): Int {
        return if(items[position].type == 0) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {
        // viewType comes from getItemViewType, so 0 inflates the header layout and 1 the item
        // layout.
        return if(viewType == 0){
            SectionViewHolder(LayoutInflater.from(context).inflate(R.layout.recyclerview_home_header_section,parent,false))
        }else{
            SectionViewHolder(LayoutInflater.from(context).inflate(R.layout.recyclerview_home_item_section,parent,false))
        }
    }

    override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
        val arrayMonths = arrayOf(
            "Janeiro",
            "Fevereiro",
            "Março",
            "Abril",
            "Maio",
            "Junho",
            "Julho",
            "Agosto",
            "Setembro",
            "Outubro",
            "Novembro",
            "Dezembro"
        )
        val it = items[position]
        if(it.type == 0){
            holder.itemView.findViewById<TextView>(ViewIds.textViewMes).text = it.label
        }else{
            // The label's first two characters are read as a month number from 1 to 12: a label
            // starting with "03" gives index 2, the third month name; a non-numeric prefix or a
            // number outside 1 to 12 throws.
            holder.itemView.findViewById<TextView>(ViewIds.textViewMes).text = arrayMonths[it.label.substring(0,2).toInt() - 1]
            holder.itemView.findViewById<TextView>(ViewIds.textViewEndereco).text = it.address
            holder.itemView.findViewById<TextView>(ViewIds.textViewValor).text = context.getString(R.string.monetary_display,it.value)
            // Both branches set visibility because holders are recycled, so a row without extras
            // must hide a button left visible by an earlier row.
            if(it.extras != null && (it.extras!!.size) > 0){
                holder.itemView.findViewById<ImageButton>(ViewIds.imageButtonInfo).visibility = View.VISIBLE
                holder.itemView.findViewById<ImageButton>(ViewIds.imageButtonInfo).setOnClickListener(ExtrasClickListener(context,it))
            }else{
                holder.itemView.findViewById<ImageButton>(ViewIds.imageButtonInfo).visibility = View.GONE
            }
        }
    }
}

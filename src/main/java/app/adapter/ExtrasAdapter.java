package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.ViewIds;

import com.brinovan.beneficiobolsafamilia2019.R;

import app.model.ExtraItem;

import d.k.b.h;

import java.util.List;

/**
 * Binds each ExtraItem to one row of the extras list.
 */
public final class ExtrasAdapter extends RecyclerView.Adapter {

    public static final class ExtrasViewHolder extends RecyclerView.ViewHolder {
        public ExtrasViewHolder(final View view) {
            super(view);
        }
    }

    public List<ExtraItem> items;
    public final Context context;

    public ExtrasAdapter(final Context context, List<ExtraItem> items) {
        super();
        this.context = context;
        this.items = items;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int n) {
        // Null parent or holder throws via h.a instead of continuing.
        if (viewGroup == null) { h.a("parent"); throw null; }
        final View inflate = LayoutInflater.from(context).inflate(R.layout.recyclerview_extras_item_section, viewGroup, false);
        h.a((Object) inflate, "view");
        return new ExtrasViewHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int n) {
        final ExtrasViewHolder extrasViewHolder = (ExtrasViewHolder) viewHolder;
        if (extrasViewHolder == null) { h.a("holder"); throw null; }
        // A null element in items throws via h.a("item"); a null context throws via h.a("context")
        // after it.
        final ExtraItem extraItem = items.get(n);
        final Context context = this.context;
        if (extraItem != null) {
            if (context != null) {
                final View itemView = extrasViewHolder.itemView;
                h.a(itemView, "itemView");
                final TextView textViewCanal = itemView.findViewById(ViewIds.textViewCanal);
                h.a(textViewCanal, "itemView.textViewCanal");
                textViewCanal.setText(extraItem.channel);
                final View itemView2 = extrasViewHolder.itemView;
                h.a(itemView2, "itemView");
                final TextView textViewValor = itemView2.findViewById(ViewIds.textViewValor);
                h.a(textViewValor, "itemView.textViewValor");
                // The value is formatted through the monetary_display string resource.
                textViewValor.setText(context.getString(R.string.monetary_display, extraItem.value));
                final View itemView3 = extrasViewHolder.itemView;
                h.a(itemView3, "itemView");
                final TextView textViewDescricao = itemView3.findViewById(ViewIds.textViewDescricao);
                h.a(textViewDescricao, "itemView.textViewDescricao");
                textViewDescricao.setText(extraItem.description);
                final View itemView4 = extrasViewHolder.itemView;
                h.a(itemView4, "itemView");
                final TextView textViewDataPagamento = itemView4.findViewById(ViewIds.textViewDataPagamento);
                h.a(textViewDataPagamento, "itemView.textViewDataPagamento");
                textViewDataPagamento.setText(extraItem.paymentDate);
                final View itemView5 = extrasViewHolder.itemView;
                h.a(itemView5, "itemView");
                final TextView textViewSituacao = itemView5.findViewById(ViewIds.textViewSituacao);
                h.a(textViewSituacao, "itemView.textViewSituacao");
                textViewSituacao.setText(extraItem.status);
                return;
            }
        } else { h.a("item"); throw null; }
        h.a("context");
        throw null;
    }

    @Override
    public final int getItemCount() {
        // items must not be null; it is read directly.
        return items.size();
    }
}

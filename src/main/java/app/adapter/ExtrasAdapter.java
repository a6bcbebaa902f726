/*
 * Shows a list of ExtraItem objects in a RecyclerView: onCreateViewHolder inflates one row layout
 * per holder, and onBindViewHolder copies five fields of the item at the position into that row's
 * TextViews, with the value going through a formatted string resource. The list is held by
 * reference in the public items field, so getItemCount and every bind read whatever list is
 * assigned at that moment. A null parent, holder, item or context ends in an exception from a
 * Kotlin Intrinsics check rather than an empty row.
 */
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

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ExtrasAdapter extends RecyclerView.Adapter {

    /**
     * Holds only the row view; the TextViews are looked up again on each bind.
     */
    public static final class ExtrasViewHolder extends RecyclerView.ViewHolder {
        public ExtrasViewHolder(final View view) {
            super(view);
        }
    }

    /**
     * Not copied; after a caller changes or replaces it, RecyclerView refreshes rows only once the
     * adapter is notified.
     */
    public List<ExtraItem> items;
    public final Context context;

    public ExtrasAdapter(final Context context, List<ExtraItem> items) {
        super();
        this.context = context;
        this.items = items;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int n) {
        // Null parent or holder throws via Intrinsics instead of continuing.
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still gives the inflated root its layout params.
        final View inflate = LayoutInflater.from(context).inflate(R.layout.recyclerview_extras_item_section, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new ExtrasViewHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int n) {
        // The cast runs before the null check, so a holder of another class throws
        // ClassCastException, while a null holder passes the cast and fails at the check.
        final ExtrasViewHolder extrasViewHolder = (ExtrasViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(extrasViewHolder, "holder");
        // A null element in items throws at its "item" check; a null context throws at "context"
        // after it.
        final ExtraItem extraItem = items.get(n);
        final Context context = this.context;
        // Only a non-null item with a non-null context fills the row and returns; a non-null item
        // with a null context skips to the final check.
        if (extraItem != null) {
            if (context != null) {
                final View itemView = extrasViewHolder.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
                final TextView textViewCanal = itemView.findViewById(ViewIds.textViewCanal);
                Intrinsics.checkNotNullExpressionValue(textViewCanal, "itemView.textViewCanal");
                textViewCanal.setText(extraItem.channel);
                final View itemView2 = extrasViewHolder.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView2, "itemView");
                final TextView textViewValor = itemView2.findViewById(ViewIds.textViewValor);
                Intrinsics.checkNotNullExpressionValue(textViewValor, "itemView.textViewValor");
                // The value is a format argument to monetary_display, so that resource's format
                // specifier decides how it is shown.
                textViewValor.setText(context.getString(R.string.monetary_display, extraItem.value));
                final View itemView3 = extrasViewHolder.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView3, "itemView");
                final TextView textViewDescricao = itemView3.findViewById(ViewIds.textViewDescricao);
                Intrinsics.checkNotNullExpressionValue(textViewDescricao, "itemView.textViewDescricao");
                textViewDescricao.setText(extraItem.description);
                final View itemView4 = extrasViewHolder.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView4, "itemView");
                final TextView textViewDataPagamento = itemView4.findViewById(ViewIds.textViewDataPagamento);
                Intrinsics.checkNotNullExpressionValue(textViewDataPagamento, "itemView.textViewDataPagamento");
                textViewDataPagamento.setText(extraItem.paymentDate);
                final View itemView5 = extrasViewHolder.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView5, "itemView");
                final TextView textViewSituacao = itemView5.findViewById(ViewIds.textViewSituacao);
                Intrinsics.checkNotNullExpressionValue(textViewSituacao, "itemView.textViewSituacao");
                textViewSituacao.setText(extraItem.status);
                return;
            }
        } else { Intrinsics.checkNotNullParameter(extraItem, "item"); }
        // Reached only when the item is non-null and context is null, so this check always throws.
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}

/*
 * On click, starts ExtrasActivity with a copy of the group's extras in an ArrayList under the key
 * "extras"; FLAG_ACTIVITY_NEW_TASK lets the start succeed when the stored context is not an
 * Activity.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brinovan.beneficiobolsafamilia2019.ExtrasActivity;

import app.model.ExtrasGroup;

import java.util.ArrayList;

public final class ExtrasClickListener implements View.OnClickListener {

    public final Context context;
    public final ExtrasGroup extrasList;

    public ExtrasClickListener(final Context context, final ExtrasGroup extrasList) {
        super();
        this.context = context;
        this.extrasList = extrasList;
    }


    @Override
    public final void onClick(final View view) {
        final Intent intent = new Intent(context, ExtrasActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Elements must be Parcelable to travel in the Intent.
        intent.putParcelableArrayListExtra("extras", new ArrayList<>(extrasList.extras));
        context.startActivity(intent);
    }

}

/*
 * Receives a calendar response string and keeps it only when it parses as a JSON object or array.
 * Kept text is stored under the "calendario" preference key and passed to the fragment's
 * loadCalendar. The progress dialog is then closed, even when the input is null, empty or not
 * JSON.
 */
package app.dashboard;

import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import com.brinovan.beneficiobolsafamilia2019.ui.dashboard.DashboardFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CalendarSaveHandler extends Lambda<Unit> implements Function1<String, Unit> {
    public final DashboardFragment $fragment;
    /**
     * Held through a Ref.ObjectRef so the caller can assign the dialog after building this
     * handler; element is read only when invoke runs, so it must be set by then.
     */
    public final Ref.ObjectRef<AlertDialog> $progressDialog;

    public CalendarSaveHandler(DashboardFragment dashboardFragment, Ref.ObjectRef<AlertDialog> progressDialog) {
        super(1);
        this.$fragment = dashboardFragment;
        this.$progressDialog = progressDialog;
    }

    @Override
    public Unit invoke(String str) {
        Object obj;
        CharSequence charSequence = str;
        if (!(charSequence == null || charSequence.length() == 0)) {
            if (str != null) {
                // Only store the response when it parses as JSON
                try {
                    new JSONObject(str);
                    // obj is only a flag: 1 when the text parses as an object or an array, null
                    // when both parsers reject it. For example, "ok" fails both and is not saved.
                    obj = 1;
                } catch (JSONException unused) {
                    try {
                        new JSONArray(str);
                        obj = 1;
                    } catch (JSONException unused2) {
                        obj = null;
                    }
                }
                if (obj != null) {
                    SharedPreferences sharedPreferences = this.$fragment.sharedPreferences;
                    // A null sharedPreferences throws an uninitialized-property exception here, so
                    // the dismissal at the end is not reached on that path.
                    if (sharedPreferences != null) {
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        edit.putString("calendario", str);
                        // apply() writes in the background, so the string is handed to
                        // loadCalendar directly instead of being read back.
                        edit.apply();
                        this.$fragment.loadCalendar(str);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                        throw null;
                    }
                }
            } else {
                Intrinsics.checkNotNullParameter(str, "test");
            }
        }
        this.$progressDialog.element.dismiss();
        return Unit.INSTANCE;
    }
}

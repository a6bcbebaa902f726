package app.dashboard;

import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import com.brinovan.beneficiobolsafamilia2019.ui.dashboard.DashboardFragment;

import d.f;
import d.k.a.b_2;
import d.k.b.h;
import d.k.b.i;
import kotlin.jvm.internal.Ref;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CalendarSaveHandler extends i implements b_2<String, f> {
    public final DashboardFragment $fragment;
    public final Ref.ObjectRef<AlertDialog> $progressDialog;

    public CalendarSaveHandler(DashboardFragment dashboardFragment, Ref.ObjectRef<AlertDialog> progressDialog) {
        super(1);
        this.$fragment = dashboardFragment;
        this.$progressDialog = progressDialog;
    }

    @Override
    public Object a(Object o) {
        String str = (String) o;
        Object obj;
        CharSequence charSequence = str;
        if (!(charSequence == null || charSequence.length() == 0)) {
            if (str != null) {
                // Only store the response when it parses as JSON
                try {
                    new JSONObject(str);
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
                    if (sharedPreferences != null) {
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        edit.putString("calendario", str);
                        edit.apply();
                        this.$fragment.loadCalendar(str);
                    } else {
                        h.b("sharedPreferences");
                        throw null;
                    }
                }
            } else {
                h.a("test");
                throw null;
            }
        }
        this.$progressDialog.element.dismiss();
        return f.a;
    }
}

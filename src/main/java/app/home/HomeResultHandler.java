package app.home;

import android.content.SharedPreferences;

import com.brinovan.beneficiobolsafamilia2019.R;
import com.brinovan.beneficiobolsafamilia2019.ui.home.HomeFragment;

import d.f;
import d.k.a.b_2;
import d.k.b.h;
import d.k.b.i;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public final class HomeResultHandler extends i implements b_2<HomeFragment.SearchResult, f> {
    public final SearchListener $fragment;

    public HomeResultHandler(SearchListener listener) {
        super(1);
        this.$fragment = listener;
    }

    @Override
    public Object a(Object obj) {
        HomeFragment.SearchResult searchResult = (HomeFragment.SearchResult) obj;
        String.valueOf(searchResult != null ? searchResult.data : null);
        JSONObject jSONObject;
        if (searchResult != null && searchResult.success && (jSONObject = searchResult.data) != null) {
            String format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US).format(new Date());
            SharedPreferences sharedPreferences = this.$fragment.this$0.sharedPreferences;
            if (sharedPreferences == null) {
                h.b("sharedPreferences");
                throw null;
            }
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString("data", jSONObject.toString());
            edit.putString("date", format);
            edit.putString("nis", this.$fragment.val$e);
            edit.apply();
            this.$fragment.this$0.showBenefit(jSONObject, true);
        } else {
            this.$fragment.this$0.dialog.dismiss();
            String string = this.$fragment.this$0.getString(R.string.error_internet);
            h.a(string, "getString(R.string.error_internet)");
            String str = searchResult == null || searchResult.message.length() == 0 ? string : searchResult.message;
            this.$fragment.this$0.showDialog("Opss.. Uma falha ocorreu.", str);
        }
        return f.a;
    }
}

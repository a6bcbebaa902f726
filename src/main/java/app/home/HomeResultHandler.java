/*
 * Handles a benefit search result. A successful result with data is cached in preferences together
 * with a timestamp and the searched NIS, then shown. Anything else closes the fragment's loading
 * dialog and shows an error message.
 */
package app.home;

import android.content.SharedPreferences;

import com.brinovan.beneficiobolsafamilia2019.R;
import com.brinovan.beneficiobolsafamilia2019.ui.home.HomeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public final class HomeResultHandler extends Lambda<Unit> implements Function1<HomeFragment.SearchResult, Unit> {
    public final SearchListener $listener;

    public HomeResultHandler(SearchListener listener) {
        super(1);
        this.$listener = listener;
    }

    @Override
    public Unit invoke(HomeFragment.SearchResult searchResult) {
        String.valueOf(searchResult != null ? searchResult.data : null);
        JSONObject jSONObject;
        // Success needs a non-null result, success set to true and non-null data; a null result,
        // success false or null data all take the error branch.
        if (searchResult != null && searchResult.success && (jSONObject = searchResult.data) != null) {
            // Locale.US keeps the digits and separators fixed whatever the device language; the
            // pattern is day/month/year with 24-hour time.
            String format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US).format(new Date());
            SharedPreferences sharedPreferences = this.$listener.$fragment.sharedPreferences;
            if (sharedPreferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString("data", jSONObject.toString());
            edit.putString("date", format);
            edit.putString("nis", this.$listener.$nis);
            edit.apply();
            this.$listener.$fragment.showBenefit(jSONObject, true);
        } else {
            this.$listener.$fragment.dialog.dismiss();
            String string = this.$listener.$fragment.getString(R.string.error_internet);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.error_internet)");
            // The result's own message is shown when it has text; a null result or an empty
            // message falls back to the internet error string.
            String str = searchResult == null || searchResult.message.length() == 0 ? string : searchResult.message;
            this.$listener.$fragment.showDialog("Opss.. Uma falha ocorreu.", str);
        }
        return Unit.INSTANCE;
    }
}

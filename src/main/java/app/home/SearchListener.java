package app.home;

import com.brinovan.beneficiobolsafamilia2019.ui.home.HomeFragment;

import d.f;
import d.k.a.b_2;
import d.k.b.i;

import org.json.JSONObject;

/**
 * Receives the bank's benefit (or null) and asks the backend for the NIS's payments.
 */
public final class SearchListener extends i implements b_2<JSONObject, f> {
    public final HomeFragment this$0;
    public final String val$e;

    public SearchListener(HomeFragment fragment, String nis) {
        super(1);
        this.this$0 = fragment;
        this.val$e = nis;
    }

    @Override
    public Object a(Object obj) {
        this.this$0.new SearchTask(new HomeResultHandler(this)).execute(this.this$0.new NisRequest(this.val$e, (JSONObject) obj));
        return f.a;
    }
}

/*
 * Kotlin one-argument callback bound to a HomeFragment and a NIS. When invoked, it wraps the NIS
 * and the benefit in the fragment's NisRequest and runs that request through a new SearchTask. The
 * task reports to a HomeResultHandler that holds this listener.
 */
package app.home;

import com.brinovan.beneficiobolsafamilia2019.ui.home.HomeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

/**
 * Receives the bank's benefit (or null) and asks the backend for the NIS's payments.
 */
public final class SearchListener extends Lambda<Unit> implements Function1<JSONObject, Unit> {
    public final HomeFragment $fragment;
    public final String $nis;

    public SearchListener(HomeFragment fragment, String nis) {
        // Passes arity 1 to the Kotlin Lambda base.
        super(1);
        this.$fragment = fragment;
        this.$nis = nis;
    }

    @Override
    public Unit invoke(JSONObject benefit) {
        // The qualified new creates the SearchTask and NisRequest inner classes bound to
        // $fragment.
        this.$fragment.new SearchTask(new HomeResultHandler(this)).execute(this.$fragment.new NisRequest(this.$nis, benefit));
        return Unit.INSTANCE;
    }
}

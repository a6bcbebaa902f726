// Stand-in for the mobile-ads SDK's mediation AbstractAdViewAdapter: it holds the mediation listener and the AdView that is its ad holder (ads are not rebuilt: no network, nothing real is fetched).
package com.google.ads.mediation;

import com.google.android.gms.ads.AdView;

public class AbstractAdViewAdapter {
    private final AdView adView;
    private c.c.b.a.a.u.d.a listener;

    public AbstractAdViewAdapter(AdView adView) {
        this.adView = adView;
    }

    public static c.c.b.a.a.u.d.a zza(AbstractAdViewAdapter adapter) {
        return adapter.listener;
    }

    public static void zza(AbstractAdViewAdapter adapter, c.c.b.a.a.u.d.a listener) {
        adapter.listener = listener;
    }

    public static AdView zzb(AbstractAdViewAdapter adapter) {
        return adapter.adView;
    }
}

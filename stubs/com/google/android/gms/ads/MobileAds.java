// Stand-in for the mobile-ads SDK's MobileAds start-up (ads are not rebuilt: no network, nothing real is fetched).
package com.google.android.gms.ads;

import android.content.Context;

import c.c.b.a.a.q.b_2;
import c.c.b.a.a.q.c_2;

public final class MobileAds {
    public static void initialize(Context context, c_2 listener) {
        listener.a(new b_2());
    }
}

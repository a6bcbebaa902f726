// Stand-in for the mobile-ads SDK's AdRequest, whose shrunk base is c.c.b.a.a.d_2 (ads are not rebuilt: nothing real is fetched).
package com.google.android.gms.ads;

import c.c.b.a.a.d_2;

public final class AdRequest extends d_2 {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

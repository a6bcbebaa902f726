// Stand-in for the mobile-ads SDK's NativeAd, holding only its Image type (ads are not rebuilt: nothing real is fetched).
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public final class NativeAd {
    public interface Image {
        Drawable getDrawable();
    }
}

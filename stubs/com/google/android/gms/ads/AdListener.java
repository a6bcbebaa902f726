// Stand-in for the mobile-ads SDK's AdListener (ads are not rebuilt: no network, nothing real is fetched).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}

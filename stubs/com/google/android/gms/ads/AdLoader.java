// Stand-in for the mobile-ads SDK's AdLoader (ads are not rebuilt: no network; it serves one test ad, or fails when -Dads.fail=true).
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class AdLoader {
    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener;
    private final AdListener adListener;

    private AdLoader(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener, AdListener adListener) {
        this.nativeAdListener = nativeAdListener;
        this.adListener = adListener;
    }

    /**
     * The request is ignored here, whereas the SDK's loadAd sends it to the ad server.
     */
    public void loadAd(AdRequest request) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (Boolean.getBoolean("ads.fail")) {
            handler.post(() -> adListener.onAdFailedToLoad(3));
            return;
        }
        ColorDrawable iconDrawable = new ColorDrawable(Color.GRAY);
        NativeAd.Image icon = () -> iconDrawable;
        UnifiedNativeAd testAd = new UnifiedNativeAd("Anúncio de teste", "Exemplo de anúncio nativo", icon,
                null, null, 4.0, "Anunciante de teste", new MediaContent());
        handler.post(() -> {
            adListener.onAdLoaded();
            nativeAdListener.onUnifiedNativeAdLoaded(testAd);
        });
    }

    public static final class Builder {
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener;
        private AdListener adListener;

        /**
         * Both arguments are dropped in this stub, while the SDK builds its requests from this
         * context and ad unit id.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            this.nativeAdListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(nativeAdListener, adListener);
        }
    }
}

// Stand-in for the mobile-ads SDK's UnifiedNativeAd (ads are not rebuilt: AdLoader builds a test ad from plain values).
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.MediaContent;

public final class UnifiedNativeAd {
    private final String headline;
    private final String body;
    private final NativeAd.Image icon;
    private final String price;
    private final String store;
    private final Double starRating;
    private final String advertiser;
    private final MediaContent mediaContent;

    /**
     * The SDK's class is abstract, but this one is built directly from plain values.
     */
    public UnifiedNativeAd(String headline, String body, NativeAd.Image icon, String price, String store,
            Double starRating, String advertiser, MediaContent mediaContent) {
        this.headline = headline;
        this.body = body;
        this.icon = icon;
        this.price = price;
        this.store = store;
        this.starRating = starRating;
        this.advertiser = advertiser;
        this.mediaContent = mediaContent;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public NativeAd.Image getIcon() {
        return icon;
    }

    public String getPrice() {
        return price;
    }

    public String getStore() {
        return store;
    }

    public Double getStarRating() {
        return starRating;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    /**
     * This has an empty body here, while the SDK's destroy frees the ad's resources.
     */
    public void destroy() {
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}

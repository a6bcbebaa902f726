/*
 * When run, passes the stored d_2 object to the stored AdView's a method; both objects are fixed
 * at construction.
 */
package app.ui;

import com.google.android.gms.ads.AdView;

import c.c.b.a.a.d_2;

public final class AdLoadRunnable implements Runnable {

    public final AdView adView;
    public final d_2 request;

    public AdLoadRunnable(final AdView adView, final d_2 request) {
        super();
        this.adView = adView;
        this.request = request;
    }


    @Override
    public final void run() {
        adView.a(request);
    }
}

// Stand-in for the mobile-ads SDK's banner AdView (ads are not rebuilt: a load shows a plain test banner; its field a is the ad holder mediation reads).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import c.c.b.a.a.d_2;
import c.c.b.a.g.a.i42;

public class AdView extends FrameLayout {
    public i42 a;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(d_2 request) {
        TextView banner = new TextView(getContext());
        banner.setText("Anúncio de teste");
        removeAllViews();
        addView(banner);
    }
}

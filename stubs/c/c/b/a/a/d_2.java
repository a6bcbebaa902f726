// Stand-in for the mobile-ads SDK's ad request base under the shrinker's name c.c.b.a.a.d_2; com.google.android.gms.ads.AdRequest extends it (ads are not rebuilt: no network, nothing real is fetched).
package c.c.b.a.a;

public class d_2 {
}

// Stand-in for the mobile-ads SDK's mediation listener under the shrinker's name c.c.b.a.g.a.kf; it hands events to the remote listener a (ads are not rebuilt: no network, nothing real is fetched).
package c.c.b.a.g.a;

public final class kf implements c.c.b.a.a.u.d.a {
    public final jf a;

    public kf(jf a) {
        this.a = a;
    }
}

// Stand-in for the mobile-ads SDK's mediation ad-signal callback base under the shrinker's name c.c.b.a.a.u.a (ads are not rebuilt: no network, nothing real is fetched).
package c.c.b.a.a.u;

public abstract class a {
    public abstract void a();
}

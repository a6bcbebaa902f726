// Stand-in for the mobile-ads SDK's mediation listener type under the shrinker's name c.c.b.a.a.u.d.a (ads are not rebuilt: no network, nothing real is fetched).
package c.c.b.a.a.u.d;

public interface a {
}

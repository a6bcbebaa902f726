// Stand-in for the mobile-ads SDK's initialization-complete listener under the shrinker's name c.c.b.a.a.q.c_2 (ads are not rebuilt: no network, nothing real is fetched).
package c.c.b.a.a.q;

public interface c_2 {
    void a(b_2 status);
}

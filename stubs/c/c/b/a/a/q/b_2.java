// Stand-in for the mobile-ads SDK's initialization status under the shrinker's name c.c.b.a.a.q.b_2 (ads are not rebuilt: no network, nothing real is fetched).
package c.c.b.a.a.q;

public class b_2 {
}

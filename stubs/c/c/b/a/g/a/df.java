// Stand-in for the mobile-ads SDK's reward event under the shrinker's name c.c.b.a.g.a.df; a is its reward item (ads are not rebuilt: no network, nothing real is fetched).
package c.c.b.a.g.a;

public final class df {
    public final qe a;

    public df(qe a) {
        this.a = a;
    }
}

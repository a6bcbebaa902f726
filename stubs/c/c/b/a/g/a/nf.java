// Stand-in for the mobile-ads SDK's forwarded reward item under the shrinker's name c.c.b.a.g.a.nf (ads are not rebuilt: no network, nothing real is fetched).
package c.c.b.a.g.a;

public final class nf {
    public final String type;
    public final int amount;

    public nf(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }
}

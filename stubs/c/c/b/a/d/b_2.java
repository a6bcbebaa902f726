// Stand-in for the mobile-ads SDK's object wrapper under the shrinker's name c.c.b.a.d.b_2 (ads are not rebuilt: no network, nothing real is fetched).
package c.c.b.a.d;

public final class b_2<T> implements a {
    private final T object;

    public b_2(T object) {
        this.object = object;
    }

    public T get() {
        return object;
    }
}

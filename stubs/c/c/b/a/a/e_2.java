// Stand-in for the mobile-ads SDK's ad size under the shrinker's name c.c.b.a.a.e_2; width -1 is full width, height -2 auto height (ads are not rebuilt: no network, nothing real is fetched).
package c.c.b.a.a;

public final class e_2 {
    private final int width;
    private final int height;
    public final String c_4;

    public e_2(int width, int height) {
        this.width = width;
        this.height = height;
        this.c_4 = (width == -1 ? "FULL" : String.valueOf(width)) + "x"
                + (height == -2 ? "AUTO" : String.valueOf(height));
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof e_2)) {
            return false;
        }
        e_2 other = (e_2) obj;
        return width == other.width && height == other.height;
    }

    @Override
    public int hashCode() {
        return 31 * width + height;
    }
}

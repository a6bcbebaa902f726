/*
 * Wraps an e_2 size. The width/height constructor and each fixed preset build one, and equality,
 * hash and text all come from that e_2.
 */
package ads.size;

import c.c.b.a.a.e_2;

@Deprecated
public final class AdSize {
    public static final AdSize FULL_WIDTH_AUTO_HEIGHT = new AdSize(-1, -2);
    public static final AdSize SIZE_320X50 = new AdSize(320, 50);
    public static final AdSize SIZE_300X250 = new AdSize(300, 250);
    public static final AdSize SIZE_468X60 = new AdSize(468, 60);
    public static final AdSize SIZE_728X90 = new AdSize(728, 90);
    public static final AdSize SIZE_160X600 = new AdSize(160, 600);
    public final e_2 size;

    public AdSize(int width, int height) {
        this(new e_2(width, height));
    }

    @Override
    public final String toString() {
        return this.size.c_4;
    }

    public AdSize(e_2 size) {
        this.size = size;
    }

    @Override
    public final boolean equals(Object obj) {
        // Null and non-AdSize objects fail the instanceof test, so they are never equal. Two
        // AdSize objects holding equal e_2 values are equal and share a hash code.
        if (!(obj instanceof AdSize)) {
            return false;
        }
        return this.size.equals(((AdSize) obj).size);
    }

    @Override
    public final int hashCode() {
        return this.size.hashCode();
    }
}

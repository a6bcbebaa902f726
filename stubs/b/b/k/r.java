// Stand-in for the main-thread check used by the ads code, under the shrinker's name b.b.k.r.
package b.b.k;

import android.os.Looper;

public final class r {
    public static void b(String message) {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException(message);
        }
    }
}

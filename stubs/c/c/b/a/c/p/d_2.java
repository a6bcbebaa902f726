// Stand-in for the shrinker's helper class c.c.b.a.c.p.d_2: ads logging and a not-null check.
package c.c.b.a.c.p;

import android.util.Log;

public final class d_2 {
    private static final String TAG = "Ads";

    public static void a(String message, Throwable throwable) {
        Log.d(TAG, message, throwable);
    }

    public static void b(String message, Throwable throwable) {
        Log.w(TAG, message, throwable);
    }

    public static void c(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }

    public static void a(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}

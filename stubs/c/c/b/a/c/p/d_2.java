// Stand-in for the shrinker's helper class c.c.b.a.c.p.d_2: ads logging, a not-null check and Kotlin collection helpers.
package c.c.b.a.c.p;

import android.util.Log;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.SequencesKt;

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

    public static <T> T a(d.n.b_2<T> sequence, int index) {
        return SequencesKt.elementAt(sequence, index);
    }

    public static <T> ArrayList<T> a(T[] elements) {
        return CollectionsKt.arrayListOf(elements);
    }

    public static <T> String a(Iterable<T> iterable, CharSequence separator, CharSequence prefix,
            CharSequence postfix, int limit, CharSequence truncated,
            Function1<? super T, ? extends CharSequence> transform, int mask) {
        if ((mask & 1) != 0) {
            separator = ", ";
        }
        if ((mask & 2) != 0) {
            prefix = "";
        }
        if ((mask & 4) != 0) {
            postfix = "";
        }
        if ((mask & 8) != 0) {
            limit = -1;
        }
        if ((mask & 16) != 0) {
            truncated = "...";
        }
        if ((mask & 32) != 0) {
            transform = null;
        }
        return CollectionsKt.joinToString(iterable, separator, prefix, postfix, limit, truncated, transform);
    }
}

// Stand-in for the mobile-ads SDK's object-wrapper interface under the shrinker's name c.c.b.a.d.a; a_2.a wraps a binder (ads are not rebuilt: no network, nothing real is fetched).
package c.c.b.a.d;

import android.os.IBinder;

public interface a {
    final class a_2 {
        public static a a(IBinder binder) {
            return binder == null ? null : new b_2<>(binder);
        }
    }
}

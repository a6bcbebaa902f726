// Stand-in for the mobile-ads SDK's remote reward item under the shrinker's name c.c.b.a.g.a.qe: A() is its type, V() its amount (ads are not rebuilt: no network, nothing real is fetched).
package c.c.b.a.g.a;

import android.os.RemoteException;

public interface qe {
    String A() throws RemoteException;

    int V() throws RemoteException;
}

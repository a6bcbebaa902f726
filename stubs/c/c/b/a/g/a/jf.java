// Stand-in for the mobile-ads SDK's remote rewarded-video mediation listener under the shrinker's name c.c.b.a.g.a.jf (ads are not rebuilt: no network, nothing real is fetched).
package c.c.b.a.g.a;

import android.os.Bundle;
import android.os.RemoteException;

import c.c.b.a.d.b_2;

public interface jf {
    void C(b_2<?> adapter) throws RemoteException;

    void a(b_2<?> adapter, int errorCode) throws RemoteException;

    void a(b_2<?> adapter, nf reward) throws RemoteException;

    void n(b_2<?> adapter) throws RemoteException;

    void I(b_2<?> adapter) throws RemoteException;

    void E(b_2<?> adapter) throws RemoteException;

    void m(b_2<?> adapter) throws RemoteException;

    void q(b_2<?> adapter) throws RemoteException;

    void d(Bundle metadata) throws RemoteException;
}

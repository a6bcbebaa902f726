/*
 * Passes a Bundle taken from the adapter's zzb holder to the listener that zza returns, and does
 * nothing when either of the two is null. The bundle comes from y() on the i42 field e. An empty
 * Bundle is used instead when e is null or y() throws a RemoteException. A RemoteException from
 * the forwarding call is logged and swallowed.
 */
package ads.mediation;

import android.os.Bundle;
import android.os.RemoteException;

import b.b.k.r;

import c.c.b.a.g.a.i42;
import c.c.b.a.g.a.kf;

import com.google.ads.mediation.AbstractAdViewAdapter;

public final class AdSignalRequester extends c.c.b.a.a.u.a {
    public final AbstractAdViewAdapter adapter;

    @Override
    public final void a() {
        Bundle bundle;
        if (AbstractAdViewAdapter.zzb(this.adapter) != null) {
            if (AbstractAdViewAdapter.zza(this.adapter) != null) {
                i42 adHolder = AbstractAdViewAdapter.zzb(this.adapter).a;
                // A null adHolder throws a NullPointerException, unlike the silent return when zzb
                // or zza is null.
                if (adHolder == null) {
                    throw null;
                }
                try {
                    if (adHolder.e != null) {
                        bundle = adHolder.e.y();
                    } else {
                        bundle = new Bundle();
                    }
                } catch (RemoteException e) {
                    c.c.b.a.c.p.d_2.c("#008 Must be called on the main UI thread.", e);
                    bundle = new Bundle();
                }
                kf listenerImpl = (kf) AbstractAdViewAdapter.zza(this.adapter);
                if (listenerImpl == null) {
                    throw null;
                }
                r.b("#008 Must be called on the main UI thread.");
                try {
                    listenerImpl.a.d(bundle);
                } catch (RemoteException e) {
                    c.c.b.a.c.p.d_2.c("#007 Could not call remote method.", e);
                }
            }
        }
    }

    public AdSignalRequester(AbstractAdViewAdapter abstractAdViewAdapter) {
        this.adapter = abstractAdViewAdapter;
    }
}

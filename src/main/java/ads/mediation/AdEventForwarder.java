/*
 * Forwards ad events from the adapter to a remote listener. Each overridden method asks
 * AbstractAdViewAdapter.zza for the listener tied to the shared adapter field, casts it to kf, and
 * calls one method on its jf field a, passing a fresh b_2 that wraps the adapter. Each handler
 * uses the same order: a null check, then the r.b call, then the remote call inside a try. A
 * RemoteException is logged through d_2.c and swallowed, so the caller never sees a remote
 * failure. Only a(df) sends extra data, an nf built from the reward, and only b0 passes null back
 * to zza afterwards.
 */
package ads.mediation;

import android.os.RemoteException;

import b.b.k.r;

import c.c.b.a.g.a.df;
import c.c.b.a.g.a.jf;
import c.c.b.a.g.a.kf;
import c.c.b.a.g.a.nf;
import c.c.b.a.g.a.qe;

import com.google.ads.mediation.AbstractAdViewAdapter;

public final class AdEventForwarder implements c.c.b.a.a.u.c_2 {
    /**
     * Every handler passes this adapter to zza to find the listener, and wraps it in b_2 for each
     * remote call.
     */
    public final AbstractAdViewAdapter adapter;

    @Override
    public final void b0() {
        c.c.b.a.a.u.d.a listener = AbstractAdViewAdapter.zza(this.adapter);
        AbstractAdViewAdapter abstractAdViewAdapter = this.adapter;
        // A null result still passes the cast, and the following check then throws a
        // NullPointerException through throw null, before r.b or any remote call runs.
        kf listenerImpl = (kf) listener;
        if (listenerImpl == null) {
            throw null;
        }
        r.b("#008 Must be called on the main UI thread.");
        try {
            jf remoteListener = listenerImpl.a;
            c.c.b.a.d.b_2 wrapper = new c.c.b.a.d.b_2<>(abstractAdViewAdapter);
            remoteListener.C(wrapper);
        } catch (RemoteException e) {
            // The exception is logged and not rethrown, so execution goes on to the zza call below
            // even when the remote call failed.
            c.c.b.a.c.p.d_2.c("#007 Could not call remote method.", e);
        }
        // This runs after the try block on both the success path and the RemoteException path, and
        // hands null to zza for this adapter. No other handler here does this.
        AbstractAdViewAdapter.zza(this.adapter, null);
    }

    @Override
    public final void b(int i) {
        c.c.b.a.a.u.d.a listener = AbstractAdViewAdapter.zza(this.adapter);
        AbstractAdViewAdapter abstractAdViewAdapter = this.adapter;
        kf listenerImpl = (kf) listener;
        if (listenerImpl == null) {
            throw null;
        }
        r.b("#008 Must be called on the main UI thread.");
        try {
            jf remoteListener = listenerImpl.a;
            c.c.b.a.d.b_2 wrapper = new c.c.b.a.d.b_2(abstractAdViewAdapter);
            // The int argument is passed through unchanged beside the wrapper, so b(3) ends in
            // remoteListener.a(wrapper, 3).
            remoteListener.a(wrapper, i);
        } catch (RemoteException e) {
            c.c.b.a.c.p.d_2.c("#007 Could not call remote method.", e);
        }
    }

    @Override
    public final void a(df reward) {
        c.c.b.a.a.u.d.a listener = AbstractAdViewAdapter.zza(this.adapter);
        AbstractAdViewAdapter abstractAdViewAdapter = this.adapter;
        kf listenerImpl = (kf) listener;
        // type stays null and amount stays 0 unless they are read from the reward item. reward
        // itself must be non-null, because reading reward.a on null throws a NullPointerException
        // that no catch here handles.
        String type = null;
        if (listenerImpl == null) {
            throw null;
        }
        r.b("#008 Must be called on the main UI thread.");
        try {
            jf remoteListener = listenerImpl.a;
            c.c.b.a.d.b_2 wrapper = new c.c.b.a.d.b_2<>(abstractAdViewAdapter);
            qe rewardItem = reward.a;
            // Each getter has its own try, so a failure in one does not stop the other. If A()
            // throws and V() returns 5, the listener gets nf(null, 5), and with reward.a null it
            // gets nf(null, 0).
            if (rewardItem != null) {
                try {
                    type = rewardItem.A();
                } catch (RemoteException e) {
                    c.c.b.a.c.p.d_2.b("Could not forward getType to RewardItem", e);
                }
            }
            qe rewardItem2 = reward.a;
            int amount = 0;
            if (rewardItem2 != null) {
                try {
                    amount = rewardItem2.V();
                } catch (RemoteException e) {
                    c.c.b.a.c.p.d_2.b("Could not forward getAmount to RewardItem", e);
                }
            }
            remoteListener.a(wrapper, new nf(type, amount));
        } catch (RemoteException e) {
            c.c.b.a.c.p.d_2.c("#007 Could not call remote method.", e);
        }
    }

    @Override
    public final void T() {
        c.c.b.a.a.u.d.a listener = AbstractAdViewAdapter.zza(this.adapter);
        AbstractAdViewAdapter abstractAdViewAdapter = this.adapter;
        kf listenerImpl = (kf) listener;
        if (listenerImpl == null) {
            throw null;
        }
        r.b("#008 Must be called on the main UI thread.");
        try {
            jf remoteListener = listenerImpl.a;
            c.c.b.a.d.b_2 wrapper = new c.c.b.a.d.b_2<>(abstractAdViewAdapter);
            // Same steps as b(int) but with no extra argument. Only the jf method called differs,
            // here n, and L, J, E and C below follow the same pattern.
            remoteListener.n(wrapper);
        } catch (RemoteException e) {
            c.c.b.a.c.p.d_2.c("#007 Could not call remote method.", e);
        }
    }

    @Override
    public final void L() {
        c.c.b.a.a.u.d.a listener = AbstractAdViewAdapter.zza(this.adapter);
        AbstractAdViewAdapter abstractAdViewAdapter = this.adapter;
        kf listenerImpl = (kf) listener;
        if (listenerImpl == null) {
            throw null;
        }
        r.b("#008 Must be called on the main UI thread.");
        try {
            jf remoteListener = listenerImpl.a;
            c.c.b.a.d.b_2 wrapper = new c.c.b.a.d.b_2<>(abstractAdViewAdapter);
            remoteListener.I(wrapper);
        } catch (RemoteException e) {
            c.c.b.a.c.p.d_2.c("#007 Could not call remote method.", e);
        }
    }

    @Override
    public final void J() {
        c.c.b.a.a.u.d.a listener = AbstractAdViewAdapter.zza(this.adapter);
        AbstractAdViewAdapter abstractAdViewAdapter = this.adapter;
        kf listenerImpl = (kf) listener;
        if (listenerImpl == null) {
            throw null;
        }
        r.b("#008 Must be called on the main UI thread.");
        try {
            jf remoteListener = listenerImpl.a;
            c.c.b.a.d.b_2 wrapper = new c.c.b.a.d.b_2<>(abstractAdViewAdapter);
            // Calls E on the remote listener and is otherwise the same as T.
            remoteListener.E(wrapper);
        } catch (RemoteException e) {
            c.c.b.a.c.p.d_2.c("#007 Could not call remote method.", e);
        }
    }

    @Override
    public final void E() {
        c.c.b.a.a.u.d.a listener = AbstractAdViewAdapter.zza(this.adapter);
        AbstractAdViewAdapter abstractAdViewAdapter = this.adapter;
        kf listenerImpl = (kf) listener;
        if (listenerImpl == null) {
            throw null;
        }
        r.b("#008 Must be called on the main UI thread.");
        try {
            jf remoteListener = listenerImpl.a;
            c.c.b.a.d.b_2 wrapper = new c.c.b.a.d.b_2<>(abstractAdViewAdapter);
            // Calls m on the remote listener and is otherwise the same as T.
            remoteListener.m(wrapper);
        } catch (RemoteException e) {
            c.c.b.a.c.p.d_2.c("#007 Could not call remote method.", e);
        }
    }

    @Override
    public final void C() {
        c.c.b.a.a.u.d.a listener = AbstractAdViewAdapter.zza(this.adapter);
        AbstractAdViewAdapter abstractAdViewAdapter = this.adapter;
        kf listenerImpl = (kf) listener;
        if (listenerImpl == null) {
            throw null;
        }
        r.b("#008 Must be called on the main UI thread.");
        try {
            jf remoteListener = listenerImpl.a;
            c.c.b.a.d.b_2 wrapper = new c.c.b.a.d.b_2<>(abstractAdViewAdapter);
            // Calls q on the remote listener and is otherwise the same as T.
            remoteListener.q(wrapper);
        } catch (RemoteException e) {
            c.c.b.a.c.p.d_2.c("#007 Could not call remote method.", e);
        }
    }

    public AdEventForwarder(AbstractAdViewAdapter abstractAdViewAdapter) {
        this.adapter = abstractAdViewAdapter;
    }
}

/*
 * Robolectric tests for the ad-mediation classes built on one AbstractAdViewAdapter. An
 * AdEventForwarder must pass each ad event to the listener stored on that adapter and refuse calls
 * off the main thread. An AdSignalRequester must pass on the ad's metadata bundle. AdSize must
 * compare and print by width and height. The shared listener turns each callback into a string in
 * calls, in arrival order, and collects metadata bundles.
 */
package com.brinovan.beneficiobolsafamilia2019

import ads.mediation.AdEventForwarder
import ads.mediation.AdSignalRequester
import ads.size.AdSize
import android.os.Bundle
import android.os.RemoteException
import c.c.b.a.d.b_2
import c.c.b.a.g.a.*
import com.google.ads.mediation.AbstractAdViewAdapter
import com.google.android.gms.ads.AdView
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdMediationTest {
    private val adView = AdView(RuntimeEnvironment.getApplication(), null)
    private val adapter = AbstractAdViewAdapter(adView)
    private val calls = mutableListOf<String>()
    private val bundles = mutableListOf<Bundle>()
    private val listener = object : jf {
        // Uses identity, not equals. Any event whose argument does not give back this very adapter
        // is recorded with a "!wrapped" suffix and breaks the expected list.
        fun rec(name: String, w: b_2<*>) { calls += name + (if (w.get() === adapter) "" else "!wrapped") }
        override fun C(a: b_2<*>) = rec("C", a)
        override fun a(a: b_2<*>, errorCode: Int) = rec("error $errorCode", a)
        override fun a(a: b_2<*>, reward: nf) = rec("reward ${reward.type} ${reward.amount}", a)
        override fun n(a: b_2<*>) = rec("n", a)
        override fun I(a: b_2<*>) = rec("I", a)
        override fun E(a: b_2<*>) = rec("E", a)
        override fun m(a: b_2<*>) = rec("m", a)
        override fun q(a: b_2<*>) = rec("q", a)
        override fun d(metadata: Bundle) { bundles += metadata }
    }

    @Test // every event reaches the stored listener with the adapter wrapped; b0 clears it
    fun forwardsEachEvent() {
        AbstractAdViewAdapter.zza(adapter, kf(listener))
        val f = AdEventForwarder(adapter)
        // The expected list shows the mapping: b(3) arrives as "error 3", then T, L, J, E and C
        // arrive as n, I, E, m and q in that order.
        f.b(3); f.T(); f.L(); f.J(); f.E(); f.C()
        f.a(df(object : qe { override fun A() = "coins"; override fun V() = 5 }))
        // Getters that throw RemoteException are still forwarded, as type null and amount 0,
        // rather than failing the call.
        f.a(df(object : qe { override fun A(): String = throw RemoteException(); override fun V(): Int = throw RemoteException() }))
        f.b0()
        assertEquals(listOf("error 3", "n", "I", "E", "m", "q", "reward coins 5", "reward null 0", "C"), calls)
        assertNull(AbstractAdViewAdapter.zza(adapter))
    }

    @Test // an event off the main thread fails its thread check before the listener is called
    fun offMainThreadNotForwarded() {
        AbstractAdViewAdapter.zza(adapter, kf(listener))
        var error: Throwable? = null
        // The forwarder is built and called on a plain thread that is joined before the asserts,
        // so error holds whatever that call threw.
        Thread { try { AdEventForwarder(adapter).T() } catch (e: Throwable) { error = e } }.apply { start(); join() }
        assertTrue(error is IllegalStateException)
        // An empty list shows that the thread check fails before anything reaches the listener.
        assertTrue(calls.isEmpty())
    }

    @Test // the ad's metadata bundle is forwarded, an empty one when the ad has no source
    fun signalRequesterForwardsMetadata() {
        AbstractAdViewAdapter.zza(adapter, kf(listener))
        adView.a = i42 { Bundle().apply { putString("k", "v") } }
        AdSignalRequester(adapter).a()
        adView.a = i42(null)
        AdSignalRequester(adapter).a()
        // bundles[0] comes from the first request and still carries k = v. bundles[1] comes from
        // the second request, made after the source was set to null.
        assertEquals("v", bundles[0].getString("k"))
        assertTrue(bundles[1].isEmpty)
    }

    @Test
    fun adSizeEqualityAndText() {
        // A fresh 320x50 must equal the constant and share its hash, 320x60 must not, and toString
        // joins width and height with "x".
        assertEquals(AdSize.SIZE_320X50, AdSize(320, 50))
        assertEquals(AdSize.SIZE_320X50.hashCode(), AdSize(320, 50).hashCode())
        assertNotEquals(AdSize.SIZE_320X50, AdSize(320, 60))
        assertEquals("320x50", AdSize.SIZE_320X50.toString())
    }
}

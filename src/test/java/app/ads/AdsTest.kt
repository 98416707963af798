/*
 * Robolectric tests of the ad binder classes, run within one process. A loader proxy wrapped
 * around a stub's own binder must carry each call and its return values through Parcels. A
 * delegating listener must copy the manager's controller into a callback on load, clear it when
 * the lookup throws, and forward events to its delegate. A mute-reason stub must answer both
 * directly and through its proxy.
 */
package app.ads

import org.junit.Assert.assertEquals
import android.os.RemoteException
import app.adevents.AdEventListener
import app.adevents.AdLoadError
import app.data.DatabaseCallback
import com.google.android.gms.internal.ads.MainContentBinding
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * The fake server keeps every request it receives, and keeps the count from loadAdAt; that
     * count starts at -1, so an unforwarded call would show.
     */
    private class Loader : AdLoaderStub() {
        val requests = ArrayList<Any?>()
        var count = -1
        override fun requestAd(request: AdRequestParcel?) { requests.add(request) }
        override fun getResponseId() = "response-7"
        override fun getAdUnitId() = "unit-3"
        override fun isTestMode() = true
        override fun loadAdAt(request: AdRequestParcel?, count: Int) { requests.add(request); this.count = count }
    }

    @Test
    fun loaderCallsRoundTripThroughTheBinder() {
        val server = Loader()
        // The descriptor must match the one the stub expects, or the stub would refuse the proxy's
        // transactions.
        val client = AdLoaderProxy(server.asBinder(), "com.google.android.gms.ads.internal.client.IAdLoader", 0)
        client.requestAd(AdRequestParcel())
        assertEquals("response-7", client.responseId)
        assertEquals("unit-3", client.adUnitId)
        assertTrue(client.isTestMode)
        client.loadAdAt(AdRequestParcel(), 3)
        // One request comes from requestAd and one from loadAdAt; a non-null second entry shows
        // that the parcel arrived at the stub.
        assertEquals(2, server.requests.size)
        assertNotNull(server.requests[1])
        assertEquals(3, server.count)
        // An unknown code is refused.
        assertEquals(false, server.R3(9, android.os.Parcel.obtain(), android.os.Parcel.obtain()))
    }

    @Test
    fun delegatingListenerHandsTheControllerOnAndForwardsEvents() {
        val events = ArrayList<String>()
        val callback = DatabaseCallback(RuntimeEnvironment.getApplication())
        val controller = object : ControllerBinder {}
        var failing = false
        val manager = object : AdManagerBinder {
            override fun getController(): ControllerBinder {
                if (failing) throw RemoteException("gone")
                return controller
            }
        }
        // The listener reads the callback from the third slot and the manager from the ninth.
        val listener = DelegatingAdListener(MainContentBinding(null, null, callback, null, null, null, null, null, manager, null, null))
        // No delegate is set yet, so this click must not throw and records no event.
        listener.onAdClicked()
        listener.delegate = object : AdEventListener() {
            override fun onAdLoaded() { events.add("loaded") }
            override fun onAdFailedToLoad(error: AdLoadError?) { events.add("failed " + error?.message) }
            override fun onAdClosed() { events.add("closed") }
        }
        listener.onAdLoaded()
        // Loading stores the manager's controller on the callback.
        assertSame(controller, callback.controller)
        failing = true
        listener.onAdFailedToLoad(AdLoadError(3, "No fill."))
        // When getController throws RemoteException, the stored controller is cleared, yet the
        // failure still reaches the delegate with its message.
        assertNull(callback.controller)
        listener.onAdClosed()
        assertEquals(listOf("loaded", "failed No fill.", "closed"), events)
    }

    @Test
    fun muteReasonIsServedLocallyAndOverTheBinder() {
        val stub = MuteReasonStub("r1", "Irrelevant ad")
        // asInterface returns a local stub unchanged and maps null to null.
        assertSame(stub, MuteReasonStub.asInterface(stub))
        assertEquals(null, MuteReasonStub.asInterface(null))
        val proxy = MuteReasonProxy(stub, "com.google.android.gms.ads.internal.client.IMuteThisAdReason", 0)
        assertEquals("r1", proxy.reasonId)
        assertEquals("Irrelevant ad", proxy.reasonText)
    }
}

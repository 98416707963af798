/*
 * Checks the small collection and dependency types here. RegularImmutableList and ImmutableSet are
 * tested against the standard list and set contracts, along with ScopedProvider's caching,
 * ResultDispatchTask's hand-off and ConsentState's rule for when consent is given. Each test
 * builds its own objects. The consent test writes keys straight into one ConsentConfig's shared
 * preferences, which the state also reads.
 */
package collect

import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.ui.ResultTarget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import recording.ResultRecorder

@RunWith(RobolectricTestRunner::class)
class CollectTest {
    @Test
    fun immutableListActsAsAReadOnlyList() {
        // Only the first 3 of the 4 array slots belong to the list, so "unused" must stay
        // invisible to equality, hashing, searching and indexing.
        val list = RegularImmutableList<String>(3, arrayOf("a", "b", "c", "unused"))
        assertEquals(listOf("a", "b", "c"), list)
        assertEquals(listOf("a", "b", "c").hashCode(), list.hashCode())
        assertEquals(listOf("b", "c"), list.subList(1, 3))
        assertEquals("c", list.subList(1, 3)[1])
        assertEquals(2, list.lastIndexOf("c"))
        // An iterator started at index 3, the size, sits at the end: previous returns "c" and
        // leaves nextIndex at 2. Index 4 lies past the end and throws.
        val back = list.listIterator(3)
        assertEquals("c", back.previous())
        assertEquals(2, back.nextIndex())
        assertTrue(RegularImmutableList.EMPTY.isEmpty() && !RegularImmutableList.EMPTY.iterator().hasNext())
        assertThrows(IndexOutOfBoundsException::class.java) { list[3] }
        assertThrows(IndexOutOfBoundsException::class.java) { list.listIterator(4) }
        assertThrows(UnsupportedOperationException::class.java) { list.add("d") }
        assertThrows(UnsupportedOperationException::class.java) { list.iterator().let { it.next(); (it as MutableIterator<String>).remove() } }
    }

    @Test
    fun immutableSetDropsDuplicatesAndKeepsOrder() {
        // The leading 5 is the count of elements to read. Duplicates are dropped and first-seen
        // order is kept, giving b, a, c.
        val set = ImmutableSet.fromArray<String>(5, "b", "a", "b", "c", "a")
        assertEquals(listOf("b", "a", "c"), set.toList())
        assertEquals(setOf("a", "b", "c"), set)
        assertEquals(set, setOf("c", "b", "a"))
        assertEquals(setOf("a", "b", "c").hashCode(), set.hashCode())
        assertTrue("c" in set && "d" !in set)
        val single = ImmutableSet.fromArray<String>(3, "x", "x", "x")
        assertEquals("[x]", single.toString())
        assertEquals(setOf("x"), single)
        assertTrue(ImmutableSet.fromArray<String>(0).isEmpty())
        // A null element is reported with its position, here index 1.
        val error = assertThrows(NullPointerException::class.java) { ImmutableSet.fromArray<String>(2, "a", null) }
        assertEquals("at index 1", error.message)
    }

    @Test
    fun scopedProviderCallsItsFactoryOnce() {
        var calls = 0
        val provider = ScopedProvider.of(Factory { ++calls })
        assertEquals(1, provider.get())
        assertEquals(1, provider.get())
        assertEquals(1, calls)
    }

    @Test
    fun resultTaskHandsTheNewResultToTheDelegate() {
        val received = ArrayList<ResultRecorder>()
        val receiver = object : ResultTarget() { override fun deliver(result: ResultRecorder) { received.add(result) } }
        val target = object : ResultTarget() { override fun deliver(result: ResultRecorder) {} }
        // The task is given target, yet the result reaches receiver, so delivery goes through
        // target's delegate.
        target.delegate = receiver
        val result = object : ResultRecorder {}
        ResultDispatchTask(target, { result }, 0).run()
        assertEquals(listOf(result), received)
    }

    @Test
    fun consentNeedsReadinessAndAStatusThatAllowsAds() {
        val config = ConsentConfig(RuntimeEnvironment.getApplication())
        val state = ConsentState(config, ConsentPreferences(config))
        // Status 3 gives no consent while ready is false, but does once ready is true. Status 2
        // gives none. With the misconfigured flag set, consent is given even with ready false and
        // status 2.
        config.sharedPreferences.edit().putInt("consent_status", 3).commit()
        assertFalse(state.hasConsent())
        state.ready = true
        assertTrue(state.hasConsent())
        config.sharedPreferences.edit().putInt("consent_status", 2).commit()
        assertFalse(state.hasConsent())
        config.sharedPreferences.edit().putBoolean("is_pub_misconfigured", true).commit()
        state.ready = false
        assertTrue(state.hasConsent())
    }
}

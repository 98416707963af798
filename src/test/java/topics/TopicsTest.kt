/*
 * Checks that Topic equality and hashing cover all three values and that Topics compares its lists
 * without regard to order. It also checks the requests TopicsRequestFactory variants 1 and 0 build
 * from one GetTopicsRequest.
 */
package topics

import androidx.privacysandbox.ads.adservices.topics.GetTopicsRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TopicsTest {
    @Test
    fun topicsAreEqualByAllThreeValues() {
        val topic = Topic(5, 1L, 2L)
        assertEquals(Topic(5, 1L, 2L), topic)
        // The exact value pins the hash formula, so any change to how the three values are
        // combined fails here.
        assertEquals(1028, topic.hashCode())
        // Swapping the two long values gives a different topic, so each position counts.
        assertNotEquals(Topic(5, 2L, 1L), topic)
        // Equal topics collapse into one set entry, which needs equals and hashCode to agree.
        assertEquals(1, hashSetOf(topic, Topic(5, 1L, 2L)).size)
    }

    @Test
    fun topicListsCompareWithoutOrder() {
        val a = Topic(1, 1L, 1L)
        val b = Topic(2, 1L, 1L)
        assertEquals(Topics(listOf(a, b)), Topics(listOf(b, a)))
        // A shorter list differs even though the longer one contains all of its topics.
        assertNotEquals(Topics(listOf(a, b)), Topics(listOf(a)))
    }

    @Test
    fun onlyVariantOneCopiesTheRecordObservationFlag() {
        val request = GetTopicsRequest("sdk", false)
        val own = TopicsRequestFactory(null, 1).buildRequest(request)
        // Variant 1 keeps the false flag and leaves adsSdkName empty.
        assertFalse(own.shouldRecordObservation())
        assertEquals("", own.adsSdkName)
        val base = TopicsRequestFactory(null, 0).buildRequest(request)
        // Variant 0 gives true although false was passed, and it carries the sdk name over.
        assertTrue(base.shouldRecordObservation())
        assertEquals("sdk", base.adsSdkName)
    }
}

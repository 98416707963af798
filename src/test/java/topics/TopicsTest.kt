package topics

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TopicsTest {
    @Test
    fun topicsAreEqualByAllThreeValues() {
        val topic = Topic(5, 1L, 2L)
        assertEquals(Topic(5, 1L, 2L), topic)
        assertEquals(1028, topic.hashCode())
        assertNotEquals(Topic(5, 2L, 1L), topic)
        assertEquals(1, hashSetOf(topic, Topic(5, 1L, 2L)).size)
    }
}

/*
 * Checks DispatchedFailureTask. In mode 1 it passes the failure to the context's
 * CoroutineExceptionHandler and returns true. In mode 0 it returns false and leaves the handler
 * uncalled.
 */
package dispatch

import kotlinx.coroutines.CoroutineExceptionHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class DispatchTest {
    @Test
    fun onlyModeOneReportsTheFailureToTheContextHandler() {
        val seen = ArrayList<Throwable>()
        val context = CoroutineExceptionHandler { _, e -> seen.add(e) }
        val failure = IllegalStateException("boom")

        assertTrue(DispatchedFailureTask(context, true, 1).handleException(failure))
        assertEquals(1, seen.size)
        // assertSame requires the very same exception object, not a wrapper around it.
        assertSame(failure, seen[0])

        assertFalse(DispatchedFailureTask(context, true, 0).handleException(failure))
        // The count stays at 1, so mode 0 never reached the handler.
        assertEquals(1, seen.size)
    }
}

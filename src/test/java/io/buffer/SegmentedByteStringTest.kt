/*
 * Checks SegmentedByteString built over a Buffer of two segments. It covers its bytes and text,
 * equality and hashing against a flat ByteString, range and prefix checks, and the lowercase copy.
 * It also checks that a length beyond the buffer is refused.
 */
package io.buffer

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SegmentedByteStringTest {
    // "Hel" at pos 10 of the first array and "lo, World" at pos 0 of the second.
    private fun buffer(): Buffer {
        // The segment spans pos 10 to limit 13 of a 13-byte array, so it holds 3 bytes. Reading
        // must start at pos, not at 0.
        val first = Segment(ByteArray(13).also { "Hel".toByteArray().copyInto(it, 10) }, 10, 13)
        val second = Segment("lo, World".toByteArray(), 0, 9)
        first.next = second
        // The segments form a circular list: the second links back to the head.
        second.next = first
        // size is 3 + 9 = 12, the bytes of both segments.
        return Buffer().apply { head = first; size = 12 }
    }

    @Test
    fun segmentsReadAsOneByteString() {
        val buffer = buffer()
        // Seven bytes span both segments: "Hel" from the first and "lo, " from the second.
        val bytes = SegmentedByteString(buffer, 7)
        assertEquals(7, bytes.size())
        assertArrayEquals("Hello, ".toByteArray(), bytes.toByteArray())
        assertEquals("Hello, ", bytes.utf8())
        // Index 4 lies past the first segment's 3 bytes, so it is index 1 of the second segment:
        // 'o'.
        assertEquals('o'.code.toByte(), bytes.getByte(4))
        // Taking the byte string marks both segments as shared.
        assertTrue(buffer.head.shared && buffer.head.next.shared)

        val flat = ByteString("Hello, ".toByteArray())
        assertEquals(flat, bytes)
        assertEquals(bytes, flat)
        assertEquals(flat.hashCode(), bytes.hashCode())
        assertEquals(flat.asString(), bytes.asString())
        assertEquals("hello, ", bytes.toAsciiLowercase().utf8())
        assertTrue(bytes.rangeEquals(2, 1, 3, "xllo".toByteArray()))
        assertFalse(bytes.rangeEquals(5, 0, 3, "abc".toByteArray()))
        // Only 3 bytes, "Hel", are compared, so the differing 'p' does not matter.
        assertTrue(bytes.startsWith(ByteString("Help".toByteArray()), 3))
        assertNotEquals(ByteString("Hello! ".toByteArray()), bytes)
    }

    @Test(expected = ArrayIndexOutOfBoundsException::class)
    fun moreBytesThanTheBufferHoldsAreRefused() {
        // 13 is more than the 12 bytes the buffer holds.
        SegmentedByteString(buffer(), 13)
    }
}

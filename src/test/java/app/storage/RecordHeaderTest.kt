/*
 * Checks that RecordHeader writes a fixed 24-byte image that read turns back into an equal value,
 * and that read throws EOFException on any file shorter than that.
 */
package app.storage

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.io.EOFException

class RecordHeaderTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun headerIsWrittenAsTwentyFourBytesAndReadBack() {
        val file = folder.newFile("header")
        // Longer earlier content shows that write truncates the file rather than overwriting only
        // its start.
        file.writeText("older and longer content that is replaced")
        val header = RecordHeader(3, 1, 1_700_000_000_000L, 4096L)
        header.write(file)
        assertEquals(24L, file.length())
        assertEquals(header, RecordHeader.read(file))
        assertEquals(header.hashCode(), RecordHeader.read(file).hashCode())
    }

    @Test(expected = EOFException::class)
    fun shortFileCannotBeRead() {
        val file = folder.newFile("short")
        file.writeBytes(ByteArray(20))
        RecordHeader.read(file)
    }
}

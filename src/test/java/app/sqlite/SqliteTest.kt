/*
 * Runs FrameworkOpenHelper and DatabaseCorruptionHandler against real platform SQLite under
 * Robolectric, and both tests share one DatabaseCallback built with two nulls. The first test goes
 * from the helper to a writable database, runs SQL through it and reads a cursor. It then reaches
 * through the wrapper's delegate to check the file path, write-ahead logging, that the writable
 * database is cached and that closing the helper closes it. The second creates a file-backed
 * table, hands the wrapper to the corruption handler, and checks that the database is closed and
 * its file removed.
 */
package app.sqlite

import data.DatabaseCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import android.database.sqlite.SQLiteDatabase
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SqliteTest {
    private val context = RuntimeEnvironment.getApplication()
    private val callback = DatabaseCallback(null, null)

    @Test
    fun helperCreatesOpensAndQueriesTheDatabase() {
        val helper = FrameworkOpenHelper(context, "notes.db", callback, true)
        helper.setWriteAheadLoggingEnabled(true)
        val db = helper.writableDatabase
        db.execSql("CREATE TABLE note (body TEXT)")
        db.execSql("INSERT INTO note VALUES ('first'), ('second')")
        db.rawQuery("SELECT body FROM note ORDER BY body DESC").use { cursor ->
            assertEquals(2, cursor.count)
            cursor.moveToFirst()
            assertEquals("second", cursor.getString(0))
        }
        // With the last constructor argument true, the file is expected in noBackupFilesDir rather
        // than the usual databases folder.
        val file = File(context.noBackupFilesDir, "notes.db")
        assertEquals(file.absolutePath, (db.delegate as SQLiteDatabase).path)
        assertTrue((db.delegate as SQLiteDatabase).isWriteAheadLoggingEnabled)
        assertSame(db, helper.writableDatabase)
        helper.close()
        assertFalse((db.delegate as SQLiteDatabase).isOpen)
    }

    @Test
    fun corruptionDeletesTheDatabaseFiles() {
        val helper = FrameworkOpenHelper(context, "broken.db", callback, false)
        val db = helper.writableDatabase
        db.execSql("CREATE TABLE t (x)")
        val file = File((db.delegate as SQLiteDatabase).path)
        assertTrue(file.exists())
        DatabaseCorruptionHandler(callback, arrayOf(db)).onCorruption(db.delegate as SQLiteDatabase)
        assertFalse((db.delegate as SQLiteDatabase).isOpen)
        assertFalse(file.exists())
    }
}

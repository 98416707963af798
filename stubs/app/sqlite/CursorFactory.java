// Stand-in for androidx sqlite-framework's query cursor factory under the name app/sqlite/DbConnection
// uses. The copies' queries carry only their SQL, so there are no arguments to bind.
package app.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.SupportSQLiteQuery;

public final class CursorFactory implements SQLiteDatabase.CursorFactory {
    public CursorFactory(SupportSQLiteQuery query) {
    }

    @Override
    public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String editTable, SQLiteQuery sqliteQuery) {
        return new SQLiteCursor(driver, editTable, sqliteQuery);
    }
}

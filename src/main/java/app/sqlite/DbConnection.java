/*
 * Wraps a framework SQLite object, with kind choosing how close releases it. Every method except
 * close casts the delegate to SQLiteDatabase, so only a kind 0 wrapper can run SQL, transactions
 * or queries. rawQuery sends plain SQL through query, which builds a CursorFactory from the query
 * object.
 */
package app.sqlite;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import android.database.Cursor;
import android.database.sqlite.SQLiteClosable;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;

import java.io.Closeable;

public class DbConnection implements Closeable {
    public DbConnection(SQLiteClosable delegate, int mode) {
        this.kind = mode;
        this.delegate = delegate;
    }

    public void endTransaction() {
        ((SQLiteDatabase) this.delegate).endTransaction();
    }

    public void execSql(String sql) {
        ((SQLiteDatabase) this.delegate).execSQL(sql);
    }

    @Override
    public final void close() {
        // kind 0 wraps a database, any other kind a compiled program
        switch (this.kind) {
            case 0:
                ((SQLiteDatabase) this.delegate).close();
                return;
            default:
                ((SQLiteProgram) this.delegate).close();
                return;
        }
    }

    public Cursor rawQuery(String sql) {
        return query(new SimpleSQLiteQuery(sql));
    }

    public Cursor query(SupportSQLiteQuery query) {
        CursorFactory cursorFactory =
                new CursorFactory(query);
        String sql = query.getSql();
        // Passes the shared empty NO_ARGS array as selection arguments and null as the edit table.
        return ((SQLiteDatabase) this.delegate).rawQueryWithFactory(
                cursorFactory,
                sql, NO_ARGS, null);
    }

    /**
     * A single empty array, reused by every query.
     */
    public static final String[] NO_ARGS = new String[0];
    public final SQLiteClosable delegate;
    public final int kind;
}

/*
 * Responds to SQLite corruption reports by closing the affected database and deleting its files.
 * onCorruption maps the framework database to its DbConnection wrapper through
 * OpenHelper.getWrappedDb and the shared connections array. It then logs the path and deletes
 * either the single database file or every attached database file.
 */
package app.sqlite;

import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import android.util.Pair;

import java.util.List;

import data.DatabaseCallback;

public final class DatabaseCorruptionHandler
        implements DatabaseErrorHandler {

    public final DatabaseCallback callback;
    public final DbConnection[] connections;

    public DatabaseCorruptionHandler(DatabaseCallback callback, DbConnection[] connections) {
        super();
        this.callback = callback;
        this.connections = connections;
    }

    @Override
    public final void onCorruption(SQLiteDatabase db) {
        DbConnection wrappedDb = OpenHelper.getWrappedDb(this.connections, db);
        // getClass() only dereferences callback, throwing NullPointerException if it is null.
        this.callback.getClass();
        Log.e(
                "SupportSQLite",
                "Corruption reported by sqlite on database: " + ((SQLiteDatabase) wrappedDb.delegate).getPath());

        SQLiteDatabase database = (SQLiteDatabase) wrappedDb.delegate;
        if (!database.isOpen()) {
            DatabaseCallback.deleteDatabase(database.getPath());
        } else {
            List<Pair<String, String>> attachedDbs = null;
            try {
                try {
                    // getAttachedDbs lists name and path pairs, the main database included. If
                    // this query fails the list stays null, and only the main path is deleted.
                    attachedDbs = database.getAttachedDbs();
                } catch (SQLiteException unused) {
                }
                wrappedDb.close();
            } finally {
                // Delete the database files even if closing failed
                if (attachedDbs != null) {
                    for (Pair<String, String> pair : attachedDbs) {
                        DatabaseCallback.deleteDatabase(pair.second);
                    }
                } else {
                    DatabaseCallback.deleteDatabase(database.getPath());
                }
            }
        }
    }
}

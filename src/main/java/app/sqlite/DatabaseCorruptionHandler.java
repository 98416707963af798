package app.sqlite;

import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import android.util.Pair;

import java.util.List;

import data.DatabaseCallback;

/**
 * Handles corruption reports by closing the affected connection and deleting its database files.
 */
public final class DatabaseCorruptionHandler
        implements DatabaseErrorHandler {

    public final DatabaseCallback callback;
    public final DbConnection[] connections;

    public DatabaseCorruptionHandler(DatabaseCallback databaseCallback, DbConnection[] dbRefs) {
        super();
        this.callback = databaseCallback;
        this.connections = dbRefs;
    }

    @Override
    public final void onCorruption(SQLiteDatabase sqLiteDatabase) {
        DbConnection wrappedDb = OpenHelper.getWrappedDb(this.connections, sqLiteDatabase);
        // Throws NullPointerException here if no callback was supplied.
        this.callback.getClass();
        Log.e(
                "SupportSQLite",
                "Corruption reported by sqlite on database: " + ((SQLiteDatabase) wrappedDb.delegate).getPath());

        SQLiteDatabase sqLiteDatabase3 = (SQLiteDatabase) wrappedDb.delegate;
        // When the database is already closed, only its own path is deleted.
        if (!sqLiteDatabase3.isOpen()) {
            DatabaseCallback.deleteDatabase(sqLiteDatabase3.getPath());
        } else {
            List<Pair<String, String>> attachedDbs = null;
            try {
                try {
                    // If listing attachments fails, the list stays null and only the main path is
                    // deleted.
                    attachedDbs = sqLiteDatabase3.getAttachedDbs();
                } catch (SQLiteException unused) {
                }
                wrappedDb.close();
            } finally {
                // Delete the database files even if closing failed
                if (attachedDbs != null) {
                    // Each attached database is deleted by its path, the second element of the
                    // pair.
                    for (Pair pair : attachedDbs) {
                        DatabaseCallback.deleteDatabase((String) pair.second);
                    }
                } else {
                    DatabaseCallback.deleteDatabase(sqLiteDatabase3.getPath());
                }
            }
        }
    }
}

// Stand-in for androidx sqlite-framework's FrameworkSQLiteOpenHelper.OpenHelper (package-private
// there) under the name app/sqlite uses: the framework open helper whose database is handed out
// wrapped in a DbConnection, with DatabaseCorruptionHandler as its error handler.
package app.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import data.DatabaseCallback;

public final class OpenHelper extends SQLiteOpenHelper {
    private final DbConnection[] holder;

    public OpenHelper(Context context, String name, DbConnection[] holder, DatabaseCallback callback) {
        super(context, name, null, 1, new DatabaseCorruptionHandler(callback, holder));
        this.holder = holder;
    }

    /** The connection wrapping db, kept in the one-slot holder so each database is wrapped once. */
    public static DbConnection getWrappedDb(DbConnection[] holder, SQLiteDatabase db) {
        DbConnection connection = holder[0];
        if (connection == null || connection.delegate != db) {
            connection = new DbConnection(db, 0);
            holder[0] = connection;
        }
        return connection;
    }

    public DbConnection getConnection() {
        return getWrappedDb(holder, getWritableDatabase());
    }

    // The callback type the copies pass carries no schema, so there is nothing to create or upgrade.
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

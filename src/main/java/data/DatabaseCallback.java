package data;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;

/**
 * Holds MainActivity's root binding and the activity for the drawer menu items
 * (app.ime.MenuClickListener); the SQLite helpers of app/sqlite also use its file deletion.
 */
public final class DatabaseCallback {
    public final Object binding;
    public final Object context;

    public DatabaseCallback(Object binding, Object context) {
        this.binding = binding;
        this.context = context;
    }

    /** Deletes a database file and its journals; an in-memory or blank name has none. */
    public static void deleteDatabase(String fileName) {
        if (fileName.equalsIgnoreCase(":memory:") || fileName.trim().length() == 0) {
            return;
        }
        Log.w("SupportSQLite", "deleting the database file: " + fileName);
        try {
            SQLiteDatabase.deleteDatabase(new File(fileName));
        } catch (Exception e) {
            Log.w("SupportSQLite", "delete failed: ", e);
        }
    }
}

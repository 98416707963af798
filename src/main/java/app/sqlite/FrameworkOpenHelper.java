/*
 * Creates the app's OpenHelper on first use and hands out its connection. getOrCreateDelegate
 * builds the helper under a lock, so concurrent first calls share one instance, and both
 * getWritableDatabase and close go through it. The write-ahead logging choice is kept in a field
 * so that a helper created later gets the same setting.
 */
package app.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

import data.DatabaseCallback;

public final class FrameworkOpenHelper
        implements SupportOpenHelper {
    public final Context context;
    public final DatabaseCallback callback;
    public OpenHelper openHelper;
    public boolean writeAheadLoggingEnabled;
    public final Object lock;
    public final String databaseName;

    public final boolean useNoBackupDirectory;

    public FrameworkOpenHelper(Context context, String name, DatabaseCallback callback,
                               boolean useNoBackupDirectory) {
        super();
        this.context = context;
        this.databaseName = name;
        this.callback =
                callback;
        this.useNoBackupDirectory = useNoBackupDirectory;
        this.lock = new Object();
    }

    public final OpenHelper getOrCreateDelegate() {
        synchronized (this.lock) {
            if (this.openHelper == null) {
                DbConnection[] connections = new DbConnection[1];
                // A null name, or a caller not asking for the no-backup directory, passes the name
                // through unchanged. Otherwise the file is placed under getNoBackupFilesDir, which
                // the platform leaves out of automatic backups.
                if (this.databaseName == null || !this.useNoBackupDirectory) {
                    this.openHelper = new OpenHelper(this.context,
                            this.databaseName, connections, this.callback);
                } else {
                    File file = new File(this.context.getNoBackupFilesDir(),
                            this.databaseName);
                    this.openHelper = new OpenHelper(this.context,
                            file.getAbsolutePath(), connections, this.callback);
                }
                this.openHelper.setWriteAheadLoggingEnabled(this.writeAheadLoggingEnabled);
            }
            return this.openHelper;
        }
    }

    @Override
    public final void close() {
        // Closing a helper that was never opened creates it first and then closes it.
        getOrCreateDelegate().close();
    }

    @Override
    public final DbConnection getWritableDatabase() {
        return getOrCreateDelegate().getConnection();
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean enabled) {
        synchronized (this.lock) {
            SQLiteOpenHelper helper = this.openHelper;
            if (helper != null) {
                helper.setWriteAheadLoggingEnabled(enabled);
            }
            // Set under the same lock that getOrCreateDelegate holds, so a helper created
            // afterwards reads the new value.
            this.writeAheadLoggingEnabled = enabled;
        }
    }
}

// Stand-in for androidx sqlite's SupportSQLiteOpenHelper under the name app/sqlite and app/presenter
// use.
package app.presenter;

import app.sqlite.DbConnection;

public interface Badge {
    void close();

    DbConnection getWritableDatabase();

    void setWriteAheadLoggingEnabled(boolean enabled);
}

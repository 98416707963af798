// Stand-in for androidx sqlite's SupportSQLiteOpenHelper under the name app/sqlite and app/presenter
// use: androidx.sqlite's own hands out a SupportSQLiteDatabase, the copies' helper a DbConnection.
package app.sqlite;

public interface SupportOpenHelper {
    void close();

    DbConnection getWritableDatabase();

    void setWriteAheadLoggingEnabled(boolean enabled);
}

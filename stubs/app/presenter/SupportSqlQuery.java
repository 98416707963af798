// Stand-in for androidx sqlite's SupportSQLiteQuery under the name app/sqlite uses.
package app.presenter;

public interface SupportSqlQuery {
    String getSql();
}

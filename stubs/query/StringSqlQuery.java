// Stand-in for androidx sqlite's SimpleSQLiteQuery (a query given as SQL text) under the name
// app/sqlite/DbConnection uses.
package query;

import app.presenter.SupportSqlQuery;

public final class StringSqlQuery implements SupportSqlQuery {
    private final String sql;

    public StringSqlQuery(String sql) {
        this.sql = sql;
    }

    @Override
    public String getSql() {
        return sql;
    }
}

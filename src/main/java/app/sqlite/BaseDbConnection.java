/*
 * Base for DbConnection subclasses built with no delegate and kind 0.
 */
package app.sqlite;

public abstract class BaseDbConnection extends DbConnection {
    protected BaseDbConnection() {
        super(null, 0);
    }
}

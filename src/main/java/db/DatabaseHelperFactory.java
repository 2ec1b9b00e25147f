/*
 * Turns a DatabaseConfiguration into a helper for that database.
 */
package db;

public interface DatabaseHelperFactory {
    DatabaseHelper createHelper(DatabaseConfiguration configuration);
}

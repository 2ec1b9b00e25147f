/*
 * Gives access to one writable SQLite database, however it is opened.
 */
package db;

import android.database.sqlite.SQLiteDatabase;

public interface DatabaseHelper {
    SQLiteDatabase getWritableDatabase();
}

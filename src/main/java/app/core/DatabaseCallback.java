/*
 * Gives the schema version plus the two hooks an open helper calls: onCreate for a new database,
 * onUpgrade when the stored version is older.
 */
package app.core;

import android.database.sqlite.SQLiteDatabase;

/** A database's schema: what to create, and how to move it from one version to the next. */
public abstract class DatabaseCallback {
    public final int version;

    protected DatabaseCallback(int version) {
        this.version = version;
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}

/*
 * Adapts a DatabaseCallback to SQLiteOpenHelper, which calls back into the schema when the
 * database is first created or found at an older version. The file path is fixed in the
 * constructor, and getWritableDatabase adds one recovery attempt when opening fails.
 */
package dbimpl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

import app.core.DatabaseCallback;
import db.DatabaseHelper;

/** Opens a database through the framework's SQLiteOpenHelper, with the callback's schema. */
public final class FrameworkDatabaseHelper implements DatabaseHelper {
    private final Context context;
    private final String path;
    private final boolean allowDataLossOnRecovery;
    private final SQLiteOpenHelper helper;

    public FrameworkDatabaseHelper(Context context, String name, DatabaseCallback callback,
            boolean useNoBackupDirectory, boolean allowDataLossOnRecovery) {
        this.context = context;
        // A null name is an in-memory database; the no-backup folder needs a full path.
        path = useNoBackupDirectory && name != null ? new File(context.getNoBackupFilesDir(), name).getPath() : name;
        this.allowDataLossOnRecovery = allowDataLossOnRecovery;
        // The version comes from the callback, so raising it makes the next open run onUpgrade.
        helper = new SQLiteOpenHelper(context, path, null, callback.version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                callback.onCreate(db);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                callback.onUpgrade(db, oldVersion, newVersion);
            }
        };
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        try {
            return helper.getWritableDatabase();
        } catch (SQLiteException e) {
            // A database that cannot be opened is deleted and recreated only when data loss is allowed.
            if (!allowDataLossOnRecovery || path == null) throw e;
            SQLiteDatabase.deleteDatabase(context.getDatabasePath(path));
            // This second open has no catch, so a failure here reaches the caller.
            return helper.getWritableDatabase();
        }
    }
}

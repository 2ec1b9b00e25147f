/*
 * Bundles what opening one database takes: context, file name, schema callback, whether the file
 * goes in the no-backup folder, and whether a file that can't be opened may be deleted and
 * recreated. Its fields match FrameworkDatabaseHelper's constructor arguments one for one.
 */
package db;

import android.content.Context;

import app.core.DatabaseCallback;

/** What a {@link DatabaseHelperFactory} needs to open one database. */
public final class DatabaseConfiguration {
    public final Context context;
    public final String name;
    public final DatabaseCallback callback;
    public final boolean useNoBackupDirectory;
    public final boolean allowDataLossOnRecovery;

    public DatabaseConfiguration(Context context, String name, DatabaseCallback callback,
            boolean useNoBackupDirectory, boolean allowDataLossOnRecovery) {
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.useNoBackupDirectory = useNoBackupDirectory;
        this.allowDataLossOnRecovery = allowDataLossOnRecovery;
    }
}

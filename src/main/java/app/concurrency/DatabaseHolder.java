package app.concurrency;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

/**
 * Holds the wrapped database; it is set again when the helper wraps a new one.
 */
public final class DatabaseHolder {
    public FrameworkSQLiteDatabase database;

    public DatabaseHolder(FrameworkSQLiteDatabase database) {
        this.database = database;
    }
}

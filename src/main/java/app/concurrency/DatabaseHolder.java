package app.concurrency;

import app.account.ui.ScreenActionHandler;

/**
 * The database handle is final, so it is set once at construction.
 */
public final class DatabaseHolder {
    public final ScreenActionHandler database;

    public DatabaseHolder(ScreenActionHandler database) {
        this.database = database;
    }
}

/*
 * Runs a callback chosen by kind against its ConnectionManager. Kinds 0 and 1 do nothing, and
 * every other kind reports whether the database is unusable.
 */
package app.concurrency;

import functions.Function0;

import lang.Unit;

public final class DeferredCheck implements Function0 {
    public final ConnectionManager owner;
    public final int kind;

    public DeferredCheck(ConnectionManager connectionManager, int kind) {
        this.kind = kind;
        owner = connectionManager;
    }

    @Override
    public final Object invoke() {
        switch(kind) {
            case 0:
                // No-op callback.
                return Unit.INSTANCE;
            case 1:
                // No-op callback.
                return Unit.INSTANCE;
        }
        // Reached for any kind other than 0 or 1. It returns Boolean true when the holder is
        // closed or is inside a transaction, so an open holder outside a transaction gives false.
        ConnectionManager manager = this.owner;
        return !manager.databaseHolder.isOpen() || manager.databaseHolder.isInTransaction();
    }
}

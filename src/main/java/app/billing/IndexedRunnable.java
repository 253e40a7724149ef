/*
 * Action holding an index; run reads it and does nothing else, and the three private methods have
 * empty bodies.
 */
package app.billing;

import runtime.Action;

public final class IndexedRunnable implements Action {
    public final int ordinal;

    private final void noOpFirst() {
    }

    private final void noOpSecond() {
    }

    private final void noOpThird() {
    }

    public IndexedRunnable(int process) {
        this.ordinal = process;
    }

    @Override
    public final void run() {
        int ordinal = this.ordinal;
    }
}

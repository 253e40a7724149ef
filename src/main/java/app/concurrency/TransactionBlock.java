package app.concurrency;

import functions.ActionHandler;
import suspension.ContinuationBase;

public interface TransactionBlock {
    /**
     * Runs action in a transaction as a suspending call driven by continuation.
     */
    Object runInTransaction(String sourceTag, ActionHandler action, ContinuationBase continuation);
}

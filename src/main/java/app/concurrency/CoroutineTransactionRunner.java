package app.concurrency;

import functions.Function2;
import suspension.SuspendBlock;

public interface CoroutineTransactionRunner extends TransactionBlock {

    /**
     * Adds typed transaction scopes and waiting for idle to the plain transaction block.
     */
    Object runInTransactionScope(TransactionType type, Function2 block, SuspendBlock continuation);

    Object awaitIdle(SuspendBlock continuation);
}

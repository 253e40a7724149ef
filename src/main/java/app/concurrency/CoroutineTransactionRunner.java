/*
 * Declares coroutine-style transaction operations on top of TransactionBlock: each method takes a
 * Continuation as its last argument and returns an Object.
 */
package app.concurrency;

import androidx.room.Transactor.SQLiteTransactionType;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface CoroutineTransactionRunner extends TransactionBlock {

    Object runInTransactionScope(SQLiteTransactionType type, Function2 block, Continuation continuation);

    Object awaitIdle(Continuation continuation);
}

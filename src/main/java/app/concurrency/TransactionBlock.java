/*
 * Runs an action inside a transaction labelled by a source tag, in coroutine style.
 */
package app.concurrency;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public interface TransactionBlock {
    Object runInTransaction(String sourceTag, Function1 action, Continuation continuation);
}

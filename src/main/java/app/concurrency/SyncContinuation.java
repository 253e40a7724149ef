/*
 * Holds the state of the tracker's sync across a suspension, including a lock object. Unlike the
 * other state holders, it resumes through an instance call.
 */
package app.concurrency;

import dao.WineDao;
import suspension.ContinuationBase;

public final class SyncContinuation extends ContinuationBase {
    public WineDao lock;
    public Object result;
    public int label;
    public final InvalidationTrackerConfig host;

    public SyncContinuation(InvalidationTrackerConfig invalidationTracker, ContinuationBase continuationBase) {
        super(continuationBase);
        this.host = invalidationTracker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= -2147483648;
        // Calls sync on the host tracker itself, passing this object as the continuation.
        return this.host.sync(this);
    }
}

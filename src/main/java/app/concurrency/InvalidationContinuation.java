/*
 * Holds the state of InvalidationTrackerConfig.invalidate across a suspension, keeping the tracker
 * and the lock object, and resumes by storing the result and calling invalidate with itself.
 */
package app.concurrency;

import dao.WineDao;
import suspension.ContinuationBase;

public final class InvalidationContinuation extends ContinuationBase {
    public InvalidationTrackerConfig tracker;
    public WineDao lock;
    public Object result;
    public int label;
    public final InvalidationTrackerConfig host;

    public InvalidationContinuation(InvalidationTrackerConfig invalidationTracker, ContinuationBase continuationBase) {
        super(continuationBase);
        this.host = invalidationTracker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only bit 31 of label is set here, and the lower bits are kept.
        this.label |= -2147483648;
        // Re-enters the static invalidate with the host and this continuation.
        return InvalidationTrackerConfig.invalidate(this.host, this);
    }
}

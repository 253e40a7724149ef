/*
 * Holds the state of InvalidationTrackerConfig.create across a suspension. The public fields carry
 * the tracker, names, counters and a transaction between resumptions, and invokeSuspend stores the
 * resumed result before calling create again with itself.
 */
package app.concurrency;

import suspension.ContinuationBase;

public final class CreateContinuation extends ContinuationBase {
    public InvalidationTrackerConfig tracker;
    public Object result;
    public int label;
    public int index;
    public int length;
    public int offset;
    public String[] names;
    public String name;
    public TransactionBlock transaction;
    public final InvalidationTrackerConfig host;

    public CreateContinuation(InvalidationTrackerConfig invalidationTracker, ContinuationBase continuationBase) {
        super(continuationBase);
        this.host = invalidationTracker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The OR sets only bit 31 of label and leaves the lower bits as they were.
        this.label |= -2147483648;
        // Re-enters the static create with a null String, 0 and this object as the continuation.
        return InvalidationTrackerConfig.create(this.host, (String)null, 0, this);
    }
}

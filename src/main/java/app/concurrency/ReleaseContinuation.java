/*
 * Holds the state of InvalidationTrackerConfig.release across a suspension, including one saved
 * value. It resumes by storing the result and calling release with itself.
 */
package app.concurrency;

import suspension.ContinuationBase;

public final class ReleaseContinuation extends ContinuationBase {
    public Object result;
    public Object savedValue;
    public int label;
    public final InvalidationTrackerConfig host;

    public ReleaseContinuation(InvalidationTrackerConfig invalidationTracker, ContinuationBase continuationBase) {
        super(continuationBase);
        this.host = invalidationTracker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The OR changes only bit 31 of label.
        this.label |= -2147483648;
        // Re-enters the static release with a null String and this object as the continuation.
        return InvalidationTrackerConfig.release((InvalidationTrackerConfig)this.host, (String)null, (ContinuationBase)this);
    }
}

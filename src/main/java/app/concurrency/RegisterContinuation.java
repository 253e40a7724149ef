/*
 * Holds the state of InvalidationTrackerConfig.register across a suspension. Its fields keep
 * names, counters and a transaction, and invokeSuspend resumes by calling register with itself.
 */
package app.concurrency;

import suspension.ContinuationBase;

public final class RegisterContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public int index;
    public int length;
    public String[] names;
    public String name;
    public TransactionBlock transaction;
    public final InvalidationTrackerConfig host;

    public RegisterContinuation(InvalidationTrackerConfig invalidationTracker, ContinuationBase continuationBase) {
        super(continuationBase);
        this.host = invalidationTracker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets bit 31 of label, keeping its lower bits, then re-enters register with a null
        // String, 0 and this object.
        this.label |= -2147483648;
        return InvalidationTrackerConfig.register(this.host, (String)null, 0, this);
    }
}

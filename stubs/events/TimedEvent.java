/*
 * Pairs an event type with its time in two public final fields, set once by the constructor.
 */
package events;

/**
 * Stands in for an event record of a library that is not served (its class name is lost): the
 * event's type and its time, which TastingScreenKt.toBundles copies into bundles.
 */
public final class TimedEvent {
    public final int eventType;
    public final long timestamp;

    public TimedEvent(int eventType, long timestamp) {
        this.eventType = eventType;
        this.timestamp = timestamp;
    }
}

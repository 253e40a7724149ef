package t6;

/**
 * Stands in for an event record of a library that is not served (its class name is lost): the
 * event's type and its time, which TastingScreenKt.toBundles copies into bundles.
 */
public final class l_2 {
    public final int a;
    public final long b;

    public l_2(int eventType, long timestamp) {
        this.a = eventType;
        this.b = timestamp;
    }
}

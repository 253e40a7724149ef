/*
 * Supplies a Tracker instance to whoever needs one.
 */
package app.concurrency;

import tracking.Tracker;

public interface TrackerProvider {
    Tracker getTracker();
}

/*
 * Declares the state an invalidation client shares with its users; the stop flag is atomic, so any
 * thread may read or set it.
 */
package app.concurrency

import java.util.concurrent.atomic.AtomicBoolean

/**
 * A database client that passes table changes on to the other processes' instances (Room's
 * MultiInstanceInvalidationClient): its id at the service, the service once bound, stopped once
 * closed.
 */
interface InvalidationCallback {
    val isStopped: AtomicBoolean
    val service: MultiInstanceInvalidationService?
    val clientId: Int
}

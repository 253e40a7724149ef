/*
 * Only the read side is declared: a lock, and for each observer the table ids, names and
 * single-table names it watches, plus the object that hears of changes.
 */
package invalidation

import java.util.concurrent.locks.Lock

/**
 * A database's table-change observers as DispatchFunction's kind 28 reads them (Room's
 * InvalidationTracker): the lock guarding them and the observers by key.
 */
interface TableChangeTracker {
    val lock: Lock
    val observers: Map<*, TableObserverEntry>
}

/** One observer and the tables it watches, by id and by name (Room's ObserverWrapper). */
interface TableObserverEntry {
    val ids: IntArray
    val names: Array<String>
    val singleTables: Set<String>
    val callback: Target

    /** Who is told of the changes. */
    interface Target {
        val target: Any?
    }
}

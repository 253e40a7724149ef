/*
 * Writes and reads data-table rows through Room. Inserts use the kind-3 adapter in a writable
 * transaction, so insertAll stores every item or, on failure, none. loadAll casts the result of
 * the read-only query to a list.
 */
package app.tasting3

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking

/**
 * Room DAO of the data table, the tasting vocabulary.
 */
class WineDataDao(val database: RoomDatabase) {
    val insertAdapter = InsertAdapter(3)

    fun insert(item: WineDataInstance) {
        performBlocking(database, false, true) { insertAdapter.insert(it, item) }
    }

    fun insertAll(items: List<WineDataInstance>) {
        performBlocking(database, false, true) { insertAdapter.insert(it, items) }
    }

    fun loadAll(): List<WineDataInstance> =
        performBlocking(database, true, false, DatabaseQuery(2)) as List<WineDataInstance>
}

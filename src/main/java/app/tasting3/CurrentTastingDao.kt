/*
 * Keeps the currentTasting rows through Room. Each method hands a block to performBlocking:
 * deletes and inserts run writable inside a transaction, and queryAll runs read-only outside one.
 */
package app.tasting3

import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import com.bravavex.mibetra.data.MibeTraDatabase_Impl

// Room DAO of the currentTasting table.
class CurrentTastingDao(database: MibeTraDatabase_Impl) {
    val database = database
    val insertAdapter = InsertAdapter(0)

    fun deleteByTastingId(tastingId: String) {
        val statement = TastingQuery(tastingId, 0)
        performBlocking(database, false, true, statement)
    }

    fun queryAll(): List<CurrentTasting> {
        val statement = DatabaseQuery(0)
        return performBlocking(database, true, false, statement) as List<CurrentTasting>
    }

    fun entries() = queryAll()

    /**
     * Wraps the kind-0 adapter's insert in a block so it runs on the connection that
     * performBlocking supplies.
     */
    fun insert(entry: CurrentTasting) {
        val statement = { connection: SQLiteConnection -> insertAdapter.insert(connection, entry) }
        performBlocking(database, false, true, statement)
    }
}

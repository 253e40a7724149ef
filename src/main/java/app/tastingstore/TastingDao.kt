/*
 * Tasting-table access through Room's performBlocking: inserts and deletes run in write
 * transactions, reads run read-only, and each call blocks its thread until done. The alias methods
 * forward to the main ones.
 */
package app.tastingstore

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import app.tasting3.DatabaseQuery
import app.tasting3.InsertAdapter
import app.tasting3.TastingQuery
import app.tasting4.Tasting

/**
 * Room DAO of the tasting table.
 */
class TastingDao(val database: RoomDatabase) {
    val insertAdapter = InsertAdapter(1)

    fun insert(tasting: Tasting) {
        performBlocking(database, false, true) { insertAdapter.insert(it, tasting) }
    }

    fun insertTasting(tasting: Tasting) = insert(tasting)

    /**
     * Unchecked cast of the query block's result to Tasting.
     */
    fun getTasting(tastingId: String): Tasting =
        performBlocking(database, true, false, TastingQuery(tastingId, 3)) as Tasting

    fun getAll(): List<Tasting> =
        performBlocking(database, true, false, DatabaseQuery(8)) as List<Tasting>

    fun getAllTastings() = getAll()

    fun deleteByTastingId(tastingId: String) {
        performBlocking(database, false, true, TastingQuery(tastingId, 4))
    }
}

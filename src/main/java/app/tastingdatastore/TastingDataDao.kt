package app.tastingdatastore

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import app.tasting3.InsertAdapter
import app.tasting3.TastingQuery
import tasting.TastingData

/**
 * Room DAO of the tastingData table: the terms picked for a tasting, keyed by their fileStructure
 * code. Codes are matched with LIKE, so "40-20-10-%" gives a whole category.
 */
class TastingDataDao(val database: RoomDatabase) {
    val insertAdapter = InsertAdapter(2)

    fun insert(tastingData: TastingData) {
        performBlocking(database, false, true) { insertAdapter.insert(it, tastingData) }
    }

    fun insertRecord(tastingData: TastingData) = insert(tastingData)

    fun getTastingData(tastingId: String): List<TastingData> =
        performBlocking(database, true, false, TastingQuery(tastingId, 7)) as List<TastingData>

    fun getTastingData(tastingId: String, fileStructure: String): List<TastingData> =
        performBlocking(database, true, false) { connection ->
            connection.prepare("SELECT * FROM tastingData WHERE tastingID=? AND fileStructure LIKE ?").use { st ->
                st.bindText(1, tastingId)
                st.bindText(2, fileStructure)
                val id = getColumnIndexOrThrow(st, "id")
                val fileStructureIndex = getColumnIndexOrThrow(st, "fileStructure")
                val customTitle = getColumnIndexOrThrow(st, "customTitle")
                val amount = getColumnIndexOrThrow(st, "amount")
                val note = getColumnIndexOrThrow(st, "note")
                val rating = getColumnIndexOrThrow(st, "rating")
                val result = mutableListOf<TastingData>()
                while (st.step()) {
                    result.add(TastingData(
                        st.getText(id),
                        tastingId,
                        if (st.isNull(fileStructureIndex)) null else st.getText(fileStructureIndex),
                        if (st.isNull(customTitle)) null else st.getText(customTitle),
                        st.getLong(amount).toInt(),
                        if (st.isNull(note)) null else st.getText(note),
                        if (st.isNull(rating)) null else st.getText(rating)))
                }
                result
            }
        }

    fun deleteByPattern(tastingId: String, fileStructure: String) {
        performBlocking(database, false, true) { connection ->
            connection.prepare("DELETE FROM tastingData WHERE tastingID=? AND fileStructure LIKE ?").use { st ->
                st.bindText(1, tastingId)
                st.bindText(2, fileStructure)
                st.step()
            }
        }
    }

    fun deleteRecords(tastingId: String, fileStructure: String) = deleteByPattern(tastingId, fileStructure)

    fun deleteByTastingId(tastingId: String) {
        performBlocking(database, false, true, TastingQuery(tastingId, 6))
    }
}

/*
 * Every call runs through Room's performBlocking on the calling thread: reads pass isReadOnly
 * true, and writes open a transaction. Fixed queries come as TastingQuery blocks. The join and the
 * pattern delete prepare their SQL inline and bind tastingId and fileStructure as parameters, the
 * latter as a LIKE pattern.
 */
package app.tastingdatastore

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import app.tasting3.InsertAdapter
import app.tasting3.TastingQuery
import tasting.TastingData
import tasting.TastingDataExtended

/**
 * Room DAO of the tastingData table: the terms picked for a tasting, keyed by their fileStructure
 * code. Codes are matched with LIKE, so "40-20-10-%" gives a whole category.
 */
class TastingDataDao(val database: RoomDatabase) {
    val insertAdapter = InsertAdapter(2)

    /**
     * Row binding and conflict handling live in insertAdapter; this only wraps the insert in a
     * write transaction.
     */
    fun insert(tastingData: TastingData) {
        performBlocking(database, false, true) { insertAdapter.insert(it, tastingData) }
    }

    fun insertRecord(tastingData: TastingData) = insert(tastingData)

    /**
     * Unchecked cast: the TastingQuery block's result is taken as a list of TastingData.
     */
    fun getTastingData(tastingId: String): List<TastingData> =
        performBlocking(database, true, false, TastingQuery(tastingId, 7)) as List<TastingData>

    /** The picked terms whose code matches [fileStructure], each with its vocabulary names. */
    fun getTastingData(tastingId: String, fileStructure: String): List<TastingDataExtended> =
        performBlocking(database, true, false) { connection ->
            connection.prepare("SELECT tastingID,fileStructure,customTitle,amount,note,sFileNameDE,sFileNameEN,sFileNameFR,sDescriptionDE,sDescriptionEN,sDescriptionFR,sTastingParameter,sDeguNameLittleDE,sDeguNameLittleEN,sDeguNameLittleFR,sDeguNameLotsDE,sDeguNameLotsEN,sDeguNameLotsFR,rating FROM tastingData LEFT JOIN data ON fileStructure=sFileStructure WHERE tastingID=? AND fileStructure LIKE ? ORDER BY fileStructure").use { st ->
                st.bindText(1, tastingId)
                // The caller supplies any % wildcards; a code without one matches only itself.
                st.bindText(2, fileStructure)
                val result = mutableListOf<TastingDataExtended>()
                // Each step moves to the next row; ORDER BY compares text, so "40-20-10" comes
                // before "40-20-9".
                while (st.step()) {
                    // Maps SQL NULL to null; because of the LEFT JOIN, a row with no matching data
                    // entry gets null for every joined column.
                    val text = { i: Int -> if (st.isNull(i)) null else st.getText(i) }
                    // The nineteen columns map by index in SELECT order; amount is read as a Long
                    // and narrowed to Int, and the last two fields are always null here.
                    result.add(TastingDataExtended(
                        text(0), text(1), text(2), st.getLong(3).toInt(), text(4), text(5), text(6), text(7), text(8),
                        text(9), text(10), text(11), text(12), text(13), text(14), text(15), text(16), text(17),
                        text(18), null, null))
                }
                result
            }
        }

    fun deleteByPattern(tastingId: String, fileStructure: String) {
        performBlocking(database, false, true) { connection ->
            connection.prepare("DELETE FROM tastingData WHERE tastingID=? AND fileStructure LIKE ?").use { st ->
                st.bindText(1, tastingId)
                st.bindText(2, fileStructure)
                // One step executes the DELETE, removing every matching row at once.
                st.step()
            }
        }
    }

    fun deleteRecords(tastingId: String, fileStructure: String) = deleteByPattern(tastingId, fileStructure)

    fun deleteByTastingId(tastingId: String) {
        performBlocking(database, false, true, TastingQuery(tastingId, 6))
    }
}

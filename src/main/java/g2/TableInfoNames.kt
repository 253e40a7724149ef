package g2

import androidx.room.util.TableInfo

// The schema check names Room's TableInfo and TableInfo.Column as h_2 and e, and passes a column's
// values in another order; these hand them on to Room.
typealias h_2 = TableInfo

typealias e = TableInfo.Column

fun e(primaryKeyPosition: Int, createdFrom: Int, name: String, type: String, defaultValue: String?, notNull: Boolean) =
    TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom)

/**
 * One row of "PRAGMA foreign_key_list" as TastingScreenKt.readKeyRows reads it. Room's own row class
 * (ForeignKeyWithSequence) is not public; rows order by key id, then by their place in the key.
 */
class d_2(val from: String, val id: Int, val sequence: Int, val to: String) : Comparable<d_2> {
    override fun compareTo(other: d_2): Int {
        val byId = id - other.id
        return if (byId == 0) sequence - other.sequence else byId
    }
}

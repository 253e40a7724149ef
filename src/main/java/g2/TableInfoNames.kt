package g2

import androidx.room.util.TableInfo

// The schema check names Room's TableInfo and TableInfo.Column as h_2 and e, and passes a column's
// values in another order; these hand them on to Room.
typealias h_2 = TableInfo

typealias e = TableInfo.Column

fun e(primaryKeyPosition: Int, createdFrom: Int, name: String, type: String, defaultValue: String?, notNull: Boolean) =
    TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom)

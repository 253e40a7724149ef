package app.tasting3

import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import com.bravavex.mibetra.data.MibeTraDatabase_Impl

// Room DAO of the currentTasting table: MultiTypeHolder kind 0, moved here from MultiTypeHolder.kt
// so that it compiles before the rest of that file.
class CurrentTastingDao(database: MibeTraDatabase_Impl) {
    val database = database
    val secondary = InsertAdapter(0)

    fun deleteByName(name: String) {
        val statement = TastingQuery(name, 0)
        performBlocking(database, false, true, statement)
    }

    fun queryAll(): List<CurrentTasting> {
        val statement = DatabaseQuery(0)
        return performBlocking(database, true, false, statement) as List<CurrentTasting>
    }

    fun entries() = queryAll()

    fun loadFavorites(entry: CurrentTasting) {
        val statement = { connection: SQLiteConnection -> secondary.insert(connection, entry) }
        performBlocking(database, false, true, statement)
    }
}

/*
 * Wraps Room's performBlocking for the user table: insert runs as a write inside a transaction,
 * getUser as a read-only query outside one, and both block the calling thread.
 */
package app.userstore

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import app.tasting3.DatabaseQuery
import app.tasting3.InsertAdapter
import app.user.User

/**
 * Room DAO of the user table, which holds the one local user.
 */
class UserDao(val database: RoomDatabase) {
    val insertAdapter = InsertAdapter(4)

    fun insert(user: User) {
        performBlocking(database, false, true) { insertAdapter.insert(it, user) }
    }

    /**
     * Returns null when the table holds no row; TastingRepository turns that into a default User.
     */
    fun getUser(): User? = performBlocking(database, true, false, DatabaseQuery(14)) as User?
}

/*
 * Binds scoring, steps once, and use closes the statement even if step throws; with no WHERE
 * clause, every user row changes.
 */
package local

import androidx.sqlite.SQLiteConnection

/**
 * Writes the scoring system (5, 20 or 100) to the local user row.
 */
class ScoringUpdate(private val scoring: Int) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        connection.prepare("UPDATE user SET scoring=?").use { statement ->
            statement.bindLong(1, scoring.toLong())
            statement.step()
        }
    }
}

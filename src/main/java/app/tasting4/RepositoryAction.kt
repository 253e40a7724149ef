/*
 * Reads the user row, falls back to a default User() when getUser returns null, and inserts a copy
 * with storeReview set to true.
 */
package app.tasting4

import app.user.User
import app.userstore.UserDao

/**
 * A step on the local user (ActionLambda kind 9 passes kind 5): marks the store review done in
 * the user row, the defaults' row while the table is empty.
 */
class RepositoryAction(private val repository: UserDao, private val kind: Int) : () -> Unit {
    override fun invoke() {
        repository.insert((repository.getUser() ?: User()).copy(storeReview = true))
    }
}

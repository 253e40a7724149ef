/*
 * Pairs one user's list of tasting rows with that user's id, the tasting id and an optional
 * nickname.
 */
package tasting

data class FriendTastingData(
    val tastingID: String,
    val userID: String,
    val data: ArrayList<TastingInstanceFirebase>,
    val nickname: String?
)

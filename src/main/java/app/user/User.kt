package app.user

import filters.Filter

/**
 * The one row of the local user table: scoring system, access plan, nickname, e-mail and whether
 * the store review was done.
 */
data class User(
    val scoring: Int = 5,
    val id: String = "1",
    val accessPlan: String = "",
    val nickname: String = "",
    var email: String? = null,
    val storeReview: Boolean = false
) : Filter

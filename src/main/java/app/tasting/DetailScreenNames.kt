/*
 * Maps the tasting overview's names onto AccountViewModel and Tasting members. Every one is a
 * getter or a one-line call, so a read always reflects the member's current value.
 */
package app.tasting

import app.tasting4.Tasting
import app.tasting5.AccountViewModel

// The friends' tasting overview (ScreenUtils.TastingDetailScreen) reads AccountViewModel, which
// TastingCallback 25 and ScreenActionHandler kind 3 fill, and the loaded Tasting under these names.

internal val AccountViewModel.isLoading get() = loading
internal val AccountViewModel.entries get() = ratings
internal val AccountViewModel.averageRating get() = averageScore
internal val AccountViewModel.ratingCount get() = count
internal val AccountViewModel.myData get() = ownRatings
internal val AccountViewModel.allData get() = allRatings
internal val AccountViewModel.showError get() = verified

internal fun AccountViewModel.currentUserLabel() = getDisplayName()

internal fun AccountViewModel.hideError() {
    verifiedState.value = false
}

internal val Tasting.name get() = wineName
internal val Tasting.id get() = inviteCode
internal val Tasting.location get() = wineRegion
internal val Tasting.date get() = createdAt
internal val Tasting.organizer get() = wineProducer
// An unlocked tasting may be edited by every participant, a locked one by its host only.
internal val Tasting.isPublic get() = locked != true
internal val Tasting.creatorId get() = owner

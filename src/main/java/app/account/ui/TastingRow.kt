/*
 * Lets list rows read Tasting fields through extension properties and functions, and builds the
 * click handlers of a row's buttons. AccountItemClick picks by kind between navigating through
 * AccountActions to a route ending in the tasting id, and changing the pin state on a view model.
 * It is made per row and button, so the tasting and the kind are fixed for each instance.
 */
package app.account.ui

import androidx.lifecycle.ViewModelProvider
import app.navigation.AccountActions
import app.tasting4.Tasting
import app.tasting5.AccountViewModel2

// The Tasting fields under the names AccountListItem reads them by.
internal val Tasting.id: String get() = tastingId
internal val Tasting.imagePath: String? get() = image
internal val Tasting.name: String get() = wineName
internal val Tasting.ownerId: String get() = owner
// A friends' tasting: a blind one keeps its picture and wine data from guests until the host
// shows the wine data; its row is headed by the pseudonym and the invite code.
internal val Tasting.showDetails: Boolean get() = friendsTasting
internal val Tasting.isPrivate: Boolean get() = blindTasting
internal val Tasting.isRevealed: Boolean get() = showWineData
internal val Tasting.isActive: Boolean get() = showSummary
/**
 * These functions read the same fields as the properties above, so isManageable() always equals
 * showDetails and isOpen() equals isRevealed.
 */
internal fun Tasting.isManageable() = friendsTasting
internal fun Tasting.isRestricted() = blindTasting
internal fun Tasting.isOpen() = showWineData
internal fun Tasting.title() = winePseudo
internal fun Tasting.code() = inviteCode
internal fun Tasting.headline() = wineName
internal fun Tasting.subtitle() = wineProducer
internal fun Tasting.description() = wineRegion

/**
 * A row button of My tastings: 0 the owner's and 2 a guest's results overview, 1 the owner's
 * admin panel, 3 unpin, 4 pin (on the list's AccountViewModel2, the one of the current entry).
 */
internal class AccountItemClick(private val actions: AccountActions, private val tasting: Tasting, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0, 2 -> AccountActions.navigateTo(actions, "friends_tasting_overview/" + tasting.tastingId)
            1 -> AccountActions.navigateTo(actions, "admin_panel/" + tasting.tastingId)
            else -> {
                // Fails with a null pointer error when there is no current back stack entry;
                // otherwise the provider returns the view model already held by that entry. Any
                // kind other than 0 to 3 pins.
                val viewModel = ViewModelProvider(actions.navController.currentBackStackEntry!!)[AccountViewModel2::class.java]
                if (kind == 3) viewModel.unpin(tasting) else viewModel.pin(tasting)
            }
        }
    }
}

/** The greyed overview button, while the host keeps the results closed: it does nothing. */
internal object IdleClick {
    /**
     * Both hold empty lambdas: the button still takes clicks, but they change nothing.
     */
    val OWNER: () -> Unit = {}
    val GUEST: () -> Unit = {}
}

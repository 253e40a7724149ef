/*
 * Click callback that toggles whether a tasting is pinned in AccountViewModel2.
 */
package app.ui.list

import app.tasting4.Tasting
import app.tasting5.AccountViewModel2

/** The pin icon of a My tastings row in the expanded mode (kind 2): pins or unpins the tasting. */
class ViewModelItemClick(private val viewModel: AccountViewModel2, private val tasting: Tasting, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // A tasting counts as pinned when localTastingsState has an entry with the same tastingID;
        // pinned ones are unpinned, all others are pinned.
        if (viewModel.localTastingsState.value.any { it.tastingID == tasting.tastingId }) viewModel.unpin(tasting) else viewModel.pin(tasting)
    }
}

/*
 * Reads the invite code from the selected tasting at each click rather than when the action is
 * built, so the share uses the current selection.
 */
package app.data

import app.tasting5.TastingViewModel2

/**
 * The share row of a hosted tasting (AccountScreenLambda kind 1): kind 8 hands the tasting's
 * invite code to the share callback.
 */
class CallbackAction(private val kind: Int, private val share: (String) -> Unit, private val viewModel: TastingViewModel2) : () -> Unit {
    override fun invoke() {
        share(viewModel.selectedTastingState.value.inviteCode)
    }
}

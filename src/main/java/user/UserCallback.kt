/*
 * Turns off TastingViewModel2's busy flag when invoked, whatever kind or code it was built with.
 */
package user

import app.tasting5.TastingViewModel2

/**
 * Runs once a hosted tasting is stored with its invite code (TastingActions 2, through
 * TastingCallback kinds 11 and 4): the spinner the creation started stops. Kind 11 is the only
 * kind its callers build; the code is already on the selected tasting.
 */
class UserCallback(private val kind: Int, private val viewModel: TastingViewModel2, private val inviteCode: String) : () -> Unit {
    override fun invoke() {
        // Writes false whether or not it was set, so a repeated call changes nothing.
        viewModel.isBusy.value = false
    }
}

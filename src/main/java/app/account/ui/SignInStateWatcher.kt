/*
 * Suspends while collecting proChannel, passing each emission to a ScreenActionHandler built from
 * the account actions and 1.
 */
package app.account.ui

import app.navigation.AccountActions
import app.tasting.ui2.ScreenActionHandler
import app.tasting5.ProViewModel

internal class SignInStateWatcher(
    private val viewModel: ProViewModel,
    private val actions: AccountActions,
) {
    suspend fun watch() {
        viewModel.proChannel.collect(ScreenActionHandler(actions, 1))
    }
}

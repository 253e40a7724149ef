/*
 * Loads the stored user from the tasting repository into filterState, then sets page size, title,
 * sort order and keyword from the filter's scoring, nickname, accessPlan and non-null email.
 */
package app.account.ui

import com.bravavex.mibetra.MibeTraApp
import app.tasting5.MainViewModel

internal class ProfileLoader(
    private val viewModel: MainViewModel,
    private val hasPendingUpdate: Boolean?,
) {
    fun load() {
        viewModel.filterState.value = viewModel.getApplication<MibeTraApp>().tastingRepository().getUser()
        viewModel.setSelectionMode(viewModel.getApplication<MibeTraApp>().isLoggedIn())
        viewModel.setPageSize(viewModel.getFilter().scoring)
        viewModel.setTitle(viewModel.getFilter().nickname)
        viewModel.setSortOrder(viewModel.getFilter().accessPlan)
        viewModel.getFilter().email?.let { viewModel.setKeyword(it) }
        // Any non-null hasPendingUpdate, true or false, switches isEnabled on; only null leaves it
        // untouched.
        hasPendingUpdate?.let { viewModel.isEnabled.value = true }
    }
}

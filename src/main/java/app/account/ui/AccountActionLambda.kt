/*
 * Runs one of several account-screen actions when invoked as a no-argument function, picking the
 * branch by kind and writing results into the shared MainViewModel. Branches 2 and 3 run a stored
 * database statement for the keyword from getKeyword, then reload the user into filterState.
 * Branches 1 and 4 only reload the user and copy fields from getFilter, while kind 0 and every
 * other value just set flags. Most branches end by hiding the loading indicator.
 */
package app.account.ui

import com.bravavex.mibetra.MibeTraApp
import androidx.room.util.performBlocking
import app.tasting3.TastingQuery
import app.tasting5.MainViewModel

/**
 * Click actions of the account screen; [kind] selects the action.
 */
class AccountActionLambda(val viewModel: MainViewModel, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> viewModel.isEnabled.value = true
            1 -> {
                // filterState is written before getFilter is read on the next line, so scoring is
                // taken after the reload.
                viewModel.filterState.value = viewModel.getApplication<MibeTraApp>().tastingRepository().getUser()
                viewModel.setPageSize(viewModel.getFilter().scoring)
                viewModel.isEnabled.value = false
                viewModel.setShowLoading(false)
            }
            2 -> {
                val repository = viewModel.getApplication<MibeTraApp>().tastingRepository()
                val email = viewModel.getKeyword()
                // Runs the stored statement for this e-mail in a write transaction.
                performBlocking(repository.userDao.database, false, true, TastingQuery(email, 8))
                viewModel.setShowBanner(false)
                // Unlike kind 3, this branch copies no profile fields from the filter; it hides
                // the banner and raises accountDeleted instead.
                viewModel.accountDeleted.value = true
                viewModel.setShowLoading(false)
                viewModel.filterState.value = viewModel.getApplication<MibeTraApp>().tastingRepository().getUser()
                viewModel.setSelectionMode(true)
            }
            3 -> {
                viewModel.setShowDialog(false)
                val repository = viewModel.getApplication<MibeTraApp>().tastingRepository()
                val email = viewModel.getKeyword()
                // Runs the stored statement for this e-mail in a write transaction.
                performBlocking(repository.userDao.database, false, true, TastingQuery(email, 8))
                viewModel.filterState.value = viewModel.getApplication<MibeTraApp>().tastingRepository().getUser()
                // The profile fields are set from the filter only after the user has been re-read.
                viewModel.setTitle(viewModel.getFilter().nickname)
                viewModel.setPageSize(viewModel.getFilter().scoring)
                viewModel.setSortOrder(viewModel.getFilter().accessPlan)
                viewModel.setShowLoading(false)
                viewModel.setSelectionMode(true)
            }
            4 -> {
                viewModel.filterState.value = viewModel.getApplication<MibeTraApp>().tastingRepository().getUser()
                viewModel.setTitle(viewModel.getFilter().nickname)
                viewModel.showSearch.value = false
                viewModel.setShowLoading(false)
            }
            else -> {
                // Any kind outside 0 to 4, such as 5 or -1, lands here.
                viewModel.setShowLoading(false)
                viewModel.isPinned.value = true
                viewModel.isArchived.value = true
            }
        }
    }
}

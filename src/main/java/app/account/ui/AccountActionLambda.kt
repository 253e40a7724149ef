package app.account.ui

import androidx.room.util.performBlocking
import app.common.appContainer
import app.tasting3.TastingQuery
import app.tasting5.MainViewModel

/**
 * Click actions of the account screen; [kind] selects the action.
 */
class AccountActionLambda(val viewModel: MainViewModel, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Only kind 1 sets this back to false.
            0 -> viewModel.isEnabled.value = true
            1 -> {
                viewModel.user.value = appContainer(viewModel).userRepository.currentUser()
                viewModel.setPassword(viewModel.savedInput.password)
                viewModel.isEnabled.value = false
                viewModel.setDialogVisible(false)
            }
            2 -> {
                val repository = appContainer(viewModel).userRepository
                val email = viewModel.email
                // Runs the stored statement for this e-mail in a write transaction.
                performBlocking(repository.userDao.database, false, true, TastingQuery(email, 8))
                viewModel.setDialogVisible(false)
                viewModel.accountDeleted.value = true
                viewModel.setLoading(false)
                // Read only after performBlocking returns, so it cannot run ahead of the write.
                viewModel.user.value = appContainer(viewModel).userRepository.currentUser()
                viewModel.setReloadRequired(true)
            }
            3 -> {
                // Unlike kind 2, the dialog is hidden before the blocking write, not after it.
                viewModel.setDialogVisible(false)
                val repository = appContainer(viewModel).userRepository
                val email = viewModel.email
                // Runs the stored statement for this e-mail in a write transaction.
                performBlocking(repository.userDao.database, false, true, TastingQuery(email, 8))
                viewModel.user.value = appContainer(viewModel).userRepository.currentUser()
                // Edit fields are restored from savedInput only after the user has been re-read.
                viewModel.setName(viewModel.savedInput.name)
                viewModel.setPassword(viewModel.savedInput.password)
                viewModel.setEmailInput(viewModel.savedInput.email)
                viewModel.setEditing(false)
                viewModel.setReloadRequired(true)
            }
            4 -> {
                viewModel.user.value = appContainer(viewModel).userRepository.currentUser()
                viewModel.setName(viewModel.savedInput.name)
                viewModel.setNameEditing(false)
                viewModel.setDialogVisible(false)
            }
            else -> {
                viewModel.setDialogVisible(false)
                viewModel.signOutRequested.value = true
                viewModel.closeRequested.value = true
            }
        }
    }
}

/*
 * Receives one value and writes it into MainViewModel in the way chosen by the branch number fixed
 * at construction. The low branches cast the value to a String or an Int and pass it to a single
 * setter. Branches 7, 8, 11 and 12 and the else branch treat it as a failure message: they turn
 * loading off and raise flags. Branch 9 reloads the user from the repository and copies its fields
 * into view state. The value is cast with `as`, so a wrong type or a null throws.
 */
package app.ui.screens

import com.bravavex.mibetra.MibeTraApp
import app.tasting5.MainViewModel

// Account screen callbacks taking one argument, selected by branch.
class AuthStateHandler(
    private val viewModel: MainViewModel,
    private val branch: Int
) : Function1<Any?, Unit> {
    /**
     * Branches 1, 2 and 4 all set the keyword, 3 and 5 both set the category, and 11 and 12 have
     * identical bodies.
     */
    override fun invoke(o: Any?) {
        when (branch) {
            0 -> {
                val title = o as String
                viewModel.subtitle.value = title
            }
            1 -> {
                val query = o as String
                viewModel.setKeyword(query)
            }
            2 -> {
                val query = o as String
                viewModel.setKeyword(query)
            }
            3 -> {
                val title = o as String
                viewModel.setCategory(title)
            }
            4 -> {
                val query = o as String
                viewModel.setKeyword(query)
            }
            5 -> {
                val title = o as String
                viewModel.setCategory(title)
            }
            6 -> {
                // This is the only branch that expects an Int; passing a String here throws.
                val pageSize = o as Int
                viewModel.setPageSize(pageSize)
            }
            7 -> {
                val errorMessage = o as String
                val vm = viewModel
                vm.setShowLoading(false)
                // The matches are case-sensitive (ignoreCase is false), and only the first
                // matching phrase sets a flag. For example, "The email address is already in use
                // by another account." sets isConfirmed but not isValid.
                if (errorMessage.contains("email address is already in use", false)) {
                    val flag = true
                    vm.isConfirmed.value = flag
                } else if (errorMessage.contains("email address is badly formatted", false)) {
                    val flag = true
                    vm.isValid.value = flag
                }
                // isDeleted is set true whichever message arrived, including unrecognised ones.
                val flag = true
                vm.isDeleted.value = flag
            }
            8 -> {
                val message = o as String
                val vm = viewModel
                vm.setShowLoading(false)
                val flag = false
                // Branch 8 differs from 11 and 12 only by also setting isEnabled false.
                vm.isEnabled.value = flag
                vm.setSearchQuery(message)
                val flag2 = true
                vm.showSort.value = flag2
            }
            9 -> {
                val userId = o as String
                val vm = viewModel
                vm.setShowBanner(false)
                vm.setShowDialog(false)
                val user = vm.getApplication<MibeTraApp>().tastingRepository().getUser()
                // filterState is assigned before the getFilter reads below, which supply page size
                // from scoring, title from nickname, sort order from accessPlan and keyword from
                // email.
                vm.filterState.value = user
                vm.getApplication<MibeTraApp>().tastingRepository()
                val loggedIn = vm.getApplication<MibeTraApp>().isLoggedIn()
                // Selection mode follows whether the application reports a logged-in user.
                vm.setSelectionMode(loggedIn)
                val pageSize = vm.getFilter().scoring
                vm.setPageSize(pageSize)
                vm.setTitle(vm.getFilter().nickname)
                vm.setSortOrder(vm.getFilter().accessPlan)
                // This throws NullPointerException if the filter's email is null.
                val query = vm.getFilter().email!!
                vm.setKeyword(query)
            }
            10 -> {
                // The argument is only cast; the branch then just sets hasItems true.
                val id = o as String
                val vm = viewModel
                val flag = true
                vm.hasItems.value = flag
            }
            11 -> {
                val errorMessage = o as String
                val vm = viewModel
                vm.setShowLoading(false)
                vm.setSearchQuery(errorMessage)
                val flag = true
                vm.showSort.value = flag
            }
            12 -> {
                val message = o as String
                val vm = viewModel
                vm.setShowLoading(false)
                vm.setSearchQuery(message)
                val flag = true
                vm.showSort.value = flag
            }
            else -> {
                // This branch handles every other number, including 13, which AuthActionRunner
                // uses for a failed password-reset email.
                val errorMessage = o as String
                val vm = viewModel
                vm.setShowLoading(false)
                val flag = true
                vm.isHidden.value = flag
                vm.queryText.value = errorMessage
                // isArchived is set true here, while AuthActionRunner branch 9 clears it before
                // sending.
                vm.isArchived.value = flag
            }
        }
    }
}

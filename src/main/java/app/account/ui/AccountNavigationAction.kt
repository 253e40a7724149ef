/*
 * Writes a Boolean state from the fixed kind on every call: kind 2 stores true and any other kind
 * stores false, so repeated calls leave the value unchanged.
 */
package app.account.ui

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

/**
 * The clicks of AccountScreenLambda kind 2's row: the row (kind 2) opens the dialog dialogState
 * shows, its trailing icon (kind 3) closes it. The controller is held for the row as its caller
 * passes it.
 */
class AccountNavigationAction(val navController: NavHostController, private val dialogState: MutableState<Boolean>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        dialogState.value = kind == 2
    }
}

/*
 * Wraps one NavController: goBack pops it and navigateTo pushes a route onto it.
 */
package app.navigation

import androidx.navigation.NavController

/**
 * The navigator the account, menu and list screens hand around: the app's NavController, with
 * the two calls they make on it.
 */
class AccountActions(@JvmField val navController: NavController) {
    fun goBack() {
        navController.popBackStack()
    }

    companion object {
        @JvmStatic
        fun navigateTo(actions: AccountActions, route: String) {
            actions.navController.navigate(route)
        }
    }
}

package app.user

import android.content.Context
import androidx.navigation.NavController
import app.ui.SideMenu

/**
 * Zero-argument actions chosen by kind. Kind 10 is the side menu's banner, which opens the store
 * page through the menu's "review" entry.
 */
class UserActions(val kind: Int, val first: Any?, val second: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            10 -> SideMenu.openMenuItem(first as NavController, second as Context, "review")
        }
    }
}

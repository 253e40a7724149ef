/*
 * Helpers that reproduce the splash route outside the app's activity. deleteDatabase removes the
 * app's database file so the next open counts as a first open. closeDatabase closes and clears the
 * shared MibeTraDatabase instance so the next open builds a new one. openSplash hosts a NavHost
 * starting at "splash" with an empty "main" behind it and returns its controller.
 */
package onboard

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.billing.SplashScreenContent
import com.bravavex.mibetra.data.MibeTraDatabase
import org.robolectric.Robolectric

/** A first open: no database yet. */
fun deleteDatabase() {
    // The file name the app's database is opened under; deleting it is what makes the next open a
    // first open.
    ApplicationProvider.getApplicationContext<Context>().deleteDatabase("mibetra_database")
}

fun closeDatabase() {
    MibeTraDatabase.instance?.close()
    // Without clearing, the next open would reuse an instance that is already closed.
    MibeTraDatabase.instance = null
}

/** The splash route as the app's NavHost registers it, with "main" behind it. */
fun openSplash(compose: ComposeTestRule): NavHostController {
    // Each call builds a new activity, and setup takes it through create, start and resume.
    val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    lateinit var nav: NavHostController
    activity.setContent {
        nav = rememberNavController()
        NavHost(nav, "splash") {
            composable("splash") { SplashScreenContent(nav) }
            composable("main") {}
        }
    }
    // Lets composition run, so nav has been assigned before it is returned.
    compose.waitForIdle()
    return nav
}

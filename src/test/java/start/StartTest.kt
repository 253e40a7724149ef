/*
 * Starts the app twice under Robolectric and checks what each start leaves behind: the flags in
 * the MibeTra shared preferences, the first screen's route, and that Back on the later start
 * finishes it. Both starts share one preferences file, so the counter reads 1 and then 2 only in
 * this order.
 */
package start

import android.content.Context
import android.os.Looper
import app.user.TastingRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    @Test
    fun theLauncherStartsTheAppOnItsFirstScreenAndCountsTheStarts() {
        val activity = startApp().get()
        val prefs = activity.getSharedPreferences("MibeTra", Context.MODE_PRIVATE)
        // firstOpen defaults to true when missing, so false proves the first start wrote it.
        assertFalse(prefs.getBoolean("firstOpen", true))
        assertEquals(1, prefs.getInt("startCounter", 0))
        assertEquals("splash", activity.navController().currentDestination?.route)
        // No Play service answers here, so no purchase is found: the app stays unpaid.
        assertFalse(TastingRepository(activity.application).isPro)
        // Let the splash settle into its first page, then print it and take its picture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500))
        activity.showScreen("start")

        // A later start goes on to the sheet, which Back leaves.
        val later = startApp().get()
        // prefs comes from the first activity but sees the second start's write, because both name
        // the same app-private preferences file.
        assertEquals(2, prefs.getInt("startCounter", 0))
        // Entries without a route are dropped, so this asserts the stack holds main and nothing
        // below it.
        assertEquals(listOf("main"), later.navController().currentBackStack.value.mapNotNull { it.destination.route })
        later.onBackPressedDispatcher.onBackPressed()
        assertTrue(later.isFinishing)
    }
}

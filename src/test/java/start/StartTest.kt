package start

import android.content.Context
import app.user.TastingRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun theLauncherStartsTheAppOnItsFirstScreenAndCountsTheStarts() {
        val activity = startApp().get()
        val prefs = activity.getSharedPreferences("MibeTra", Context.MODE_PRIVATE)
        assertFalse(prefs.getBoolean("firstOpen", true))
        assertEquals(1, prefs.getInt("startCounter", 0))
        assertEquals("main", activity.navController().currentDestination?.route)
        // No Play service answers here, so no purchase is found: the app stays unpaid.
        assertFalse(TastingRepository(activity.application).isPro)

        startApp()
        assertEquals(2, prefs.getInt("startCounter", 0))
    }
}

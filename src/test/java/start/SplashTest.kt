/*
 * Checks SplashViewModel's first-open sequence against the app's database. Building the first view
 * model fills the data table, and DatabaseQuery(2) must then return rows. Looper time raises the
 * lock, sync and menu flags by 2.5 s and the cart badge 0.5 s later. FlagResetAction and
 * NegateIfFlagLambda flip between intro and welcome and set the slide direction. After closes the
 * app through closeApp, so each test opens the database anew.
 */
package start

import android.os.Looper
import androidx.room.util.performBlocking
import androidx.test.core.app.ApplicationProvider
import app.account.ui.FlagResetAction
import app.account.ui.NegateIfFlagLambda
import app.tasting3.DatabaseQuery
import app.tasting5.SplashViewModel
import com.bravavex.mibetra.MibeTraApp
import com.bravavex.mibetra.data.MibeTraDatabase
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    private val app = ApplicationProvider.getApplicationContext<MibeTraApp>()

    @After
    fun close() = closeApp()

    @Test
    fun firstOpenFillsTheDataTableRaisesThePagesAndTheArrowMovesOn() {
        val splash = SplashViewModel(app)
        assertFalse(splash.hasWines.value)
        // Runs the query on the instance the view model opened, blocking until rows come back.
        val rows = performBlocking(MibeTraDatabase.instance!!, true, false, DatabaseQuery(2)) as List<*>
        assertTrue(rows.isNotEmpty())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        // At 2.5 s the three flags are on but the badge is still off; another 0.5 s turns the
        // badge on.
        assertTrue(splash.isLocked.value && splash.isSyncing.value && splash.isShowingMenu.value)
        assertFalse(splash.showCartBadge.value)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(splash.showCartBadge.value)

        // The arrow: away from the intro pages to the welcome page, sliding the other way back.
        FlagResetAction(splash, 1).invoke()
        assertFalse(splash.isFirstRun.value)
        assertTrue(splash.showLoginHint.value)
        // With isFirstRun false, the lambda passes 5 through; once it is true, it returns -5, so
        // the slide runs the other way.
        assertEquals(5, NegateIfFlagLambda(splash, 0).invoke(5))
        FlagResetAction(splash, 0).invoke()
        assertTrue(splash.isFirstRun.value)
        assertFalse(splash.showLoginHint.value)
        assertEquals(-5, NegateIfFlagLambda(splash, 0).invoke(5))
    }

    @Test
    fun laterOpenFindsTheTableFilled() {
        // The first construction fills the table, so a second view model finds wines already
        // there.
        SplashViewModel(app)
        assertTrue(SplashViewModel(app).hasWines.value)
    }
}

/*
 * Drives PromoViewModel's timing directly, skipping the Firestore fetch. shownAfter hands a
 * PromoInfo over as the fetch callback does, waits real time and reads showPromoFlow. shownDaysAgo
 * backdates the savedTime the view model checks against the promo's maxAgeDays. Each check builds
 * a new view model, so only the shared preferences carry over between checks. After closes the
 * app's database and clears its instance.
 */
package promo

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.promo.PromoInfo
import app.support3.AppSupport
import app.tasting5.PromoCallback
import app.tasting5.PromoViewModel
import com.bravavex.mibetra.MibeTraApp
import com.bravavex.mibetra.data.MibeTraDatabase
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = MibeTraApp::class)
class PromoTimingTest {
    private val app = ApplicationProvider.getApplicationContext<MibeTraApp>()

    @After
    fun close() {
        AppSupport.getDatabase(app).close()
        MibeTraDatabase.instance = null
    }

    /**
     * Only type, delay and maxAgeDays vary; the image name and the language texts are fixed.
     */
    private fun promo(type: Int, delaySeconds: Int, maxAgeDays: Int) = PromoInfo(
        type, "", delaySeconds, maxAgeDays, "promo.png", "T", "T", "T", "X", "X", "X",
        "M", "M", "M", "B1", "B1", "B1", "B2", "B2", "B2", "P", "P", "P",
    )

    /** Hands the promo over as the cloud fetch does and reports whether the popup shows by then. */
    private fun shownAfter(promo: PromoInfo, waitMillis: Long): Boolean {
        val viewModel = PromoViewModel(app)
        // The second argument is passed as 0.
        PromoCallback(viewModel, 0).invoke(promo)
        // Runs the work the callback posted to the main looper before the real-time wait begins.
        shadowOf(Looper.getMainLooper()).idle()
        // A real sleep, since the delay is measured in wall-clock time and not in looper time.
        Thread.sleep(waitMillis)
        return viewModel.showPromoFlow.value
    }

    /**
     * commit writes synchronously, so the next view model reads the backdated time.
     */
    private fun shownDaysAgo(days: Long) = app.getSharedPreferences("MibeTra", Context.MODE_PRIVATE).edit()
        .putLong("savedTime", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days)).commit()

    @Test
    fun popupShowsAfterItsDelayOnlyForType1() {
        // A 1 s delay: not shown at 300 ms, shown by 2.5 s. Type 0 is not shown even with no
        // delay.
        assertFalse(shownAfter(promo(1, 1, 7), 300))
        assertTrue(shownAfter(promo(1, 1, 7), 2500))
        assertFalse(shownAfter(promo(0, 0, 7), 500))
    }

    @Test
    fun popupWaitsMoreThanMaxAgeDaysAfterItWasShown() {
        val viewModel = PromoViewModel(app)
        // Marks the promo shown just now; with maxAgeDays 0 it still does not show.
        viewModel.markPromoShown()
        assertFalse(shownAfter(promo(1, 0, 0), 500))
        shownDaysAgo(1)
        // One day since it was shown, with maxAgeDays 7: too soon. Eight days exceeds 7, so the
        // popup shows.
        assertFalse(shownAfter(promo(1, 0, 7), 500))
        shownDaysAgo(8)
        assertTrue(shownAfter(promo(1, 0, 7), 500))
    }
}

/*
 * Confirms that the app's resources load under Robolectric with a plain Application: the app-name
 * string resolves, and the R class imported as AppR holds the same id for it as the app package's
 * R.
 */
package infra

import android.app.Application
import app.R as AppR
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SmokeTest {
    @Test
    fun loads() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertEquals("MibeTra", app.getString(com.bravavex.mibetra.R.string.app_name))
        assertEquals(com.bravavex.mibetra.R.string.app_name, AppR.string.app_name)
    }
}

/*
 * Wraps the Firebase Analytics instance built on the app's application object; getInstance makes a
 * new wrapper on each call, and log sends an event with no parameters.
 */
package analytics

import com.bravavex.mibetra.MibeTraApp
import com.google.firebase.analytics.FirebaseAnalytics

/** The app's event log under the name GroupExpandedAction calls: each event goes to Firebase Analytics. */
class Analytics private constructor(private val analytics: FirebaseAnalytics) {
    fun log(event: String) = analytics.logEvent(event, null)

    companion object {
        @JvmStatic
        fun getInstance(): Analytics = Analytics(FirebaseAnalytics.getInstance(MibeTraApp.instance))
    }
}

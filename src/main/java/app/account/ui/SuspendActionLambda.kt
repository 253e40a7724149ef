/*
 * Suspends while collecting the shared flow, passing each emitted value to a ScreenActionHandler
 * built for case 3.
 */
package app.account.ui

import app.tasting.ui2.ScreenActionHandler
import app.tasting5.TastingViewModel2
import kotlinx.coroutines.flow.SharedFlow

class SuspendActionLambda(
    private val events: SharedFlow<Any?>,
    private val viewModel: TastingViewModel2
) {
    suspend operator fun invoke() {
        events.collect(ScreenActionHandler(viewModel, 3))
    }
}

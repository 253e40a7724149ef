/*
 * Hands each emitted action to ScreenActionHandler with code 5; because a SharedFlow never
 * completes, this runs until cancelled.
 */
package app.account.ui

import app.tasting.ui2.ScreenActionHandler
import app.tasting5.TastingViewModel
import kotlinx.coroutines.flow.SharedFlow

suspend fun tastingSubmitCoroutine(actions: SharedFlow<*>, viewModel: TastingViewModel) {
    actions.collect(ScreenActionHandler(viewModel, 5))
}

/*
 * Feeds each emitted value to ScreenActionHandler(viewModel, 2); SharedFlow collection never
 * completes, hence Nothing.
 */
package app.account.ui

import app.tasting.ui2.ScreenActionHandler
import app.tasting5.ProductViewModel
import kotlinx.coroutines.flow.SharedFlow

suspend fun loadTastingCoroutine(flow: SharedFlow<Any?>, viewModel: ProductViewModel): Nothing {
    flow.collect(ScreenActionHandler(viewModel, 2))
}

package app.account.ui

import app.tasting.ui2.ScreenActionHandler
import app.tasting5.MainViewModel
import kotlinx.coroutines.flow.SharedFlow

// Never returns normally: collecting a shared flow only ends through cancellation.
suspend fun refreshCoroutine(actionQueue: SharedFlow<*>, viewModel: MainViewModel) {
    // One ScreenActionHandler is built before collecting and then receives every emitted value.
    actionQueue.collect(ScreenActionHandler(viewModel, 4))
}

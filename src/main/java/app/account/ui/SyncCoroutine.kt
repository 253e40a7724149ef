package app.account.ui

import androidx.compose.runtime.MutableState
import app.tasting5.ProViewModel
import app.wine.ui.ScreenCallback
import kotlinx.coroutines.flow.SharedFlow

// Never returns normally: collecting a shared flow only ends through cancellation.
suspend fun syncCoroutine(
    actionQueue: SharedFlow<*>,
    viewModel: ProViewModel,
    isLoading: MutableState<Boolean>
) {
    // One ScreenCallback is built before collecting, so every emission goes to it and they all
    // share the same isLoading state.
    actionQueue.collect(ScreenCallback(3, viewModel, isLoading))
}

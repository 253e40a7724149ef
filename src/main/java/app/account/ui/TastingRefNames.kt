package app.account.ui

import android.support.v4.media.session.b_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.user.TastingRepository
import kotlinx.coroutines.launch
import viewmodel.GalleryPickCoroutine
import viewmodel.PhotoCaptureCoroutine

/** Starts the gallery request in the model's scope (TastingRefAction 24), as b_2.G starts its block. */
internal fun b_2.G(viewModel: ViewModel, block: GalleryPickCoroutine) {
    viewModel.viewModelScope.launch { block() }
}

/** Starts the camera request in the model's scope (TastingRefAction 25). */
internal fun b_2.G(viewModel: ViewModel, block: PhotoCaptureCoroutine) {
    viewModel.viewModelScope.launch { block() }
}

/**
 * Before TastingRefAction 14 writes the scoring into the local user row: the row is there (the
 * defaults stored while none is), so the update has a row to change.
 */
internal fun TastingRepository.prepareLocalUpdate() = saveUser(getUser())

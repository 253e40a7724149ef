/*
 * Callable wrappers, each running one view-model permission request as a suspend call, so a caller
 * can start them in a coroutine scope.
 */
package viewmodel

import app.tasting5.TastingViewModel
import app.tasting5.requestCameraPermission
import app.tasting5.requestGalleryPermission
import kotlin.coroutines.Continuation

/**
 * The block TastingRefAction 24 (pickFromGallery) starts in the model's scope: it asks for the
 * gallery through galleryChannel. The continuation the caller passes is unused.
 */
class GalleryPickCoroutine(private val model: TastingViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) {
    /**
     * Suspends until the model's gallery request returns and yields its result.
     */
    suspend operator fun invoke() = model.requestGalleryPermission()
}

/**
 * The block TastingRefAction 25 (captureNewPhoto) starts in the model's scope: it asks for the
 * camera through cameraChannel. The continuation the caller passes is unused.
 */
class PhotoCaptureCoroutine(private val model: TastingViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) {
    /**
     * Suspends likewise for the camera request.
     */
    suspend operator fun invoke() = model.requestCameraPermission()
}

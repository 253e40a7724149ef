/*
 * Emits "CAMERA" on cameraChannel, suspending until current collectors receive it.
 */
package app.tasting5

suspend fun TastingViewModel.requestCameraPermission() {
    cameraChannel.emit("CAMERA")
}

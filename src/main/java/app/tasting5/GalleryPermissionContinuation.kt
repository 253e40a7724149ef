/*
 * Emits "GALLERY" on galleryChannel, suspending until current collectors receive it.
 */
package app.tasting5

suspend fun TastingViewModel.requestGalleryPermission() {
    galleryChannel.emit("GALLERY")
}

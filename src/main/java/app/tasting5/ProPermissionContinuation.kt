/*
 * Emits "PRO" on proChannel, suspending until current collectors receive it.
 */
package app.tasting5

suspend fun ProViewModel.requestProPermission() {
    proChannel.emit("PRO")
}

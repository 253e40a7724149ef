/*
 * Collects the download answers for a batch of tasting pictures: each call stores one URI in a
 * shared map and counts a shared counter down, and the map is published once every answer has
 * arrived.
 */
package app.ui.screens

import android.net.Uri
import app.tasting4.Tasting
import app.tasting5.AccountViewModel2
import kotlin.jvm.internal.Ref

/**
 * A tasting picture's download URL (ScreenActionHandler kind 5, kind 2 here): stored in images
 * under the tasting's id; the last answer publishes the pictures and ends the loading.
 */
class ScreenCallback(
    private val images: Ref.ObjectRef<HashMap<String, Any?>>,
    private val tasting: Tasting,
    private val pending: Ref.IntRef,
    private val viewModel: AccountViewModel2,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(uri: Any?): Any? {
        // The argument must be a Uri or the cast throws; a second answer for the same tasting id
        // overwrites the first.
        images.element[tasting.tastingId] = uri as Uri
        // The counter is shared by every callback of a batch: with 3 pictures, the third answer
        // takes it from 1 to 0, and only that call publishes the map and clears isSyncing.
        if (--pending.element == 0) {
            @Suppress("UNCHECKED_CAST")
            viewModel.cache.value = images.element as HashMap<String, Any>
            viewModel.isSyncing.value = false
        }
        return Unit
    }
}

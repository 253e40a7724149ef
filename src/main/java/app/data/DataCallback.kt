/*
 * Counts down the pictures still awaited, in a counter shared with the other callbacks of one
 * load; the failure message is not read.
 */
package app.data

import app.tasting5.AccountViewModel2
import kotlin.jvm.internal.Ref

/**
 * A tasting picture that could not be had (ScreenActionHandler kind 5, kind 7 here): the same as
 * TastingSyncLambda's last case. The last answer publishes the pictures and ends the loading.
 */
class DataCallback(
    private val pending: Ref.IntRef,
    private val viewModel: AccountViewModel2,
    private val images: Ref.ObjectRef<HashMap<String, Any?>>,
    private val kind: Int,
) : (String) -> Any? {
    override fun invoke(message: String): Any? {
        // Pre-decrement: with three pictures pending, the third answer takes the count from 1 to 0
        // and publishes the shared map.
        if (--pending.element == 0) {
            @Suppress("UNCHECKED_CAST")
            viewModel.cache.value = images.element as HashMap<String, Any>
            viewModel.isSyncing.value = false
        }
        return Unit
    }
}

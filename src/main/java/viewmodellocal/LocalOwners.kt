/*
 * Reads the nearest ViewModelStoreOwner for code that holds only a Composer. It does so by
 * invoking a composable lambda that reads LocalViewModelStoreOwner with that Composer, and it also
 * exposes the local itself for callers that provide it.
 */
package viewmodellocal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner

/** The composition's ViewModelStoreOwner local. */
object LocalOwners {
    @JvmField val ownerLocal = LocalViewModelStoreOwner

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun currentOwner(composer: Composer): ViewModelStoreOwner? {
        val current: @Composable () -> ViewModelStoreOwner? = { LocalViewModelStoreOwner.current }
        // The lambda runs in the caller's composition, so the value comes from that position in
        // the tree. The changed mask 0 marks no argument as already known.
        return (current as (Composer, Int) -> ViewModelStoreOwner?)(composer, 0)
    }
}

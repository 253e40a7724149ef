/*
 * A Java static alias for util.CompositeKeys.update that passes its four arguments on in the same
 * order and returns the result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package keys

import androidx.compose.runtime.Composer
import androidx.compose.ui.node.ComposeUiNode

/** The composite-key-hash write of inline layouts, as util.CompositeKeys.update. */
object CompositionKeys {
    @JvmStatic
    fun setCompositeKeyHash(key: Int, composer: Composer, hash: Int, setter: ComposeUiNode.(Int) -> Unit) =
        util.CompositeKeys.update(key, composer, hash, setter)
}

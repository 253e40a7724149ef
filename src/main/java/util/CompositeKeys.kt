/*
 * Node setup that inline layouts perform: the new key goes into the slot table and the hash setter
 * is queued on the node.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package util

import androidx.compose.runtime.Composer
import androidx.compose.ui.node.ComposeUiNode

/**
 * The composite-key-hash write that inline layouts make when the remembered hash differs: it
 * remembers [key] and applies [hash] to the node through [setter].
 */
object CompositeKeys {
    @JvmStatic
    fun update(key: Int, composer: Composer, hash: Int, setter: ComposeUiNode.(Int) -> Unit) {
        // Remembering first keeps the next composition from repeating the write while the key is
        // unchanged.
        composer.updateRememberedValue(key)
        composer.apply(hash, setter)
    }
}

/*
 * Same two steps as CompositionHelpers.updateCompoundHash, in the same order: key is remembered in
 * the current slot before setter is queued with hash for the node being built.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package helpers

import androidx.compose.runtime.Composer
import androidx.compose.ui.node.ComposeUiNode

/** The composite-key-hash write of an inline layout: remembers [key], applies [hash] to the node. */
object NodeKeys {
    @JvmStatic
    fun updateKeyHash(key: Int, composer: Composer, hash: Int, setter: ComposeUiNode.(Int) -> Unit) {
        composer.updateRememberedValue(key)
        composer.apply(hash, setter)
    }
}

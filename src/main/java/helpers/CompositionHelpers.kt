/*
 * Mirrors an inline Layout's key-hash step: remember hash in the current slot, then queue setter
 * with value for the node being built; the Suppress reaches runtime internals.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package helpers

import androidx.compose.runtime.Composer
import androidx.compose.ui.node.ComposeUiNode

/** Stores the composite key hash and sets it on the node (the inlined Layout's hash update). */
object CompositionHelpers {
    @JvmStatic fun updateCompoundHash(hash: Int, composer: Composer, value: Int, setter: ComposeUiNode.(Int) -> Unit) {
        composer.updateRememberedValue(hash)
        composer.apply(value, setter)
    }
}

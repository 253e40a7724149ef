@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.node.ComposeUiNode

/** Compose's Updater.set for the node just created or reused. */
object NodeUpdater {
    @JvmStatic
    fun <V> set(composer: Composer, setter: ComposeUiNode.(V) -> Unit, value: V) =
        Updater<ComposeUiNode>(composer).set(value, setter)
}

/*
 * Wraps two Compose runtime entry points for Java callers that hold a raw composer. set writes a
 * value into the current layout node through its Updater. provide builds a composable that
 * installs the given locals around content, then runs it with the caller's composer and flags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package runtime

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.Updater
import androidx.compose.ui.node.ComposeUiNode

/** Compose's Updater.set and CompositionLocalProvider as the compiled callers call them. */
object Composables {
    @JvmStatic
    fun <V> set(composer: Composer, setter: ComposeUiNode.(V) -> Unit, value: V) =
        Updater<ComposeUiNode>(composer).set(value, setter)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun provide(values: Array<ProvidedValue<*>>, content: Function2<Composer, Int, *>, composer: Composer, changed: Int) {
        // content is cast to a composable lambda, and the wrapper is built anew on each call.
        val provider: @Composable () -> Unit = { CompositionLocalProvider(*values, content = content as @Composable () -> Unit) }
        (provider as (Composer, Int) -> Unit)(composer, changed)
    }
}

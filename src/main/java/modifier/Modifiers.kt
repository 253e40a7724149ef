/*
 * A static entry that resolves composed modifiers through the given composer, so Java can reach
 * the Kotlin extension function.
 */
package modifier

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

/** Compose's Composer.materialize(modifier): a node's modifier with its composed parts resolved. */
object Modifiers {
    @JvmStatic
    fun materialize(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
}

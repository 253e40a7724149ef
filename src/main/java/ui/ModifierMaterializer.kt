/*
 * Static entry to materialize, which resolves composed modifiers in a chain against the current
 * composition.
 */
package ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

/** Composer.materialize, as the inlined layouts call it. */
object ModifierMaterializer {
    @JvmStatic fun materialize(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
}

/*
 * The same Composer.Empty marker under a lowercase static name.
 */
package runtime

import androidx.compose.runtime.Composer

/** Composer.Empty: the value rememberedValue() gives for a slot not yet written. */
object Composers {
    @JvmField val empty: Any = Composer.Empty
}

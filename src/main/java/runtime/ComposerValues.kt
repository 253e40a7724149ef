/*
 * A static, Java-visible copy of Composer.Empty for slot comparisons.
 */
package runtime

import androidx.compose.runtime.Composer

/** The composer's marker for a slot that holds no remembered value yet. */
object ComposerValues {
    @JvmField val EMPTY: Any = Composer.Empty
}

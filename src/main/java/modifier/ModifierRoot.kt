/*
 * A static field so Java code can start a modifier chain without going through the companion.
 */
package modifier

import androidx.compose.ui.Modifier

/** The empty Modifier that modifier chains start from. */
object ModifierRoot {
    @JvmField val instance: Modifier = Modifier
}

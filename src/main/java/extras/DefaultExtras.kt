/*
 * Gives Java code the library's shared empty extras as a static field.
 */
package extras

import androidx.lifecycle.viewmodel.CreationExtras

/** CreationExtras.Empty: the extras used when the owner provides no defaults. */
object DefaultExtras {
    @JvmField val empty: CreationExtras = CreationExtras.Empty
}

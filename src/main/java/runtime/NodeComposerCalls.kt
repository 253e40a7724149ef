/*
 * More Composer renames as extensions, plus a static Empty marker and two aliases for a read-only
 * State of any type.
 */
package runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

/** Composer calls under the names the list panels use. */
fun Composer.isSkippable(): Boolean = skipping

fun Composer.skipGroup() = skipToGroupEnd()

/**
 * The hash of the group keys from the root down to this point, used to key saved state.
 */
@OptIn(androidx.compose.runtime.InternalComposeApi::class)
val Composer.compoundHash: Int get() = compoundKeyHash

fun Composer.startGroup(key: Int) = startReplaceGroup(key)

/** The empty slot value (Composer.Empty). */
object ComposerDefaults {
    @OptIn(androidx.compose.runtime.InternalComposeApi::class)
    @JvmField val empty: Any = Composer.Empty
}

/** A state the panels read. */
typealias MutableValue = State<*>
typealias ObservableValue = State<*>

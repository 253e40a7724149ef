package runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap

/** Composer calls under the names the content blocks use. */
fun Composer.isSkipping(): Boolean = skipping

fun Composer.currentLocals(): CompositionLocalMap = currentCompositionLocalMap

/** Closes the group the last start opened; end(true) closes a node's group (endNode). */
fun Composer.end(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

/*
 * Renames Composer members as extension functions; isSkipping and skipping both return the same
 * property. recompose can only be assigned: its setter registers the block through updateScope,
 * and its getter throws.
 */
package runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.ScopeUpdateScope

/** Composer calls under the names the content blocks use. */
fun Composer.isSkipping(): Boolean = skipping

fun Composer.currentLocals(): CompositionLocalMap = currentCompositionLocalMap

/** Closes the group the last start opened; end(true) closes a node's group (endNode). */
fun Composer.end(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

fun Composer.skipping(): Boolean = skipping

/**
 * Stores the Boolean in the slot table and reports whether it differs from the value stored by the
 * last composition.
 */
fun Composer.changedFlag(value: Boolean): Boolean = changed(value)

/**
 * The restart block of a recompose scope; setting it is ScopeUpdateScope.updateScope (write only).
 * A block may return a value, as the two-argument lambdas (TastingActionLambda) do; it is dropped.
 */
var ScopeUpdateScope.recompose: (Composer, Int) -> Any?
    get() = throw UnsupportedOperationException("write only")
    set(value) = updateScope { composer, changed -> value(composer, changed) }

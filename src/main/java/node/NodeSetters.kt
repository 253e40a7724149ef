/*
 * Holds the same ComposeUiNode constructor and setters as static fields, under extra aliases.
 * factory and nodeFactory hold the same constructor, and setCompoundHash and setKeyHash hold the
 * same composite key hash setter, so callers may use either name.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package node

import androidx.compose.ui.node.ComposeUiNode

/** ComposeUiNode's factory and setters that the inlined layouts hand to the composer. */
object NodeSetters {
    @JvmField val factory = ComposeUiNode.Constructor
    @JvmField val nodeFactory = ComposeUiNode.Constructor
    @JvmField val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
    @JvmField val setLocals = ComposeUiNode.SetResolvedCompositionLocals
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    @JvmField val setCompoundHash = ComposeUiNode.SetCompositeKeyHash
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    @JvmField val setKeyHash = ComposeUiNode.SetCompositeKeyHash
    @JvmField val setModifier = ComposeUiNode.SetModifier
}

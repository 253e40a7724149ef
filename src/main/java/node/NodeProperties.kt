/*
 * Republishes ComposeUiNode's internal constructor and property setters as static fields. The
 * file-wide suppressions let this code reach those internal members, and callers hand them to the
 * composer when they emit a layout node.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package node

import androidx.compose.ui.node.ComposeUiNode

/** ComposeUiNode's factory and setters that inline layouts hand to the composer. */
object NodeProperties {
    @JvmField val factory = ComposeUiNode.Constructor
    @JvmField val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
    @JvmField val setLocals = ComposeUiNode.SetResolvedCompositionLocals
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    @JvmField val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
    @JvmField val setModifier = ComposeUiNode.SetModifier
}

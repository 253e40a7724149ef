/*
 * Declares a node that can be invalidated, and a top-level function that forwards to it.
 */
package nodes

/** A node that can be marked out of date. */
interface InvalidatableNode {
    fun invalidate()
}

fun invalidateNode(node: InvalidatableNode) = node.invalidate()

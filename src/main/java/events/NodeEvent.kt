/*
 * An event whose node may be null, and a memberless receiver marker.
 */
package events

/** A change reported for one node of a tree. */
interface NodeEvent {
    val node: Any?
}

/** Who receives node events. */
interface NodeEventReceiver

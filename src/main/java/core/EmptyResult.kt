/*
 * Keeps Unit in a static field for Java callers.
 */
package core

/** What a composable body returns: Unit. */
object EmptyResult {
    @JvmField val value = Unit
}

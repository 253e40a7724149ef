/*
 * Keeps one process-wide set of names; HashSet itself does no locking.
 */
package events

/** Event and parameter names that already passed validateEventName, shared under its lock. */
object EventValidation {
    @JvmField
    val validatedIdentifiers = HashSet<String>()
}

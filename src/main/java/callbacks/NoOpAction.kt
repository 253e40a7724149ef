/*
 * Supplies an action whose call does nothing.
 */
package callbacks

/** An action that does nothing (the sign-in screen's top bar has no trailing action). */
class NoOpAction(private val kind: Int) : () -> Unit {
    override fun invoke() {}
}

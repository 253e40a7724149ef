/*
 * Records one throwable as suppressed by another, for Java callers.
 */
package checks

/** Throwable.addSuppressed. */
object Checks {
    @JvmStatic fun addSuppressed(throwable: Throwable, exception: Throwable) = throwable.addSuppressed(exception)
}

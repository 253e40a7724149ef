/*
 * A constant key keeps an effect from restarting on recomposition.
 */
package unit

/** Kotlin's Unit, as the launched effects' key. */
object UnitValue {
    @JvmField val instance: Unit = Unit
}

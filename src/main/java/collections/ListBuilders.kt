/*
 * Wraps an array as a read-only list for Java callers.
 */
package collections

/** kotlin.collections.listOf over an array. */
object ListBuilders {
    @JvmStatic fun <T> listOf(items: Array<T>): List<T> = kotlin.collections.listOf(*items)
}

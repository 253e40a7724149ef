/*
 * Gives a size hint for preallocating storage from any iterable.
 */
package collections

/** The size of a collection, or the default for another iterable (CollectionsKt.collectionSizeOrDefault). */
object CollectionUtils {
    /**
     * For example, a set of three gives 3, while a plain Iterable gives the default.
     */
    @JvmStatic fun sizeOrDefault(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default
}

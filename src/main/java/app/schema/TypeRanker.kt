/*
 * A single-method interface, so a lambda can serve as the ranker.
 */
package app.schema

/**
 * The rank LocalizedNameComparator's kind 1 orders by: lower ranks sort first. Its library is not
 * identified; nothing in the app constructs that kind.
 */
fun interface TypeRanker {
    fun rank(value: Any?): Int
}

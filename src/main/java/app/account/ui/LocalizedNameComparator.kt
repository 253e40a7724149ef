/*
 * Compares values in one of four modes chosen by kind, with source holding what each mode needs.
 * Kind 0 orders WineDataInstance values by their name in source's language. Kind 1 ranks values
 * with a TypeRanker and breaks ties by class name. Kind 2 wraps a comparator and breaks ties with
 * LayoutNode.ZComparator. Any other kind wraps another LocalizedNameComparator and breaks ties by
 * SemanticsNode id.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.account.ui

import app.tasting3.WineDataInstance
import app.schema.TypeRanker
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.semantics.SemanticsNode

class LocalizedNameComparator(val source: Any?, val kind: Int) : Comparator<Any?> {
    /**
     * Wrapping a plain comparator always yields kind 2.
     */
    constructor(comparator: Comparator<*>) : this(comparator, 2)

    override fun compare(left: Any?, right: Any?): Int {
        when (kind) {
            0 -> {
                // Here source is read as a language code. Both sides must be WineDataInstance, or
                // the cast throws.
                val s1 = localizedName(left as WineDataInstance, source as String?)
                val s2 = localizedName(right as WineDataInstance, source)
                return compareValues(s1, s2)
            }
            1 -> {
                val ranker = source as TypeRanker
                val comparison = ranker.rank(left) - ranker.rank(right)
                // For example, ranks 3 and 5 give -2. Equal ranks fall back to comparing fully
                // qualified class names, and a null value throws on the !! here.
                return if (comparison == 0) (left!!::class.java).name.compareTo((right!!::class.java).name) else comparison
            }
            2 -> {
                val result1 = (source as Comparator<Any?>).compare(left, right)
                // Ties from the wrapped comparator are settled by LayoutNode.ZComparator on the
                // entries' nodes.
                if (result1 == 0) {
                    val node1 = (left as SemanticsNode).layoutNode
                    val node2 = (right as SemanticsNode).layoutNode
                    val result2 = LayoutNode.ZComparator.compare(node1, node2)
                    return result2
                }
                return result1
            }
            else -> {
                // Source must itself be a LocalizedNameComparator. Its ties are ordered by
                // ascending SemanticsNode id.
                val baseComparison = (source as LocalizedNameComparator).compare(left, right)
                if (baseComparison == 0) {
                    val index1 = (left as SemanticsNode).id
                    val index2 = (right as SemanticsNode).id
                    return compareValues(index1, index2)
                }
                return baseComparison
            }
        }
    }

    // Name in the given language with its first character upper-cased
    private fun localizedName(instance: WineDataInstance, langCode: String?): String {
        // "de" and "fr" pick those names; any other code, including null, picks English.
        val name = when (langCode) {
            "de" -> instance.deguNameDE
            "fr" -> instance.deguNameFR
            else -> instance.deguNameEN
        }
        // A null name in the chosen language throws here.
        return name!!.replaceFirstChar { char -> char.uppercase() }
    }
}

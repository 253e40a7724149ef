package app.account.ui

import app.document.DocumentField
import app.document.StoredDocument
import app.document.ValueComparison
import app.query.SortOrder
import tasting.TastingDataExtended
import app.util.Checks

/**
 * For kind 0 the list holds TastingDataExtended entries; for any other kind it holds SortOrder
 * entries.
 */
class QueryOrderComparator(val kind: Int, val constraintsAccumulator: List<*>) : Comparator<Any?> {
    init {
        // Only kind 1 is checked; other non-zero kinds compare with the same orderings but without
        // this requirement.
        if (kind == 1) {
            // At least one ordering must be on the document key
            var hasKeyOrdering = false
            for (it in constraintsAccumulator) {
                val order = it as SortOrder
                hasKeyOrdering = hasKeyOrdering || order.field == DocumentField.KEY
            }
            if (!hasKeyOrdering) {
                throw IllegalArgumentException("QueryComparator needs to have a key ordering")
            }
        }
    }

    override fun compare(left: Any?, right: Any?): Int {
        when (kind) {
            0 -> {
                // Entries whose id occurs more often in the list sort first
                val obj2 = right as TastingDataExtended
                // Each comparison scans the whole list. With ids [a, a, b], a counts 2 and b
                // counts 1, so a sorts before b.
                val pop1 = constraintsAccumulator.filter { (it as TastingDataExtended).id == obj2.id }.count()
                val obj1 = left as TastingDataExtended
                val pop2 = constraintsAccumulator.filter { (it as TastingDataExtended).id == obj1.id }.count()
                return compareValues(pop1, pop2)
            }
            else -> {
                val doc1 = left as StoredDocument
                val doc2 = right as StoredDocument
                // Orderings apply in list order: the first non-zero result decides, and 0 is
                // returned only when every ordering ties.
                for (entry in constraintsAccumulator) {
                    entry as SortOrder
                    val keyComparator = entry.field
                    val order = entry.direction
                    val isKey = keyComparator == DocumentField.KEY
                    val bDirection = com.google.android.gms.internal.auth.a_2.b(order)
                    val comparisonBase: Int
                    if (isKey) {
                        comparisonBase = doc1.key.compareTo(doc2.key)
                    } else {
                        val value1 = doc1.data.get(keyComparator)
                        val value2 = doc2.data.get(keyComparator)
                        // Both documents must contain the field; a missing value fails this check.
                        Checks.verify(value1 != null && value2 != null, "Trying to compare documents on fields that don't exist.")
                        comparisonBase = ValueComparison.compare(value1, value2)
                    }
                    // The base result is multiplied by the factor a_2.b returns for the direction.
                    val result = comparisonBase * bDirection
                    if (result != 0) return result
                }
                return 0
            }
        }
    }
}

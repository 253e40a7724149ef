package app.account.ui

import com.google.firebase.firestore.model.FieldPath as DocumentField
import com.google.firebase.firestore.model.Document as StoredDocument
import com.google.firebase.firestore.model.Values as ValueComparison
import com.google.firebase.firestore.core.OrderBy as SortOrder
import tasting.TastingDataExtended
import com.google.firebase.firestore.util.Assert as Checks

/**
 * For kind 0 the list holds TastingDataExtended entries; for any other kind it holds SortOrder
 * entries.
 */
class QueryOrderComparator(val kind: Int, val entries: List<*>) : Comparator<Any?> {
    init {
        // Only kind 1 is checked; other non-zero kinds compare with the same orderings but without
        // this requirement.
        if (kind == 1) {
            // At least one ordering must be on the document key
            var hasKeyOrdering = false
            for (it in entries) {
                val order = it as SortOrder
                hasKeyOrdering = hasKeyOrdering || order.field == DocumentField.KEY_PATH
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
                val rightEntry = right as TastingDataExtended
                // Each comparison scans the whole list. With ids [a, a, b], a counts 2 and b
                // counts 1, so a sorts before b.
                val rightCount = entries.filter { (it as TastingDataExtended).fileStructure == rightEntry.fileStructure }.count()
                val leftEntry = left as TastingDataExtended
                val leftCount = entries.filter { (it as TastingDataExtended).fileStructure == leftEntry.fileStructure }.count()
                return compareValues(rightCount, leftCount)
            }
            else -> {
                val doc1 = left as StoredDocument
                val doc2 = right as StoredDocument
                // Orderings apply in list order: the first non-zero result decides, and 0 is
                // returned only when every ordering ties.
                for (entry in entries) {
                    entry as SortOrder
                    val field = entry.field
                    val order = entry.direction
                    val isKey = field == DocumentField.KEY_PATH
                    val modifier = order.comparisonModifier
                    val comparisonBase: Int
                    if (isKey) {
                        comparisonBase = doc1.key.compareTo(doc2.key)
                    } else {
                        val value1 = doc1.data.get(field)
                        val value2 = doc2.data.get(field)
                        // Both documents must contain the field; a missing value fails this check.
                        Checks.hardAssert(value1 != null && value2 != null, "Trying to compare documents on fields that don't exist.")
                        comparisonBase = ValueComparison.compare(value1, value2)
                    }
                    // The base result is multiplied by the direction's comparison modifier.
                    val result = comparisonBase * modifier
                    if (result != 0) return result
                }
                return 0
            }
        }
    }
}

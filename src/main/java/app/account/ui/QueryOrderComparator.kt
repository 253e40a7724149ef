/*
 * Orders items in one of two modes chosen by kind. For kind 0 it ranks TastingDataExtended entries
 * by how often their fileStructure occurs in entries, most frequent first. For any other kind it
 * orders Firestore Document values by the list of OrderBy clauses. Each clause is tried in turn
 * and the first nonzero result decides. Building a kind 1 instance checks that one clause orders
 * by document key.
 */
package app.account.ui

import com.google.firebase.firestore.model.FieldPath
import com.google.firebase.firestore.model.Document
import com.google.firebase.firestore.model.Values
import com.google.firebase.firestore.core.OrderBy
import tasting.TastingDataExtended
import com.google.firebase.firestore.util.Assert

/**
 * For kind 0 the list holds TastingDataExtended entries; for any other kind it holds OrderBy
 * entries.
 */
class QueryOrderComparator(val kind: Int, val entries: List<*>) : Comparator<Any?> {
    init {
        // The key-ordering check runs only for kind 1.
        if (kind == 1) {
            // At least one ordering must be on the document key
            var hasKeyOrdering = false
            // The whole list is scanned, and one key clause anywhere is enough.
            for (it in entries) {
                val order = it as OrderBy
                hasKeyOrdering = hasKeyOrdering || order.field == FieldPath.KEY_PATH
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
                // Counts are recomputed on every call by scanning all entries, so each comparison
                // costs time linear in the list size.
                val rightCount = entries.filter { (it as TastingDataExtended).fileStructure == rightEntry.fileStructure }.count()
                val leftEntry = left as TastingDataExtended
                val leftCount = entries.filter { (it as TastingDataExtended).fileStructure == leftEntry.fileStructure }.count()
                // Right comes first to reverse the order. If "a" occurs 3 times and "b" once,
                // comparing a with b gives compareValues(1, 3) < 0, so a sorts first.
                return compareValues(rightCount, leftCount)
            }
            else -> {
                val doc1 = left as Document
                val doc2 = right as Document
                for (entry in entries) {
                    entry as OrderBy
                    val field = entry.field
                    val order = entry.direction
                    val isKey = field == FieldPath.KEY_PATH
                    val modifier = order.comparisonModifier
                    val comparisonBase: Int
                    if (isKey) {
                        comparisonBase = doc1.key.compareTo(doc2.key)
                    } else {
                        val value1 = doc1.data.get(field)
                        val value2 = doc2.data.get(field)
                        // Each document must hold a value for every non-key field in the ordering,
                        // or the assertion fails.
                        Assert.hardAssert(value1 != null && value2 != null, "Trying to compare documents on fields that don't exist.")
                        comparisonBase = Values.compare(value1, value2)
                    }
                    // The base result is multiplied by the direction's comparison modifier.
                    val result = comparisonBase * modifier
                    // Later clauses matter only when every earlier clause tied. For example, a
                    // base of 1 with a modifier of -1 returns -1 right away.
                    if (result != 0) return result
                }
                // Reached only when every clause tied.
                return 0
            }
        }
    }
}

/*
 * Sorts tastings by the date parsed from their createdAt text.
 */
package app.sorting

import app.tasting4.Tasting
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Orders tastings; kind 4 (My tastings): the newest first, by createdAt (Date.toString() text). */
class TastingComparator(private val kind: Int) : Comparator<Tasting> {
    /**
     * Comparing right to left inverts the natural date order, so the later tasting sorts first.
     */
    override fun compare(left: Tasting, right: Tasting): Int = created(right).compareTo(created(left))

    /**
     * A text that fails to parse becomes the epoch, so such tastings land after every dated one.
     * The pattern and Locale.US match the text Date.toString() writes.
     */
    private fun created(tasting: Tasting): Date =
        runCatching { SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(tasting.createdAt) }.getOrNull() ?: Date(0)
}

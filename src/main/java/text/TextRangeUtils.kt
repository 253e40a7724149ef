/*
 * Static equality for two TextRange values, comparing start and end.
 */
package text

import androidx.compose.ui.text.TextRange

object TextRangeUtils {
    fun equals(a: TextRange, b: TextRange): Boolean = a == b
}

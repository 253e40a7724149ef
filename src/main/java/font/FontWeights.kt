/*
 * Primary, bold and title share Bold; only title is a Java static field, and Java reads the rest
 * through getters.
 */
package font

import androidx.compose.ui.text.font.FontWeight

/** The font weights the content blocks and the welcome page title name. */
object FontWeights {
    @JvmField val title: FontWeight = FontWeight.Bold
    val primary: FontWeight = FontWeight.Bold
    val bold: FontWeight = FontWeight.Bold
    val secondary: FontWeight = FontWeight.Medium
    val display: FontWeight = FontWeight.ExtraBold
}

package fonts

import androidx.compose.ui.text.font.FontWeight

/** The font weights the content blocks name. */
object FontWeights {
    val primary: FontWeight = FontWeight.Bold
    val secondary: FontWeight = FontWeight.Medium
    val display: FontWeight = FontWeight.ExtraBold
}

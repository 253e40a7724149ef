package font

import androidx.compose.ui.text.font.FontWeight

/** The welcome page title's weight. */
object FontWeights {
    @JvmField val title: FontWeight = FontWeight.Bold
}

/*
 * Renders one of two promo button labels in the current language. actionType 0 selects the first
 * button's text and any other value selects the second's.
 */
package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.promo.PromoInfo

class ButtonLabel(
    private val language: String,
    private val currentPromo: PromoInfo,
    private val actionType: Int
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Language codes other than "de" and "fr" fall back to English, so "it" with actionType 1
        // shows button2EN.
        val labelText = when (actionType) {
            0 -> when (language) { "de" -> currentPromo.button1DE; "fr" -> currentPromo.button1FR; else -> currentPromo.button1EN }
            else -> when (language) { "de" -> currentPromo.button2DE; "fr" -> currentPromo.button2FR; else -> currentPromo.button2EN }
        }
        // The first button's label uses the primary colour and every other action's label is
        // white.
        val labelColor = if (actionType == 0) AppColors.primary else Color.White
        Text(
            text = labelText,
            fontWeight = FontWeight.Bold,
            style = TextStyle(color = labelColor, fontSize = 14.sp)
        )
    }
}

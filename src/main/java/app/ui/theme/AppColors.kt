/*
 * Holds shared Compose colours, several names sharing one value: highlight and Title use the same
 * colour, as do onHighlight, headerText, Subtitle and InfoText.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

/** The colours the settings rows and list items name. */
object AppColors {
    val hintText = Color.Gray
    val highlight = Color(0xFF7B1E3A)
    val onHighlight = Color(0xFF333333)
    val headerText = Color(0xFF333333)
    val ButtonText = Color.White
    val Title = Color(0xFF7B1E3A)
    val Subtitle = Color(0xFF333333)
    val InfoText = Color(0xFF333333)
}

/*
 * Fixed ARGB colours for the screens; AccentColor equals HeadingColor, and BodyTextColor equals
 * TextColor.
 */
package theme

import androidx.compose.ui.graphics.Color

val AccentColor = Color(0xFF7B1E3A)
val BodyTextColor = Color(0xFF333333)
val ButtonColor = Color(0xFF5A5A5A)
val DividerColor = Color(0xFFDDDDDD)
val PurchaseButtonColor = Color(0xFFB8860B)
val HeadingColor = Color(0xFF7B1E3A)
val TextColor = Color(0xFF333333)

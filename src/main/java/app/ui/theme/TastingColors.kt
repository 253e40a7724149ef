package app.ui.theme

import androidx.compose.ui.graphics.Color

/** The text colour of the tasting panels. */
val TastingTextColor = Color(0xFF333333)

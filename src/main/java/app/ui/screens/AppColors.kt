package app.ui.screens

import androidx.compose.ui.graphics.Color

/** The app's colours, by the names the screens use. */
object AppColors {
    val onSurface = Color(0xFF1C1B1F)
}

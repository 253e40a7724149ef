package app.ui.theme

import androidx.compose.ui.graphics.Color

/** The colours the settings rows name. */
object AppColors {
    val hintText = Color.Gray
}

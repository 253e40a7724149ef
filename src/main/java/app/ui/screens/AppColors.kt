/*
 * Flat palette of named colours: many names share the same few ARGB values, so changing one shade
 * means changing every name that repeats it.
 */
package app.ui.screens

import androidx.compose.ui.graphics.Color

/** The colours that the side menu, its pages and the tasting sheet name. */
object AppColors {
    val surface = Color.White
    val divider = Color.LightGray
    val iconTint = Color(0xFF7B1E3A)
    val titleColor = Color(0xFF7B1E3A)
    val ContentColor = Color(0xFF333333)
    val HighlightColor = Color(0xFF7B1E3A)
    val legendText = Color(0xFF333333)
    val accent = Color(0xFF7B1E3A)
    val bodyText = Color(0xFF333333)
    val buttonBackground = Color(0xFF7B1E3A)
    val Text = Color(0xFF333333)
    val primary = Color(0xFF7B1E3A)
    val onSurface = Color(0xFF333333)
    @get:JvmName("getTextColor")
    val text = Color(0xFF333333)
    val title = Color(0xFF7B1E3A)
    val backgroundColor = Color.White
    val buttonColor = Color(0xFF7B1E3A)
    val headlineColor = Color(0xFF7B1E3A)
    val buttonTextColor = Color(0xFF7B1E3A)
    /**
     * Renamed so the getter doesn't clash on the JVM with primary's getPrimary, since the two
     * names differ only in case.
     */
    @get:JvmName("getPrimaryColor") val Primary = Color(0xFF7B1E3A)
    val Secondary = Color(0xFFB8860B)
    val Tertiary = Color(0xFF556B2F)
    val TextColor = Color(0xFF333333)
    /**
     * buttonText is white while buttonTextColor uses the accent value; they are separate names,
     * not aliases.
     */
    val buttonText = Color.White
    val titleText = Color(0xFF7B1E3A)
    val scrim = Color.Black
    val successText = Color(0xFF2E7D32)
}

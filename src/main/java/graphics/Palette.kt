/*
 * Surface and outline are fixed; divider and iconTint copy AppColors when Palette is first used.
 */
package graphics

import androidx.compose.ui.graphics.Color

/** Surface and outline colours of the sign-in screen's card. */
object Palette {
    val surface: Color = Color.White
    val outline: Color = Color.LightGray
    val divider: Color = app.ui.screens.AppColors.divider
    val iconTint: Color = app.ui.screens.AppColors.iconTint
}

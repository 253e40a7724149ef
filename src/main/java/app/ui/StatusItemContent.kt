/*
 * Shows a tinted, clickable banner with a semibold highlighted label only while hasContent is
 * false. When hasContent is true, the composable emits nothing and takes no space in the list.
 * Tapping the banner runs the UserActions value built from a fixed code, the navigation controller
 * and the context. That value is remembered and keyed on the controller and the context only.
 */
package app.ui

import app.R
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.user.UserActions
import app.ui.screens.AppColors
import androidx.navigation.NavController

@Composable
fun StatusItemContent(hasContent: Boolean, navController: NavController, context: Context) {
    // The banner is only shown while there is no content
    if (!hasContent) {
        // Modifier order matters here. Background comes before padding, so the tint fills the
        // padded area. Clickable comes after padding, so the tappable region leaves out the 20 dp
        // and 10 dp insets.
        Row(
            modifier = Modifier
                .background(AppColors.ContentColor.copy(alpha = 0.1f), RectangleShape)
                .padding(horizontal = 20.dp, vertical = 10.dp)
                .fillMaxWidth()
                .clickable(onClick = remember(navController, context) { UserActions(10, navController, context) }),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f stretches the label across the row, so the text starts at the left edge of
            // the padded area.
            Text(
                text = stringResource(R.string.menu_review),
                modifier = Modifier.weight(1f),
                color = AppColors.HighlightColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}

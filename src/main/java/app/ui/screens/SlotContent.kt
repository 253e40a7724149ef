/*
 * Wraps an integer kind in a callable object that draws one of two slot visuals: a boxed progress
 * spinner, or a tinted icon at one of two sizes. The companion exposes one shared instance per
 * kind, and callers draw a slot by invoking that instance during composition.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.R

class SlotContent(private val kind: Int) {

    @Composable
    operator fun invoke() {
        // Kind 0 draws the spinner and 1 draws a 16 dp icon. Any other value, including 2 for
        // smallIcon or a negative number, draws a 15 dp icon.
        when (kind) {
            0 -> SlotLoading()
            1 -> SlotIcon(size = 16.dp)
            else -> SlotIcon(size = 15.dp)
        }
    }

    companion object {
        val loading = SlotContent(0)

        val icon = SlotContent(1)

        val smallIcon = SlotContent(2)
    }
}

@Composable
private fun SlotLoading() {
   // The spinner sits centred in a fixed 100 dp white box with an 8 dp rounded light-grey outline.
   Box(
       modifier = Modifier
           .size(100.dp)
           .background(Color.White, RoundedCornerShape(8.dp))
           .border(1.dp, Color.LightGray, RoundedCornerShape(8.dp)),
       contentAlignment = Alignment.Center
   ) {
    CircularProgressIndicator(color = AppColors.primary)
   }
}

@Composable
private fun SlotIcon(size: Dp) {
    // The caller's Dp sets the icon size, and the tint replaces the drawable's own colours with
    // AppColors.textColor.
    Icon(
        painter = painterResource(id = R.drawable.security),
        contentDescription = "",
        modifier = Modifier.size(size),
        tint = AppColors.textColor
    )
}

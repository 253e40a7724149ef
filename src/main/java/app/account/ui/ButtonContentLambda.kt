/*
 * Draws one piece of text chosen by kind. Kind 0 is a large bold centered headline. Every other
 * kind is a bold caption drawn by ButtonLabel, each with its own string, color and size.
 */
package app.account.ui

import app.R
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.ui.screens.AppColors

/**
 * kind is fixed at construction, so an instance always draws the same text. Values outside 0..8,
 * negatives included, fall to the white 16sp else caption.
 */
class ButtonContentLambda(
    private val kind: Int,
) {

    @Composable
    fun Content() {
        when (kind) {
            // Message shown inside an AnimatedVisibility
            0 -> Text(
                text = stringResource(R.string.onboard_line_1),
                color = AppColors.headlineColor,
                fontSize = 30.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )

            // Kind 1 is the only caption at 20sp; the Modifier passed here equals the default.
            1 -> ButtonLabel(R.string.onboard_welcome_button, Color.White, 20.sp, Modifier)
            // Kinds 2 and 4 to 8, and the else branch, pass raw integer resource IDs straight to
            // stringResource.
            2 -> ButtonLabel(2131821007, Color.White, 16.sp)
            3 -> ButtonLabel(R.string.tooltip_label, AppColors.buttonTextColor, 16.sp)
            4 -> ButtonLabel(2131821008, AppColors.buttonTextColor, 16.sp)
            5 -> ButtonLabel(2131821009, AppColors.buttonTextColor, 16.sp)
            6 -> ButtonLabel(2131821006, AppColors.buttonTextColor, 16.sp)
            7 -> ButtonLabel(2131821167, AppColors.buttonTextColor, 16.sp)
            8 -> ButtonLabel(2131821166, AppColors.buttonTextColor, 16.sp)
            else -> ButtonLabel(2131821165, Color.White, 16.sp)
        }
    }

    // Bold button caption in the given color and size
    @Composable
    private fun ButtonLabel(
        textId: Int,
        color: Color,
        fontSize: TextUnit,
        modifier: Modifier = Modifier
    ) {
        // Color and size travel in a TextStyle, while weight is set as its own parameter.
        Text(
            text = stringResource(textId),
            modifier = modifier,
            fontWeight = FontWeight.Bold,
            style = TextStyle(color = color, fontSize = fontSize)
        )
    }
}

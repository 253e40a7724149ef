/*
 * Renders one of four fixed card layouts, picked by variant, when an instance is called as a
 * composable through its invoke operator. Every layout stacks a header, a message read from string
 * resources and one button. The header receives onPrimaryClick and the button calls
 * onSecondaryClick. The class holds no state of its own: all three values are fixed at
 * construction, so showing a different layout takes a new instance.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.resources.getStringResource
import app.ui.components.DialogHeader
import app.ui.theme.AppColors

/**
 * Card with a header, a message and an action button; [variant] selects texts and layout.
 */
internal class ActionButtonsContent(
    val onPrimaryClick: () -> Unit,
    val onSecondaryClick: () -> Unit,
    val variant: Int
) {
    /**
     * Every branch shares the 600dp width cap, the 8dp rounded white background and the 20dp
     * padding. The padding comes after the background, so it insets the content rather than
     * shrinking the card.
     */
    @Composable
    operator fun invoke() {
        // Only 0, 1 and 2 have their own layout; any other value, negative ones included, falls to
        // else. For example, variant 1 and variant 7 show the same two strings and the same button
        // size. They differ only in the fixed 200dp height, the spacing, the border and the button
        // label.
        when (variant) {
            // Bordered card with a fixed 15dp gap between header, message and button.
            0 ->
                Column(
                    modifier = Modifier.widthIn(max = 600.dp).background(
                        Color.White, RoundedCornerShape(8.dp)
                    ).border(1.dp, Color.LightGray, RoundedCornerShape(8.dp)).padding(20.dp),
                    verticalArrangement = Arrangement.spacedBy(15.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    DialogHeader(
                        onPrimaryClick,
                        getStringResource(R.string.value_123)
                    )
                    // fillMaxWidth makes the message span the whole column, so the column's
                    // horizontal centering does not move it.
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = getStringResource(R.string.value_120),
                        color = AppColors.textColor,
                        style = TextStyle(fontSize = 16.sp)
                    )
                    // height comes before padding, so the 14dp top padding sits inside the 50dp.
                    // The painted button is 50 − 14 = 36dp tall, the same as in variant 1, with
                    // 14dp of extra room above it on top of the 15dp spacing, 29dp in all.
                    Button(
                        onClick = { onSecondaryClick() },
                        modifier = Modifier.height(50.dp).padding(top = 14.dp),
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = AppColors.buttonColor),
                        contentPadding = PaddingValues(15.dp, 15.dp),
                        content = ActionButtonLabels.firstVariant
                    )
                }

            // Same structure as variant 0, but with no border, another pair of strings and a 36dp
            // button with 10dp corners and no extra top gap.
            1 ->
                Column(
                    modifier = Modifier.widthIn(max = 600.dp).background(
                        Color.White, RoundedCornerShape(8.dp)
                    ).padding(20.dp),
                    verticalArrangement = Arrangement.spacedBy(15.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    DialogHeader(
                        onPrimaryClick,
                        getStringResource(R.string.value_124)
                    )
                    Text(
                        modifier = Modifier.fillMaxWidth(), text = getStringResource(
                            R.string.value_121
                        ), color = AppColors.textColor, style = TextStyle(fontSize = 16.sp)
                    )
                    Button(
                        onClick = { onSecondaryClick() },
                        modifier = Modifier.height(36.dp),
                        shape = RoundedCornerShape(10.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = AppColors.buttonColor),
                        contentPadding = PaddingValues(15.dp, 15.dp),
                        content = ActionButtonLabels.secondVariant
                    )
                }

            // Matches variant 0 in layout and sizes; only the header text, message and button
            // label differ.
            2 ->
                Column(
                    modifier = Modifier.widthIn(max = 600.dp).background(
                        Color.White, RoundedCornerShape(8.dp)
                    ).border(1.dp, Color.LightGray, RoundedCornerShape(8.dp)).padding(20.dp),
                    verticalArrangement = Arrangement.spacedBy(15.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    DialogHeader(
                        onPrimaryClick,
                        getStringResource(R.string.value_118)
                    )
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = getStringResource(R.string.value_116),
                        color = AppColors.textColor,
                        style = TextStyle(fontSize = 16.sp)
                    )
                    Button(
                        onClick = { onSecondaryClick() },
                        modifier = Modifier.height(50.dp).padding(top = 14.dp),
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = AppColors.buttonColor),
                        contentPadding = PaddingValues(15.dp, 15.dp),
                        content = ActionButtonLabels.thirdVariant
                    )
                }

            else ->
                Column(
                    modifier = Modifier.height(200.dp).widthIn(max = 600.dp).background(
                        Color.White, RoundedCornerShape(8.dp)
                    ).border(1.dp, Color.LightGray, RoundedCornerShape(8.dp)).padding(20.dp),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The fallback reuses variant 1's strings but fixes the card at 200dp. Height
                    // is set before padding, so 200 − 2 × 20 = 160dp remain for content.
                    // SpaceBetween puts the header at the top and the button at the bottom, and
                    // splits the leftover height around the message.
                    DialogHeader(
                        onPrimaryClick, getStringResource(
                            R.string.value_124
                        )
                    )
                    Text(
                        modifier = Modifier.fillMaxWidth(), text = getStringResource(
                            R.string.value_121
                        ), color = AppColors.textColor, style = TextStyle(fontSize = 16.sp)
                    )
                    // Same 36dp, 10dp-corner style as variant 1, but the label comes from
                    // DefaultVariantButtonLabel instead of ActionButtonLabels.
                    Button(
                        onClick = { onSecondaryClick() },
                        modifier = Modifier.height(36.dp),
                        shape = RoundedCornerShape(10.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = AppColors.buttonColor),
                        contentPadding = PaddingValues(15.dp, 15.dp),
                        content = DefaultVariantButtonLabel.content
                    )
                }
        }
    }

}

/*
 * Renders a white bordered card holding a centered stack: a header title from a string resource
 * with its first letter upper-cased, a medium-weight message and an icon button. The header gets
 * onPrimaryClick, the icon button calls onDismiss, and expanded is used only to build the icon
 * content.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.resources.getStringResource
import app.ui.components.DialogHeader
import app.ui.theme.AppColors
import java.util.Locale

/**
 * Card with a capitalized header, a message and an icon button.
 */
internal class HeaderContent(
    val onPrimaryClick: () -> Unit,
    val onDismiss: () -> Unit,
    private val expanded: Boolean
) {
    @Composable
    operator fun invoke() {
        // The outer column carries the width cap, background, border and 20dp padding; the inner
        // column adds the 15dp spacing and centering.
        Column(
            modifier = Modifier.widthIn(max = 600.dp).background(
                Color.White, RoundedCornerShape(8.dp)
            ).border(1.dp, Color.LightGray, RoundedCornerShape(8.dp)).padding(20.dp)
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(15.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Header text with its first character upper-cased
                val title =
                    getStringResource(R.string.value_21).run {
                        // Guards the empty string, on which get(0) would throw, so an empty title
                        // passes through unchanged. For "abc" the result is "Abc": only the first
                        // character is upper-cased, and the rest keeps its case. Locale.ROOT keeps
                        // the result from depending on the device locale.
                        if (isNotEmpty()) {
                            get(0).toString().uppercase(
                                Locale.ROOT
                            ) + substring(startIndex = 1)
                        } else {
                            this
                        }
                    }
                DialogHeader(onPrimaryClick, title)
                // The 10dp bottom padding adds to the column's 15dp spacing, so 25dp separate the
                // message from the icon button.
                Text(
                    modifier = Modifier.padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = 0.dp,
                        bottom = 10.dp
                    ), text = getStringResource(
                        R.string.value_19
                    ), color = AppColors.textColor, fontWeight = FontWeight.Medium,
                    style = TextStyle(fontSize = 16.sp, lineHeight = 20.sp)
                )
                IconButton(onClick = { onDismiss() }) {
                    // A new ClickLambda is built from expanded and invoked on every recomposition
                    // to draw the icon.
                    ClickLambda(expanded)()
                }
            }
        }
    }

}

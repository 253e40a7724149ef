/*
 * Renders a centered, bordered white card with a header titled from titleResId, a body string
 * shown as given, and a single button. The same onClick is passed to the header and called by the
 * button; the class stores nothing else and changes no state.
 */
package app.ui.screens

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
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
import app.resources.getStringResource
import app.ui.components.DialogHeader
import app.ui.theme.AppColors

/**
 * Informational card with a header, a text [body] and a button.
 */
internal class InfoCardContent(
    @StringRes val titleResId: Int,
    val onClick: () -> Unit,
    val body: String
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.widthIn(max = 600.dp).background(
                Color.White, RoundedCornerShape(8.dp)
            ).border(1.dp, Color.LightGray, RoundedCornerShape(8.dp)).padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(15.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // titleResId is resolved on each composition, while body is displayed without any
            // resource lookup.
            DialogHeader(
                onClick,
                getStringResource(titleResId)
            )
            // Without fillMaxWidth the text takes only its own width, so a short body is centered
            // by the column, unlike the full-width messages in the other cards. The 24sp line
            // height spaces wrapped lines.
            Text(
                modifier = Modifier,
                text = body,
                color = AppColors.textColor,
                style = TextStyle(fontSize = 16.sp, lineHeight = 24.sp)
            )
            // The label comes from InfoCardButtonLabel; the click only forwards to onClick.
            Button(
                onClick = { onClick() },
                modifier = Modifier.height(36.dp),
                shape = RoundedCornerShape(10.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = AppColors.buttonColor),
                contentPadding = PaddingValues(15.dp, 15.dp),
                content = InfoCardButtonLabel.content
            )
        }
    }

}

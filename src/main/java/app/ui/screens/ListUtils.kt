/*
 * Composes card header rows: Header lays a bold 20sp title beside a 20dp close icon, and
 * DialogHeader wraps it in an outer row padded on start, top and end, for use at the top of a
 * card.
 */
package app.ui.screens

import app.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The card headers that AgeLegendContent names: a bold title and the close icon. */
object ListUtils {
    @Composable
    fun DialogHeader(title: String, onClose: () -> Unit) {
        // There is no bottom padding, so the card's content starts right under the header; the
        // inner Header fills this row's width.
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 20.dp, top = 20.dp, end = 20.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Header(title, onClose)
        }
    }

    /**
     * onBackClick runs on every tap of the icon, and the caller decides what closing means.
     */
    @Composable
    fun Header(text: String, onBackClick: () -> Unit) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title all the width the icon leaves, so the icon stays at the
            // end even with a long title.
            Text(text = text, modifier = Modifier.weight(1f), color = AppColors.titleColor, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            // The whole 20dp icon is the tap target, and its content description lets
            // accessibility services announce it as close.
            Image(
                painter = painterResource(R.drawable.ic_access_plan_back),
                contentDescription = "close",
                modifier = Modifier.size(20.dp).clickable { onBackClick() }
            )
        }
    }
}

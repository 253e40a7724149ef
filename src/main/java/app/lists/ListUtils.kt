/*
 * Draws a list panel's header row in Compose, with each tap passed on to a caller lambda.
 */
package app.lists

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import theme.AccentColor
import theme.BodyTextColor

object ListUtils {
    /** The title row of a list panel: its title (in the accent colour when highlighted), the glossary of its terms and the close button. */
    @JvmStatic
    @Composable
    fun showList(title: String, onClose: () -> Unit, highlighted: Boolean, onInfo: () -> Unit = {}) {
        // Fills the width with 20dp side and 5dp vertical padding; children are centred
        // vertically, so the 18sp title and the 30dp icon share a midline.
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 5.dp), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the title all the width the icon and button leave, which pushes
            // both of them to the row's end.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = if (highlighted) AccentColor else BodyTextColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
            )
            // size(30dp) then padding(5dp) leaves a 20dp area for both the drawn icon and its tap
            // target; onInfo does nothing by default.
            Image(
                painter = painterResource(R.drawable.choice),
                contentDescription = stringResource(R.string.glossary),
                modifier = Modifier.size(30.dp).padding(5.dp).clickable(onClick = onInfo),
            )
            // The label comes from the sheet_close string resource, so it follows the device
            // locale.
            TextButton(onClick = onClose) { Text(stringResource(R.string.sheet_close)) }
        }
    }
}

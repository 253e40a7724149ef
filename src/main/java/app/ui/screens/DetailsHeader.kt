/*
 * Draws an overlay panel's title row: a bold 18sp title stretched across the row and a text button
 * at its end that hands the close tap to the caller.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R

/** The title row of an overlay panel, with the button that closes it. */
@Composable
fun DetailsHeader(title: String, onClose: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp), verticalAlignment = Alignment.CenterVertically) {
        // The weight gives the title all the width the button leaves, so a long title wraps beside
        // the button instead of pushing it off the row.
        Text(text = title, modifier = Modifier.weight(1f), fontSize = 18.sp, fontWeight = FontWeight.Bold)
        TextButton(onClick = onClose) { Text(stringResource(R.string.sheet_close)) }
    }
}

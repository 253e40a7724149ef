/*
 * Lays out back, title and action in one full-width row, centred vertically; tapping each button
 * runs its own callback.
 */
package header

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

/** A screen's title row: back, the title, and the action icon. */
@Composable
fun TopBar(title: String, icon: Int, onBackClick: () -> Unit, onActionClick: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBackClick) { Text("<") }
        // Weight 1 gives the title all leftover width, which pushes the action icon to the right
        // edge.
        Text(text = title, modifier = Modifier.weight(1f))
        // icon must be a drawable resource id.
        IconButton(onClick = onActionClick) { Icon(painterResource(icon), contentDescription = null) }
    }
}

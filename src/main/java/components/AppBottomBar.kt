/*
 * Draws a full-width home icon button that goes to the main route.
 */
package components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import theme.AccentColor

/** The foot of a page: back to the tasting sheet. */
@Composable
fun AppBottomBar(navigation: NavController) {
    IconButton(onClick = { navigation.navigate("main") }, modifier = Modifier.fillMaxWidth()) {
        // The accent colour tints the icon, and "main" is the description that accessibility
        // services announce.
        Icon(Icons.Filled.Home, contentDescription = "main", tint = AccentColor)
    }
}

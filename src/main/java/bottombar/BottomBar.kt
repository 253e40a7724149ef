/*
 * Draws a full-width row holding a single close button that goes to the main route.
 */
package bottombar

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.R

/** The bar under a friends' tasting screen: back to the sheet. */
@Composable
fun BottomBar(navigation: NavController) {
    Row(modifier = Modifier.fillMaxWidth()) {
        // Navigates forward to the "main" route instead of popping the back stack.
        TextButton(onClick = { navigation.navigate("main") }) { Text(stringResource(R.string.close)) }
    }
}

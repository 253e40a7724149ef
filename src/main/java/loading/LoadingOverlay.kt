/*
 * Covers its parent with black at 30% opacity and a centred spinner from Material, not Material 3.
 * The empty clickable handler consumes taps so controls beneath don't react, but only where the
 * overlay is stacked on top of them.
 */
package loading

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** Dims the screen and takes its taps while something is running. */
@Composable
fun LoadingOverlay() {
    Box(
        modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.3f)).clickable(enabled = true) { },
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator()
    }
}

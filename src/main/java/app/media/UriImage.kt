/*
 * Draws a Uri's image, which Coil loads asynchronously.
 */
package app.media

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coil.compose.AsyncImage

/** An image loaded from a content or file Uri. */
@Composable
fun UriImage(uri: Uri, modifier: Modifier) {
    // A null contentDescription marks the image as decorative to accessibility services.
    AsyncImage(model = uri, contentDescription = null, modifier = modifier)
}

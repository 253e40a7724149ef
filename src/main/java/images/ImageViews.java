/*
 * Calls Compose's Image exactly as Images.image does, with null in the colour filter's place.
 * changed and defaults go through unchanged, so the caller's mask decides which of alignment,
 * scale and alpha keep their defaults.
 */
package images;

import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;

/** Image of a painter; the colour filter is left at its default. */
public final class ImageViews {
    private ImageViews() {
    }

    public static void image(Painter painter, String contentDescription, Modifier modifier, Alignment alignment,
                             ContentScale contentScale, float alpha, Composer composer, int changed, int defaults) {
        ImageKt.Image(painter, contentDescription, modifier, alignment, contentScale, alpha, null, composer, changed, defaults);
    }
}

/*
 * Turns a drawable id into a Painter for Java callers, passing the composer and changed flags
 * straight to painterResource.
 */
package resources;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

/** painterResource for a drawable id. */
public final class ImageResources {
    private ImageResources() {
    }

    public static Painter painter(int id, Composer composer, int changed) {
        return PainterResources_androidKt.painterResource(id, composer, changed);
    }
}

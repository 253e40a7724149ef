/*
 * Loads a drawable resource as a Painter for Java callers. load and painterResource are two names
 * for the same call, and each passes the id, composer and changed flags straight through.
 */
package painting;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

/** Compose's painterResource. */
public final class PainterResources {
    private PainterResources() {
    }

    public static Painter load(int id, Composer composer, int changed) {
        return PainterResources_androidKt.painterResource(id, composer, changed);
    }

    public static Painter painterResource(int id, Composer composer, int changed) {
        return PainterResources_androidKt.painterResource(id, composer, changed);
    }
}

/*
 * Two static forwarders for Java: image goes through Images to Compose's Image with no colour
 * filter, and bottomBar draws AppBottomBar for the given NavController. Both pass the caller's
 * composer and changed flags on; image also passes the default mask, whose bits mark the
 * parameters left at their defaults.
 */
package images;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;
import androidx.navigation.NavController;
import components.AppBottomBarKt;

/** Compose's Image (as images.Images) and the pages' bottom bar (components.AppBottomBar). */
public final class ImageComposables {
    private ImageComposables() {
    }

    public static void image(Painter painter, String contentDescription, Modifier modifier, Alignment alignment,
            ContentScale contentScale, float alpha, Composer composer, int changed, int defaults) {
        Images.image(painter, contentDescription, modifier, alignment, contentScale, alpha, composer, changed, defaults);
    }

    public static void bottomBar(NavController navigation, Composer composer, int changed) {
        AppBottomBarKt.AppBottomBar(navigation, composer, changed);
    }
}

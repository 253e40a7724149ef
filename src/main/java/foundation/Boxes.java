/*
 * Static forwarders for Java: box draws a Box with no content using the caller's composer and
 * flags, and boxMeasurePolicy goes through layout.Boxes to the library's possibly cached policy.
 */
package foundation;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

/** Compose's Box and its measure policy, as layout.Boxes. */
public final class Boxes {
    private Boxes() {
    }

    public static void box(Modifier modifier, Composer composer, int changed) {
        BoxKt.Box(modifier, composer, changed);
    }

    public static MeasurePolicy boxMeasurePolicy(Alignment alignment, boolean propagateMinConstraints) {
        return layout.Boxes.measurePolicy(alignment, propagateMinConstraints);
    }
}

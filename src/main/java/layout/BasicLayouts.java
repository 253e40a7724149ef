/*
 * spacer draws nothing and only takes up the size its modifier gives; boxPolicy asks the library
 * for Box's measure policy, which for common alignments may be a shared cached instance rather
 * than a new one.
 */
package layout;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

/** Spacer and the Box measure policy, as the inlined layouts call them. */
public final class BasicLayouts {
    private BasicLayouts() {
    }

    public static void spacer(Modifier modifier, Composer composer, int changed) {
        SpacerKt.Spacer(modifier, composer, changed);
    }

    public static MeasurePolicy boxPolicy(Alignment alignment, boolean propagateMinConstraints) {
        return BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
    }
}

/*
 * Makes the same call as BasicLayouts.boxPolicy and returns the policy without drawing anything;
 * setting propagateMinConstraints to true passes the box's minimum size on to its children.
 */
package layout;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** Box's measure policy for an alignment, the library's cached one where it has it. */
public final class BoxLayouts {
    private BoxLayouts() {
    }

    public static MeasurePolicy measurePolicy(Alignment alignment, boolean propagateMinConstraints) {
        return BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
    }
}

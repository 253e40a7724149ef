/*
 * Makes the same call as ColumnPolicies.column and foundation.ColumnLayout: the policy is
 * remembered through the caller's composer, so the changed flags must say whether arrangement and
 * alignment changed.
 */
package layout;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** Column's remembered measure policy, with the composer and flags the compiler passes. */
public final class ColumnLayouts {
    private ColumnLayouts() {
    }

    public static MeasurePolicy measurePolicy(Arrangement.Vertical arrangement, Alignment.Horizontal alignment,
            Composer composer, int changed) {
        return ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed);
    }
}

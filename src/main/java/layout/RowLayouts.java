/*
 * Makes the same call as foundation.RowLayout: the Row policy is remembered under the arrangement
 * and alignment passed in, using the caller's composer and changed flags.
 */
package layout;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** Row's remembered measure policy, with the composer and flags the compiler passes. */
public final class RowLayouts {
    private RowLayouts() {
    }

    public static MeasurePolicy measurePolicy(Arrangement.Horizontal arrangement, Alignment.Vertical alignment,
            Composer composer, int changed) {
        return RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed);
    }
}

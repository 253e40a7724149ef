/*
 * Keeps one shared box measure policy that places children at the top start.
 */
package boxlayout

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import layout.Boxes

/** The measure policy of UiHelpers.contentBox: children at the top start, the box as big as the biggest. */
object FixedMeasurePolicy {
    /**
     * Built once. False keeps the box's minimum size from being passed down to its children.
     */
    @JvmField val instance: MeasurePolicy = Boxes.measurePolicy(Alignment.TopStart, false)
}

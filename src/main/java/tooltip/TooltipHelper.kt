/*
 * Attaches or clears a view's tooltip through TooltipCompat when constructed or hidden.
 */
package tooltip

import android.view.View
import androidx.appcompat.widget.TooltipCompat

/**
 * AppCompat's tooltip handler below API 26. Its instances and the shown and pending ones are
 * private to the library: a new helper hands the text to TooltipCompat, which installs the
 * library's own handler, and the library tracks its active and pending handlers itself.
 */
class TooltipHelper(@JvmField val anchor: View, tooltipText: CharSequence?) {
    init {
        TooltipCompat.setTooltipText(anchor, tooltipText)
    }

    /**
     * Null text removes the tooltip from the anchor.
     */
    fun hide() = TooltipCompat.setTooltipText(anchor, null)

    companion object {
        @JvmField var sActiveHelper: TooltipHelper? = null
        @JvmField var sPendingHelper: TooltipHelper? = null

        // Replaces the stored active helper, null clearing it; the previous helper is not hidden
        // here.
        @JvmStatic
        fun setActiveHelper(helper: TooltipHelper?) {
            sActiveHelper = helper
        }
    }
}

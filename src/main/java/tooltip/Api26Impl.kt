/*
 * Sets a view's tooltip through the platform property; callers must check for API 26 first, as
 * RequiresApi marks.
 */
package tooltip

import android.os.Build
import android.view.View
import androidx.annotation.RequiresApi

/** The platform's View.setTooltipText (API 26). */
object Api26Impl {
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.O)
    fun setTooltipText(view: View, tooltipText: CharSequence?) {
        view.tooltipText = tooltipText
    }
}

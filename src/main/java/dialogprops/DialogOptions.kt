/*
 * Builds dialog properties from three flags, reordering them into the constructor's order.
 */
package dialogprops

import androidx.compose.runtime.Composer
import androidx.compose.ui.window.DialogProperties

/** DialogProperties: platform width, dismissal by back press and by a click outside. */
object DialogOptions {
    /**
     * For example, (composer, false, true, true, 0) gives a dialog that is not limited to the
     * platform width and that back press and outside clicks dismiss.
     */
    @JvmStatic
    fun create(composer: Composer, usePlatformDefaultWidth: Boolean, dismissOnBackPress: Boolean, dismissOnClickOutside: Boolean, mask: Int) =
        DialogProperties(dismissOnBackPress, dismissOnClickOutside, usePlatformDefaultWidth)
}

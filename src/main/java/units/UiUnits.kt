/*
 * Java-callable helpers: sp conversion, and drawing the text selection handle from outside a
 * composable function by invoking a composable lambda with the caller's composer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package units

import androidx.compose.foundation.text.selection.OffsetProvider
import androidx.compose.foundation.text.selection.SelectionHandle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.ResolvedTextDirection
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** Int.sp, and the text selection handle drawn with the caller's composer. */
object UiUnits {
    @JvmStatic fun sp(value: Int): TextUnit = value.sp

    /** The library's SelectionHandle; a 0 touch-target size leaves it at its default. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun selectionHandle(
        provider: OffsetProvider, isStartHandle: Boolean, direction: ResolvedTextDirection, handlesCrossed: Boolean,
        minTouchTargetSize: Long, modifier: Modifier, composer: Composer, changed: Int,
    ) {
        // The size arrives as DpSize's packed Long; 0 maps to DpSize.Unspecified and any other
        // value is wrapped as is, so a zero-by-zero size cannot be passed.
        val size = if (minTouchTargetSize == 0L) DpSize.Unspecified else DpSize(minTouchTargetSize)
        // Casting this composable lambda to a (Composer, Int) function lets the caller's composer
        // and changed flags be supplied directly.
        val handle: @Composable () -> Unit = { SelectionHandle(provider, isStartHandle, direction, handlesCrossed, size, modifier) }
        (handle as (Composer, Int) -> Unit)(composer, changed)
    }
}

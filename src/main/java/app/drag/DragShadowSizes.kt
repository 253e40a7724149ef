/*
 * Lets callers work with plain Long, Float and Int values in place of Compose's Size and Dp value
 * classes.
 */
@file:JvmName("DragShadowSizes")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.drag

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

// Java-callable forms of the library members DragShadow uses whose JVM names are mangled.

fun getPackedSize(params: CanvasDrawScope.DrawParams): Long = params.size.packedValue

fun setPackedSize(params: CanvasDrawScope.DrawParams, size: Long) {
    // Size(Long) unpacks the same encoding getPackedSize returns, so a value read there can be
    // written back unchanged.
    params.size = Size(size)
}

/**
 * Scales the dp value by the density, then rounds to the nearest whole pixel.
 */
fun roundToPx(density: Density, dp: Float): Int = with(density) { Dp(dp).roundToPx() }

/*
 * Extends the platform TextPaint with setters that take Compose styling values. Each value is
 * applied only when it differs from the one last applied, and the last values are cached in
 * private fields. Compose-style properties are written through a lazily created AndroidPaint that
 * wraps this same paint, so writes through the wrapper and direct TextPaint calls change one
 * object. A solid brush becomes a plain color and clears any shader, while a shader brush builds
 * its shader through derived state keyed on the brush and the size. The suppressed visibility
 * checks allow the imported setAlpha and modulate helpers to be used.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.text

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.AndroidPaint
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.platform.setAlpha
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.modulate
import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint

/**
 * TextPaint that remembers the brush, color, draw style, shadow and text decoration last applied,
 * so that unchanged values are not set again.
 */
internal class StyledTextPaint(flags: Int) : TextPaint(flags) {

    /**
     * These hold the last applied values, and each setter compares against them to skip repeated
     * native paint updates.
     */
    private var alpha: Int = 0
    private var textDecoration: TextDecoration? = null
    private var shadow: Shadow? = null
    private var drawStyle: DrawStyle? = null
    private var color: Color? = null

    private var delegateInstance: AndroidPaint? = null
    /**
     * Built on first use and then reused, so each paint wraps a single AndroidPaint instance.
     */
    private val delegate: AndroidPaint
        get() = delegateInstance ?: AndroidPaint(this).also { delegateInstance = it }

    /**
     * The brush and size the current shader was built for. Together with shaderState they form the
     * cache that setBrush checks, and all three are cleared together when a color replaces the
     * shader.
     */
    private var brush: Brush? = null
    private var shaderState: State<Shader>? = null
    private var shaderSize: Size? = null

    /**
     * size is a packed Size value and alpha is the opacity applied to the brush. Brushes that are
     * neither solid nor shader brushes are ignored.
     */
    internal fun setBrush(brush: Brush?, size: Long, alpha: Float) {
        when (brush) {
            // A null brush drops the cached shader and removes it from the paint, leaving the
            // current color in place.
            null -> {
                shaderState = null
                this@StyledTextPaint.brush = null
                shaderSize = null
                shader = null
            }
            is SolidColor -> {
                // The alpha is folded into the solid color; for example, opaque red with alpha 0.5
                // gives red at half opacity. applyColor then removes any shader.
                applyColor(brush.value.modulate(alpha).value.toLong())
            }
            is ShaderBrush -> {
                // The shader is rebuilt only when the brush or the size differs from the cached
                // ones, or when no size is cached yet.
                if (this@StyledTextPaint.brush != brush || shaderSize == null || shaderSize!!.packedValue != size) {
                    // 9205357640488583168L packs NaN into both dimensions: the size is unspecified
                    if (size != 9205357640488583168L) {
                        shaderSize = Size(size)
                        this@StyledTextPaint.brush = brush
                        // The lambda captures this brush and size, so any later change creates a
                        // new state rather than updating this one.
                        shaderState = derivedStateOf { brush.createShader(Size(size)) }
                    }
                }
                // Applies whatever shader is cached, or clears it when the cache is empty.
                delegate.shader = shaderState?.value

                // Forgetting the color makes the next solid brush reapply its color, because
                // applyColor treats a null cache as changed.
                color = null
                this@StyledTextPaint.setAlpha(alpha)
            }

            else -> {

            }
        }
    }

    /**
     * Writes through the framework paint only when the value differs from the cached one.
     */
    private fun applyAlpha(alpha: Int) {
        if (alpha != this.alpha) {
            delegate.asFrameworkPaint().alpha = alpha
            this.alpha = alpha
        }
    }

    /**
     * color is a packed Color value; the value 16L is ignored and leaves the paint as it was.
     */
    private fun applyColor(color: Long) {
        if (this.color == null || this.color!!.value.toLong() != color) {
            if (color != 16L) {
                this.color = Color(color.toULong())
                // Setting a color also drops the shader and its cache, because a shader on the
                // paint would take precedence over the color.
                setColor(this.color!!.toArgb())
                shaderState = null
                brush = null
                shaderSize = null
                shader = null
            }
        }
    }

    /**
     * Applies the draw style: fill, or stroke together with the stroke settings of the style.
     */
    fun setDrawStyle(d: DrawStyle?) {
        // A null style leaves the paint unchanged, and a style equal to the cached one is skipped.
        if (d != null) {
            if (drawStyle != d) {
                drawStyle = d
                // Fill is set directly on this paint, while the stroke settings below go through
                // the delegate. Any other DrawStyle is only cached.
                if (d == Fill) {
                    style = Paint.Style.FILL
                } else {
                    if (d is Stroke) {
                        // stroke painting style
                        delegate.style = PaintingStyle.Stroke
                        val g = d as Stroke
                        delegate.strokeWidth = g.width
                        delegate.asFrameworkPaint().strokeMiter = g.miter
                        delegate.strokeJoin = g.join
                        delegate.strokeCap = g.cap
                        // Any path effect is cleared rather than taken from the Stroke.
                        delegate.asFrameworkPaint().pathEffect = null
                    }
                }
            }
        }
    }

    /**
     * Applies the shadow, clearing the shadow layer for [Shadow.None].
     */
    fun setShadow(s: Shadow?) {
        // A null shadow is ignored, and an equal one is skipped.
        if (s != null) {
            if (shadow != s) {
                shadow = s
                if (s == Shadow.None) {
                    clearShadowLayer()
                } else {
                    // A blur radius of 0 is passed as Float.MIN_VALUE, because the platform
                    // removes the shadow layer when the radius is 0.
                    if (shadow!!.blurRadius == 0f) {
                        setShadowLayer(
                            Float.MIN_VALUE,
                            shadow!!.offset.x,
                            shadow!!.offset.y,
                            shadow!!.color.toArgb()
                        )
                    } else {
                        setShadowLayer(
                            shadow!!.blurRadius,
                            shadow!!.offset.x,
                            shadow!!.offset.y,
                            shadow!!.color.toArgb()
                        )
                    }
                }
            }
        }
    }

    /**
     * set text-decoration (eg. underline, line-through)
     */
    fun setTextDecoration(t: TextDecoration?) {
        // A null decoration leaves both flags as they are.
        if (t != null) {
            if (textDecoration != t) {
                textDecoration = t
                // bit 1: underline, bit 2: line-through
                isUnderlineText = (textDecoration!!.mask or 1) == textDecoration!!.mask
                isStrikeThruText = (textDecoration!!.mask or 2) == textDecoration!!.mask
            }
        }
    }
}

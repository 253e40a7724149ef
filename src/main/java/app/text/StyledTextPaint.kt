package app.text

import M.C_2
import T0.l_2
import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import app.util2.AppUtils
import f0.H_2
import f0.I_2
import f0.L_2
import f0.p_2
import x5.s_2

/**
 * TextPaint that remembers the brush, color, draw style, shadow and text decoration last applied,
 * so that unchanged values are not set again.
 */
internal class StyledTextPaint(flags: Int) : TextPaint(flags) {

    private var alpha: Int = 0
    private var textDecoration: l_2? = null
    private var shadow: I_2? = null
    private var drawStyle: h0.c_2? = null
    private var color: p_2? = null

    private var delegateInstance: s_2? = null
    /**
     * Built on first use and then reused, so each paint wraps a single s_2 instance.
     */
    private val delegate: s_2
        get() = delegateInstance ?: s_2(this).also { delegateInstance = it }

    private var brush: f0.l_2? = null
    private var shaderState: C_2? = null
    private var shaderSize: e0.e? = null

    internal fun setBrush(brush: f0.l_2?, size: Long, alpha: Float) {
        when (brush) {
            null -> {
                shaderState = null
                this@StyledTextPaint.brush = null
                shaderSize = null
                shader = null
            }
            is L_2 -> {
                // A solid brush goes through applyColor, which also drops any cached shader and
                // brush.
                applyColor(AppUtils.scaleDimension(alpha, brush.e))
            }
            is H_2 -> {
                // The shader is rebuilt only when the brush changes, no size is recorded yet, or
                // the size differs.
                if (this@StyledTextPaint.brush != brush || shaderSize == null || !e0.e.a(shaderSize!!.a, size)) {
                    // 9205357640488583168L packs NaN into both dimensions: the size is unspecified
                    if (size != 9205357640488583168L) {
                        shaderSize = e0.e(size)
                        this@StyledTextPaint.brush = brush
                        shaderState = M.b_2.n(ShaderFactory(brush, size, 0))
                    }
                }
                // The cached shader is applied on every call, even when it was not rebuilt here.
                delegate.p(shaderState?.value as Shader?)

                // Forgetting the color makes the next applyColor set it again instead of skipping
                // it as unchanged.
                color = null
                TextPaintAlpha.update(this@StyledTextPaint, alpha)
            }

            else -> {

            }
        }
    }

    private fun applyAlpha(alpha: Int) {
        if (alpha != this.alpha) {
            delegate.l(alpha)
            this.alpha = alpha
        }
    }

    private fun applyColor(color: Long) {
        if (this.color == null || !p_2.d(this.color!!.a, color)) {
            // A color of 16L is never applied and leaves the cached color and shader untouched.
            if (color != 16L) {
                this.color = p_2(color)
                setColor(f0.l_2.w(color))
                // Clearing the brush makes the next shader brush fail the equality check and be
                // rebuilt.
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
    fun setDrawStyle(d: h0.c_2?) {
        // A null style is ignored and the previous style stays in effect.
        if (d != null) {
            if (drawStyle != d) {
                drawStyle = d
                if (d == h0.f_2.b) {
                    style = Paint.Style.FILL
                } else {
                    // Other styles are recorded but change nothing on the paint.
                    if (d is h0.g) {
                        // stroke painting style
                        delegate.t(1)
                        val g = d as h0.g
                        delegate.s(g.b)
                        (delegate.b as Paint).setStrokeMiter(g.c)
                        delegate.r(g.e)
                        delegate.q(g.d)
                        (delegate.b as Paint).pathEffect = null
                    }
                }
            }
        }
    }

    /**
     * Applies the shadow, clearing the shadow layer for [I_2.d].
     */
    fun setShadow(s: I_2?) {
        if (s != null) {
            if (shadow != s) {
                shadow = s
                if (s == I_2.d) {
                    clearShadowLayer()
                } else {
                    // b packs the x offset in the high 32 bits and the y offset in the low 32 bits
                    if (shadow!!.c == 0f) {
                        // Android removes the shadow layer when the radius is 0, so the smallest
                        // positive radius keeps a sharp shadow.
                        setShadowLayer(
                            Float.MIN_VALUE,
                            Float.fromBits((shadow!!.b shr 32).toInt()),
                            Float.fromBits((shadow!!.b and 0xffffffffL).toInt()),
                            f0.l_2.w(shadow!!.a)
                        )
                    } else {
                        setShadowLayer(
                            shadow!!.c,
                            Float.fromBits((shadow!!.b shr 32).toInt()),
                            Float.fromBits((shadow!!.b and 0xffffffffL).toInt()),
                            f0.l_2.w(shadow!!.a)
                        )
                    }
                }
            }
        }
    }

    /**
     * set text-decoration (eg. underline, line-through)
     */
    fun setTextDecoration(t: l_2?) {
        if (t != null) {
            if (textDecoration != t) {
                textDecoration = t
                // bit 1: underline, bit 2: line-through
                isUnderlineText = (textDecoration!!.a or 1) == textDecoration!!.a
                isStrikeThruText = (textDecoration!!.a or 2) == textDecoration!!.a
            }
        }
    }
}

/*
 * Calls Material 3's Text through reflection: textMethod finds Text's compiled static method once,
 * by name and exact parameter list, and each text call invokes it. The first overload takes
 * colour, font size, letter spacing and line height as packed longs; the second unpacks Color and
 * TextUnit into those longs and delegates.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package material

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import java.lang.reflect.Method

/**
 * Material 3's Text(String, ...) as the compiler calls it: packed colour and sizes, the composer,
 * the changed flags and the default mask, handed on unchanged (font style, family, decoration and
 * the layout callback are left to their defaults, whose mask bits every caller sets).
 */
object Texts {
    /**
     * Resolved on first use, so if the library's compiled name or parameters differ,
     * NoSuchMethodException comes at the first text call, not at startup.
     */
    private val textMethod: Method by lazy {
        val long = Long::class.javaPrimitiveType
        val int = Int::class.javaPrimitiveType
        // The parameter list must match the compiled signature exactly, ending in the composer and
        // three flag ints.
        Class.forName("androidx.compose.material3.TextKt").getMethod(
            "Text--4IGK_g", String::class.java, Modifier::class.java, long, long,
            androidx.compose.ui.text.font.FontStyle::class.java, FontWeight::class.java,
            androidx.compose.ui.text.font.FontFamily::class.java, long,
            androidx.compose.ui.text.style.TextDecoration::class.java, TextAlign::class.java, long, int,
            Boolean::class.javaPrimitiveType, int, int, Function1::class.java, TextStyle::class.java,
            Composer::class.java, int, int, int,
        )
    }

    @JvmStatic
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?, letterSpacing: Long,
        textAlign: TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        style: TextStyle?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) {
        // The null receiver means a static call; nulls fill font style, family, decoration and the
        // layout callback, which the mask leaves at their defaults.
        textMethod.invoke(
            null, text, modifier, color, fontSize, null, fontWeight, null, letterSpacing, null, textAlign, lineHeight,
            overflow, softWrap, maxLines, minLines, null, style, composer, changed, changed1, defaults,
        )
    }

    /**
     * The 64 bits of color.value become the long unchanged, and packedValue is the TextUnit's raw
     * long.
     */
    fun text(
        text: String, modifier: Modifier?, color: Color, fontSize: TextUnit, fontWeight: FontWeight?, letterSpacing: Long,
        textAlign: TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        style: TextStyle?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = text(
        text, modifier, color.value.toLong(), fontSize.packedValue, fontWeight, letterSpacing, textAlign, lineHeight,
        overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, defaults,
    )
}

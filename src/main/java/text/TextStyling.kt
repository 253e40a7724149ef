/*
 * Builds a TextStyle in which three parameters can be left unspecified through bits of a mask
 * instead of default arguments. The first overload takes line height as a TextUnit; the second
 * takes its packed Long and wraps it before delegating.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package text

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

/**
 * A TextStyle from colour, size, weight, letter spacing, alignment and line height; [mask] is the
 * TextStyle constructor's default mask: a set bit leaves that parameter at its default
 * (bit 7 letter spacing, bit 15 alignment, bit 17 line height).
 */
fun TextStyling(
    color: Color, fontSize: TextUnit, fontWeight: FontWeight?, letterSpacing: Long, textAlign: Int,
    lineHeight: TextUnit, mask: Int,
): TextStyle = TextStyle(
    color = color,
    fontSize = fontSize,
    fontWeight = fontWeight,
    letterSpacing = if (mask and (1 shl 7) != 0) TextUnit.Unspecified else TextUnit(letterSpacing),
    textAlign = if (mask and (1 shl 15) != 0) TextAlign.Unspecified else TextAlign(textAlign),
    lineHeight = if (mask and (1 shl 17) != 0) TextUnit.Unspecified else lineHeight,
)

/**
 * With bit 17 set, e.g. mask 131072, lineHeight becomes Unspecified whatever Long is passed,
 * though the wrapping still happens first.
 */
fun TextStyling(
    color: Color, fontSize: TextUnit, fontWeight: FontWeight?, letterSpacing: Long, textAlign: Int,
    lineHeight: Long, mask: Int,
): TextStyle = TextStyling(color, fontSize, fontWeight, letterSpacing, textAlign, TextUnit(lineHeight), mask)

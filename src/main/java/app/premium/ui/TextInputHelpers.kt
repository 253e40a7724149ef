@file:JvmMultifileClass
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
@file:JvmName("AppUiUtils")

package app.premium.ui

import android.view.KeyEvent
import android.view.inputmethod.ExtractedText
import androidx.compose.foundation.text.modifiers.MinLinesConstrainer
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import java.lang.reflect.Field

var cachedField: Field? = null
var cachedFieldLoaded = false
var cachedClass: Class<*>? = null
var cachedClassLoaded = false
var cachedSecondField: Field? = null
var cachedSecondFieldLoaded = false
var cachedThirdField: Field? = null
var cachedThirdFieldLoaded = false

/**
 * Worked values with totalLength 10. cursorOffset 3 and delta 8 give 7 both ways. cursorOffset 3
 * and delta 20 give 10 forward and 7 backward. cursorOffset 8 and delta 5 give 0 forward and -3
 * backward.
 */
fun clampOffset(totalLength: Int, cursorOffset: Int, delta: Int, isForward: Boolean): Int {
    // Once cursorOffset reaches delta, the result is 0 forward and zero or negative backward.
    if (cursorOffset >= delta) {
        return if (isForward) 0 else delta - cursorOffset
    }
    if (if (!isForward) cursorOffset <= totalLength else delta - cursorOffset > totalLength) {
        if (!isForward) {
            return totalLength - cursorOffset
        }
    } else {
        if (if (isForward) cursorOffset > totalLength else delta - cursorOffset <= totalLength) {
            return if (isForward) delta - cursorOffset else 0
        }
        if (isForward) {
            return totalLength - cursorOffset
        }
    }
    return totalLength
}

/**
 * Returns [previous] or the last created params when they match the given inputs; otherwise
 * creates new params with the style resolved for [layoutDirection] and remembers them.
 */
fun obtainMeasureParams(
    previous: MinLinesConstrainer?,
    layoutDirection: LayoutDirection,
    style: TextStyle,
    density: Density,
    fontFamilyResolver: FontFamily.Resolver
): MinLinesConstrainer {
    // Density is compared by density alone and the resolver by identity; the library keeps the
    // one shared last slot that every miss replaces.
    return MinLinesConstrainer.from(previous, layoutDirection, style, density, fontFamilyResolver)
}

/**
 * Converts a key event's key code to a [Key]
 */
fun keyEventToKeyCode(event: KeyEvent): Key {
    return Key(event.keyCode)
}

/**
 * Converts a raw key event action to a [KeyEventType]
 */
fun keyActionType(event: KeyEvent): KeyEventType {
    // ACTION_MULTIPLE and any other action map to Unknown.
    return when (event.action) {
        KeyEvent.ACTION_DOWN -> KeyEventType.KeyDown
        KeyEvent.ACTION_UP -> KeyEventType.KeyUp
        else -> KeyEventType.Unknown
    }
}

fun Int.isPunctuation(): Boolean {
    // Takes a code point. Symbols such as '+' or '$' are not counted as punctuation.
    val category = Character.getType(this)
    return category == Character.CONNECTOR_PUNCTUATION.toInt() ||
            category == Character.DASH_PUNCTUATION.toInt() ||
            category == Character.END_PUNCTUATION.toInt() ||
            category == Character.FINAL_QUOTE_PUNCTUATION.toInt() ||
            category == Character.INITIAL_QUOTE_PUNCTUATION.toInt() ||
            category == Character.OTHER_PUNCTUATION.toInt() ||
            category == Character.START_PUNCTUATION.toInt()
}

fun toExtractedText(value: TextFieldValue) = ExtractedText().apply {
    text = value.annotatedString.text
    startOffset = 0
    partialEndOffset = text.length
    partialStartOffset = -1 // -1 means no partial text.
    val selection = value.selection
    // Using min and max keeps start no greater than end even for a selection made backwards.
    selectionStart = selection.min
    selectionEnd = selection.max
    // The single-line flag is set only when there is no newline, so empty text counts as single
    // line.
    flags = if (!value.annotatedString.text.contains('\n')) {
        ExtractedText.FLAG_SINGLE_LINE
    } else {
        0
    }
}

/*
 * Attaches a pointer handler whose coroutine restarts when key changes; block is cast to a suspend
 * receiver lambda, so it must really be one.
 */
package input

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput

/** Modifier.pointerInput keyed on one value. */
object PointerInputs {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun pointerInput(modifier: Modifier, key: Any?, block: Function2<Any?, Any?, Any?>): Modifier =
        modifier.pointerInput(key, block as suspend PointerInputScope.() -> Unit)
}

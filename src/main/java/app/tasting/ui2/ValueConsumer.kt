/*
 * Provides three shared callbacks, one per kind. The frame-time consumer is passed to
 * withFrameMillis only to wait for a frame.
 */
package app.tasting.ui2

import androidx.compose.ui.text.input.ImeAction
import kotlin.jvm.internal.Lambda

// Callbacks that do nothing beyond checking the type of their argument
class ValueConsumer(arity: Int, val kind: Int) : Lambda<Unit>(arity), (Any?) -> Unit {
    companion object {
        @JvmField
        val longConsumer: ValueConsumer = ValueConsumer(1, 0)

        @JvmField
        val listConsumer: ValueConsumer = ValueConsumer(1, 1)

        @JvmField
        val stateConsumer: ValueConsumer = ValueConsumer(1, 2)
    }

    override fun invoke(value: Any?) {
        when (kind) {
            // A value of any other type throws ClassCastException. Every kind above 1 expects an
            // ImeAction.
            0 -> (value as Number).toLong()
            1 -> value as List<*>
            else -> value as ImeAction
        }
    }
}

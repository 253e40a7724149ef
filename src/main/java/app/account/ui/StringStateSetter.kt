/*
 * Writes each received string into state; both kind branches make the same assignment.
 */
package app.account.ui

import androidx.compose.runtime.MutableState

class StringStateSetter(val state: MutableState<String>, val kind: Int) : (String) -> Unit {
    override fun invoke(value: String) {
        when (kind) {
            0 -> state.value = value
            else -> state.value = value
        }
    }
}

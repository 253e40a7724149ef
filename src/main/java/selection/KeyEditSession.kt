/*
 * Starts its selection and composition from the given value; commands change only these copies,
 * and value itself stays as it was given.
 */
package selection

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

/**
 * A key command's working copy of the text field value (Compose foundation's
 * TextFieldPreparedSelection): commands move [selection] and [composition]; the caller pushes
 * back what changed.
 */
class KeyEditSession(
    val value: TextFieldValue,
    val inputConfig: Any?,
    val snapshot: Any?,
    val pendingKeyState: Any?,
) {
    var selection: TextRange = value.selection
    /**
     * Null when the value has no composing region.
     */
    var composition: TextRange? = value.composition
}

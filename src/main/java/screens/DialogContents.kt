/*
 * Defines two dialog bodies, each an object that runs its composable content when it is called
 * with a composer and flags. NicknameContent keeps an editable copy of the nickname;
 * ConfirmContent offers only cancel and OK.
 */
package screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/** The nickname dialog's content: the nickname, edited from [pseudo]; OK hands it on and closes. */
class NicknameContent(
    private val onClose: () -> Unit,
    private val pseudo: String,
    private val setNickname: (String) -> Unit,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    /**
     * remember has no key, so the copy starts from pseudo once, and later pseudo values are not
     * picked up while it stays composed.
     */
    private val content: @Composable () -> Unit = {
        var nickname by remember { mutableStateOf(pseudo) }
        Column(Modifier.background(Color.White, RoundedCornerShape(8.dp)).padding(20.dp)) {
            // Each keystroke writes the remembered state so the field shows the edit; nothing
            // leaves the dialog yet.
            OutlinedTextField(value = nickname, onValueChange = { nickname = it }, singleLine = true)
            Row {
                TextButton(onClick = onClose) { Text(stringResource(android.R.string.cancel)) }
                // The edited text is handed on before the dialog closes; cancel closes without
                // handing anything on.
                TextButton(onClick = { setNickname(nickname); onClose() }) { Text(stringResource(android.R.string.ok)) }
            }
        }
    }

    /**
     * Runs the composable content as a function of composer and flags.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = (content as (Composer, Int) -> Unit)(composer, changed)
}

/** The confirm dialog's content: OK runs [onClick], cancel [onDismiss]. */
class ConfirmContent(
    private val onDismiss: () -> Unit,
    private val onClick: () -> Unit,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    private val content: @Composable () -> Unit = {
        Row(Modifier.background(Color.White, RoundedCornerShape(8.dp)).padding(20.dp)) {
            TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.cancel)) }
            // OK only runs onClick; closing the dialog afterwards is left to onClick.
            TextButton(onClick = onClick) { Text(stringResource(android.R.string.ok)) }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = (content as (Composer, Int) -> Unit)(composer, changed)
}

/*
 * Supplies the bodies of two account dialogs: the sign-in card delegates to a remembered
 * ScreenLambda, and the nickname card keeps an editable copy of the nickname that it reports only
 * on save.
 */
package app.premium.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.tasting5.MainViewModel
import app.ui.screens.ScreenLambda
import com.bravavex.mibetra.R
import theme.AccentColor

/** The sign-in dialog's card: the login form of ScreenLambda kind 2, its Google button on signInWithGoogle. */
@Composable
fun SignInDialogContent(viewModel: MainViewModel, signInWithGoogle: () -> Unit) {
    // Rebuilt only when the view model or the Google callback changes, so recompositions reuse the
    // same form.
    val form = remember(viewModel, signInWithGoogle) { ScreenLambda(2, viewModel, signInWithGoogle) }
    // Invoked with the current composer, so the form emits its content into this dialog's
    // composition.
    form.invoke(currentComposer, 0)
}

/** The nickname dialog's card: a field starting at pseudo; saving hands the text to setNickname. */
@Composable
fun NicknameDialogContent(onClose: () -> Unit, pseudo: String, setNickname: (String) -> Unit) {
    // Keyed on pseudo: a new starting nickname resets the field and drops unsaved typing, while
    // other recompositions keep the edits.
    val text = remember(pseudo) { mutableStateOf(pseudo) }
    // Capped at 600dp wide so the white rounded card stays narrow on wide screens.
    Column(
        modifier = Modifier.widthIn(max = 600.dp).fillMaxWidth()
            .background(Color.White, RoundedCornerShape(8.dp)).padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(15.dp)
    ) {
        Text(text = stringResource(R.string.nickname_title), color = AccentColor, fontSize = 20.sp)
        OutlinedTextField(
            value = text.value,
            onValueChange = { text.value = it },
            modifier = Modifier.fillMaxWidth(),
            singleLine = true
        )
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            TextButton(onClick = onClose) { Text(stringResource(R.string.nickname_cancel)) }
            // Hands over the text as typed, even when it is empty or unchanged; saving does not
            // call onClose.
            TextButton(onClick = { setNickname(text.value) }) { Text(stringResource(R.string.nickname_save)) }
        }
    }
}

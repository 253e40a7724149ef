package app.billing

import android.support.v4.media.session.b_2
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.R
import app.account.ui.AccountActionLambda
import app.account.ui.ProfileLoader
import app.premium.ui.TitledIconRow
import app.tasting5.MainViewModel
import app.ui.screens.AuthActionRunner
import app.ui.screens.AuthStateHandler
import app.ui.screens.KeyedSettingsAction
import app.ui.screens.TextFieldContent
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions

/**
 * "settings" and "settings/score" (opened with the scoring dialog shown): the nickname row, the
 * scoring system (TextFieldContent kind 8), list style (6) and export format (7) rows on the
 * profile ProfileLoader reads into MainViewModel.
 */
@Composable
fun SettingsDialogContent(navController: NavController, openScoreDialog: Boolean = false) {
    val viewModel: MainViewModel = viewModel()
    LaunchedEffect(Unit) {
        ProfileLoader(viewModel, null).load()
        if (openScoreDialog) AccountActionLambda(viewModel, 0)()
    }
    Column(Modifier.fillMaxSize().background(Color.White), horizontalAlignment = Alignment.CenterHorizontally) {
        TitledIconRow(title = stringResource(R.string.settings_title), iconRes = 2131231149, onClick = { navController.popBackStack() })
        LazyColumn(Modifier.fillMaxSize()) {
            item {
                b_2.b(R.drawable.ic_settings_nickname, stringResource(R.string.settings_nickname), viewModel.title.value) {
                    viewModel.showSearch.value = true
                }
            }
            item { TextFieldContent(8, viewModel).itemContent(this) }
            item { TextFieldContent(6, viewModel).itemContent(this) }
            item { TextFieldContent(7, viewModel).itemContent(this) }
        }
    }
    // The nickname dialog (KeyedSettingsAction kind 0): the text goes to subtitle, AuthActionRunner 3
    // saves it (cloud signed in, local user signed out) and AccountActionLambda 4 closes it.
    if (viewModel.showSearch.value) {
        val setNickname = { nickname: String -> AuthStateHandler(viewModel, 0)(nickname); AuthActionRunner(viewModel, 3)() }
        KeyedSettingsAction(viewModel.title.value, setNickname, { viewModel.showSearch.value = false }, 0, 0)
            .invoke(currentComposer, 0)
    }
    if (viewModel.isEnabled.value) {
        AlertDialog(
            onDismissRequest = AccountActionLambda(viewModel, 1),
            confirmButton = {},
            title = { Text(stringResource(R.string.hint_limit)) },
            text = {
                Column {
                    listOf(5 to R.string.s_limit_5, 20 to R.string.s_limit_20, 100 to R.string.s_limit_100).forEach { (scoring, label) ->
                        Text(
                            text = stringResource(label),
                            modifier = Modifier.fillMaxWidth().clickable { saveScoring(viewModel, scoring) }.padding(10.dp),
                        )
                    }
                }
            },
        )
    }
}

/** The scoring system: in the user's cloud document when signed in, and in the local user. */
private fun saveScoring(viewModel: MainViewModel, scoring: Int) {
    viewModel.setPageSize(scoring)
    val repository = b_2.L(viewModel).tastingRepository()
    val saveLocally = {
        repository.saveUser(repository.getUser().copy(scoring = scoring))
        AccountActionLambda(viewModel, 1)()
    }
    val user = FirebaseAuth.getInstance().currentUser
    if (user != null) {
        FirebaseFirestore.getInstance().collection("User").document(user.uid)
            .set(mapOf("Scoring" to scoring.toLong()), SetOptions.merge())
            .addOnSuccessListener { saveLocally() }
    } else {
        saveLocally()
    }
}

/*
 * Shows the registration dialog at full width, with an annotated privacy sentence, and a loading
 * overlay while MainViewModel reports loading. Dismissing the dialog calls setShowBanner(false).
 * Java callers reach the function through the class name AppUtils.
 */
@file:JvmName("AppUtils")

package app.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.tasting5.MainViewModel
import app.ui.screens.LoginContent
import com.bravavex.mibetra.R
import loading.LoadingOverlay

/**
 * The registration dialog: LoginContent with the privacy notice whose link LinkClickHandler opens;
 * its Google button runs signInWithGoogle. The counterpart of AppUiUtils.SignInSection.
 */
@Composable
fun PrivacyNotice(viewModel: MainViewModel, signInWithGoogle: () -> Unit) {
    val notice = stringResource(R.string.account_privacy_notice)
    val link = stringResource(R.string.account_privacy)
    val termsText = buildAnnotatedString {
        append(notice)
        append(" ")
        // Only the link text carries the URL annotation, between push and pop; the notice and the
        // space before it carry none.
        pushStringAnnotation("URL", "https://www.tastingapp.example/en/privacy")
        append(link)
        pop()
    }
    // usePlatformDefaultWidth = false lets the content size itself instead of taking the
    // platform's dialog width.
    Dialog(
        onDismissRequest = { viewModel.setShowBanner(false) },
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        LoginContent(viewModel, termsText, LocalContext.current, signInWithGoogle)
    }
    // The overlay is drawn after the dialog in the same composition; isLoading is a State, so its
    // changes recompose this function.
    if (viewModel.isLoading.value) {
        LoadingOverlay()
    }
}

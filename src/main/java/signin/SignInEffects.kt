package signin

import app.account.ui.ProfileLoader
import app.account.ui.refreshCoroutine
import app.tasting5.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow

/*
 * The launched effects of UiHelpers.signInScreen (the continuation argument is the compiler's, null
 * at the call): the profile load, and the collection of the Google sign-in results.
 */

fun SignInInitEffect(viewModel: MainViewModel, startSignIn: Boolean?, continuation: Any?): suspend CoroutineScope.() -> Unit =
    { ProfileLoader(viewModel, startSignIn).load() }

/** The Google sign-in results: each email goes to app.tasting.ui2.ScreenActionHandler kind 4 (refreshCoroutine). */
fun GoogleEmailEffect(signInWithGoogleEmail: SharedFlow<*>, viewModel: MainViewModel, continuation: Any?): suspend CoroutineScope.() -> Unit =
    { refreshCoroutine(signInWithGoogleEmail, viewModel) }

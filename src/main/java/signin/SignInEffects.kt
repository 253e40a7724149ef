package signin

import app.account.ui.ProfileLoader
import app.tasting5.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow

/*
 * The launched effects of UiHelpers.signInScreen (the continuation argument is the compiler's, null
 * at the call): the profile load, and the collection of the Google sign-in results.
 */

fun SignInInitEffect(viewModel: MainViewModel, startSignIn: Boolean?, continuation: Any?): suspend CoroutineScope.() -> Unit =
    { ProfileLoader(viewModel, startSignIn).load() }

/**
 * Interim: app.account.ui.refreshCoroutine hands each result to app.tasting.ui2.ScreenActionHandler
 * kind 4, which does not compile yet; until it does, the results are collected and left unused.
 */
fun GoogleEmailEffect(signInWithGoogleEmail: SharedFlow<*>, viewModel: MainViewModel, continuation: Any?): suspend CoroutineScope.() -> Unit =
    { signInWithGoogleEmail.collect { } }

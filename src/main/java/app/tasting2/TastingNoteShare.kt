/*
 * Shares the open tasting's note. The navigator's context is cast to MainActivity, so any other
 * context fails with a ClassCastException, and the text sent is read from viewModel.noteState when
 * the call is made.
 */
@file:JvmMultifileClass
@file:JvmName("TastingScreenKt")

package app.tasting2

import androidx.compose.runtime.State
import app.navigation.AccountActions
import app.tasting5.MibeTraViewModel
import app.wine.ui.DispatchFunction
import com.bravavex.mibetra.MainActivity

/** Shares the note written on the open tasting (ViewModelAction kinds 16 and up) as the activity's share does. */
fun shareTastingNote(viewModel: MibeTraViewModel, navigator: AccountActions, note: State<*>) {
    val activity = navigator.navController.context as MainActivity
    DispatchFunction(1, activity, MainActivity::class.java, "share", "share(Ljava/lang/String;)V", 0, 1)(viewModel.noteState.value)
}

/*
 * Passes the summary dialog's note state and the navigator's controller on to tasting2's
 * navigateToTastingNote.
 */
@file:JvmMultifileClass
@file:JvmName("AppHelpers")

package app.support

import androidx.compose.runtime.State
import app.navigation.AccountActions
import app.tasting5.MibeTraViewModel
import app.tasting2.navigateToTastingNote as openTastingNote

/** Leaving the sheet's summary dialog opens the note (ViewModelAction kinds 0-3). */
@Suppress("UNCHECKED_CAST")
fun navigateToTastingNote(viewModel: MibeTraViewModel, navigator: AccountActions, note: State<*>) {
    // The cast is unchecked: a State holding no String fails only where its value is read.
    openTastingNote(viewModel, navigator.navController, note as State<String>)
}

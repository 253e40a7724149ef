/*
 * Closes the list panel through the view model's close(); compiled into the ScreenHelper class
 * shared with other files.
 */
@file:JvmMultifileClass
@file:JvmName("ScreenHelper")

package app.tasting.ui

import androidx.compose.runtime.State
import app.navigation.AccountActions
import app.tasting5.MibeTraViewModel

/**
 * The taps that close the list panel of RatingRowContent variant 1 (ViewModelAction kinds 8-11):
 * the picks are stored.
 */
fun submitTastingNote(viewModel: MibeTraViewModel, navigator: AccountActions, selection: State<*>) {
    viewModel.close()
}

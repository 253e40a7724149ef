/*
 * Closes the list panel through the view model's close(); compiled into the CoroutineUtils class
 * shared with other files.
 */
@file:JvmMultifileClass
@file:JvmName("CoroutineUtils")

package app.tasting.ui

import androidx.compose.runtime.State
import app.navigation.AccountActions
import app.tasting5.MibeTraViewModel

/**
 * The taps that close the list panel of RatingRowContent variant 2 (ViewModelAction kinds 12-15):
 * the picks are stored.
 */
fun bindTastingState(viewModel: MibeTraViewModel, navigator: AccountActions, selection: State<*>) {
    viewModel.close()
}

/*
 * Holds a Java-facing helper, grouped under the FirebaseFirestoreProvider class name, that shuts
 * the list panel through the view model.
 */
@file:JvmMultifileClass
@file:JvmName("FirebaseFirestoreProvider")

package app.provider

import androidx.compose.runtime.State
import app.navigation.AccountActions
import app.tasting5.MibeTraViewModel

/**
 * The taps that close the list panel of RatingRowContent variant 0 (above, in the title row,
 * below; ViewModelAction kinds 4-7): the picks are stored.
 */
fun bindProviderState(viewModel: MibeTraViewModel, navigator: AccountActions, selection: State<*>) {
    // close is the only call made, so storing the picks rests on it.
    viewModel.close()
}

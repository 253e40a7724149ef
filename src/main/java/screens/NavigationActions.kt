package screens

import androidx.navigation.NavController
import app.navigation.AccountActions
import app.ui.screens.NavigateAction

/** NavigateAction over the app's navigator, for the callers that hold the NavController itself. */
fun NavigationActions(navigation: NavController, destinationIndex: Int): () -> Any? =
    NavigateAction(AccountActions(navigation), destinationIndex)

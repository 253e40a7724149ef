/*
 * Reaches internal members of Navigation, Compose dialogs and the Facebook SDK, which the
 * file-wide suppression permits, and re-exposes them as plain extensions that keep no state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.mibetra.ui

import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.DialogNavigator
import androidx.compose.ui.window.DialogProperties
import com.facebook.AccessToken
import com.facebook.AccessTokenManager
import com.facebook.internal.Utility
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONArray

// Library members under the names UiHelpers calls them by; each hands on to the library's own.

/** The back stack and transitions of the dialog navigator's NavigatorState. */
class DialogNavigatorState(
    val backStack: StateFlow<List<NavBackStackEntry>>,
    val transitionsInProgress: StateFlow<Set<NavBackStackEntry>>,
)

/**
 * Builds a new holder on every call; both flows are the navigator's own, so collectors see its
 * later changes.
 */
fun DialogNavigator.navigatorState(): DialogNavigatorState = DialogNavigatorState(backStack, transitionInProgress)

val DialogNavigator.Destination.properties: DialogProperties get() = dialogProperties

val NavBackStackEntry.lifecycleRegistry: Lifecycle get() = lifecycle

val AccessToken.Companion.creator get() = AccessToken.CREATOR

/**
 * Returns the receiver itself, so shared is only another name for the companion.
 */
val AccessTokenManager.Companion.shared: AccessTokenManager.Companion get() = this

val AccessTokenManager.currentToken: AccessToken? get() = currentAccessToken

/**
 * The Utility receiver is not read; the conversion goes through the static jsonArrayToStringList.
 */
fun Utility.toStringList(array: JSONArray): List<String> = Utility.jsonArrayToStringList(array)

/** NavController.navigate(route) in the static form UiHelpers.openMenuItem calls it in. */
fun androidx.navigation.NavController.Companion.navigate(navigation: androidx.navigation.NavController, route: String) =
    navigation.navigate(route)

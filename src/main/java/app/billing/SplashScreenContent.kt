/*
 * Draws nothing itself: the onboarding composable gets the controller, the current composer and 0,
 * and renders the whole screen.
 */
package app.billing

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavController
import app.util3.OnboardingScreen

/** "splash": the onboarding pages over SplashViewModel, then the welcome page. */
@Composable
fun SplashScreenContent(navController: NavController) {
    OnboardingScreen(navController, currentComposer, 0)
}

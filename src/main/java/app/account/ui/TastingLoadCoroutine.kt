/*
 * Collects the camera channel, passing each value to LaunchTastingTask kind 0.
 */
package app.account.ui

import app.tasting5.TastingViewModel

suspend fun tastingLoadCoroutine(viewModel: TastingViewModel, action: () -> Any?) {
    viewModel.cameraChannel.collect(LaunchTastingTask(0, action))
}

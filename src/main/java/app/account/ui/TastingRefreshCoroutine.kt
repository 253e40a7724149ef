/*
 * Collects the gallery channel, passing each value to LaunchTastingTask kind 1.
 */
package app.account.ui

import app.tasting5.TastingViewModel

suspend fun tastingRefreshCoroutine(viewModel: TastingViewModel, action: () -> Any?) {
    viewModel.galleryChannel.collect(LaunchTastingTask(1, action))
}

/*
 * Drives the intro screen from four state flows of IntroVideoViewModel: a spinner while loading,
 * the player once it is playing with a URL, and an error dialog that can appear alongside either.
 * The load is started from a LaunchedEffect. The player lives in a private composable that keeps
 * one ExoPlayer per URL, hands its disposal to playerDisposeEffect and draws it through an
 * AndroidView from playerViewFactory.
 */
package app.billing

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.tasting5.IntroVideoViewModel
import app.ui.playerDisposeEffect
import app.ui.playerViewFactory
import com.bravavex.mibetra.R
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem

/**
 * "intro_screen": loads the intro video for the device language and plays it in the ExoPlayer
 * view of PlayerHelper; a failed load shows a dialog that goes back.
 */
@Composable
fun IntroScreenContent(navController: NavController, version: Int = 1) {
    val viewModel: IntroVideoViewModel = viewModel()
    val isPlaying by viewModel.isPlayingVideoState.collectAsState()
    val isLoading by viewModel.isVideoLoadingState.collectAsState()
    val isError by viewModel.isVideoErrorState.collectAsState()
    val videoUrl by viewModel.videoUrlState.collectAsState()

    // Keyed on version: the load runs on the first composition and again only when version
    // changes, never on a plain recomposition.
    LaunchedEffect(version) { viewModel.loadIntroVideo(version) }

    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        if (isLoading) {
            CircularProgressIndicator()
        } else if (isPlaying && videoUrl != null) {
            IntroVideoPlayer(videoUrl!!)
        }
    }
    if (isError) {
        // Both the OK button and a dismissal run MainActivityAction kind 24 with the view model
        // and then pop the screen, so the only way out of the dialog is leaving the screen.
        val close = MainActivityAction(24, viewModel)
        AlertDialog(
            onDismissRequest = { close(); navController.popBackStack() },
            confirmButton = {
                TextButton(onClick = { close(); navController.popBackStack() }) {
                    Text(stringResource(android.R.string.ok))
                }
            },
            text = { Text(stringResource(R.string.intro_video_error)) }
        )
    }
}

@Composable
private fun IntroVideoPlayer(url: Uri) {
    val context = LocalContext.current
    // Keyed on the URL: recompositions with the same URL reuse the player, and a new URL builds a
    // new one. playWhenReady starts playback as soon as preparation is done.
    val player = remember(url) {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(url))
            prepare()
            playWhenReady = true
        }
    }
    DisposableEffect(player, effect = playerDisposeEffect(player))
    AndroidView(factory = playerViewFactory(player), modifier = Modifier.fillMaxSize())
}

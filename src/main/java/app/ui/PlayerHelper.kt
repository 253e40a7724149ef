package app.ui

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.StyledPlayerView

/**
 * The returned block releases the player when the effect leaves composition.
 */
internal fun playerDisposeEffect(player: ExoPlayer): DisposableEffectScope.() -> DisposableEffectResult = {
    onDispose { player.release() }
}

/**
 * Each call builds a new view bound to the same player.
 */
internal fun playerViewFactory(player: ExoPlayer): (Context) -> StyledPlayerView = { playerContext ->
    StyledPlayerView(playerContext).apply {
        setPlayer(player)
        // The view takes no clicks or focus of its own.
        setClickable(false)
        setFocusable(false)
        setControllerHideOnTouch(true)
        setControllerShowTimeoutMs(0)
        // Hide the controller if one is attached
        hideController()
        setUseController(false)
    }
}

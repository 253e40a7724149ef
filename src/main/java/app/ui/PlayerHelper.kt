package app.ui

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import app.effects.DisposeAction
import v5.m_2
import w4.F0_2

/**
 * The returned block runs DisposeAction on the player when the effect leaves composition.
 */
internal fun playerDisposeEffect(player: F0_2): DisposableEffectScope.() -> DisposableEffectResult = {
    DisposeAction(player, 7)
}

/**
 * Each call builds a new view bound to the same player.
 */
internal fun playerViewFactory(player: F0_2): (Context) -> m_2 = { playerContext ->
    m_2(playerContext).apply {
        setPlayer(player)
        // The view takes no clicks or focus of its own.
        setClickable(false)
        setFocusable(false)
        setControllerHideOnTouch(true)
        setControllerShowTimeoutMs(0)
        // Hide the controller if one is attached
        r?.b()
        setUseController(false)
    }
}

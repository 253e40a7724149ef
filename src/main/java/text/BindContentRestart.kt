/*
 * Replays BindViewModelContent with the holder and content of its last call when Compose restarts
 * that group.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package text

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.updateChangedFlags
import app.util3.BindViewModelContent

/** BindViewModelContent's restart block. */
class BindContentRestart(
    private val screen: SaveableStateHolder,
    private val uiState: ComposableLambda,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    /**
     * Bit 0 added to the changed flags forces the replay to recompose; the force argument and kind
     * are not read.
     */
    override fun invoke(composer: Composer, force: Int) =
        BindViewModelContent(screen, uiState, composer, updateChangedFlags(changed or 1))
}

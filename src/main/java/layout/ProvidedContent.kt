/*
 * Two composable blocks for a back-stack entry. ProvidedContent is the body that runs inside the
 * entry's composition locals: unless it may skip, it calls BindViewModelContent with the saveable
 * holder and content. ProvideLocalsRestart replays ProvideCompositionLocals when its group
 * restarts.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package layout

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavBackStackEntry
import app.util3.BindViewModelContent
import app.util3.ProvideCompositionLocals

/** Inside the back-stack entry's locals: its saved state around [content]. */
class ProvidedContent(
    private val screen: SaveableStateHolder,
    private val content: ComposableLambda,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Low two bits equal to 2 mean the caller saw no change; skipping needs that and the
        // composer's consent, otherwise the content recomposes.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            BindViewModelContent(screen, content, composer, 0)
        }
    }
}

/** ProvideCompositionLocals' restart block. */
class ProvideLocalsRestart(
    private val owner: NavBackStackEntry,
    private val screen: SaveableStateHolder,
    private val content: ComposableLambda,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    /**
     * Bit 0 forces the replay to run, and updateChangedFlags adjusts the saved flags for it.
     */
    override fun invoke(composer: Composer, force: Int) =
        ProvideCompositionLocals(owner, screen, content, composer, updateChangedFlags(changed or 1))
}

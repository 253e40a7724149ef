/*
 * Gives callers that hold a Composer plain static entry points to a painter resource, an sp size
 * and the scoring dialog. The dialog is reached by invoking a composable lambda with the caller's
 * Composer, so ScoringDialog joins the caller's composition at that point.
 */
package widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import painting.PainterResources
import signindialogs.ScoringDialog

/** painterResource and sp as the compiled callers call them, and the sign-in screen's scoring dialog. */
object WidgetHelpers {
    @JvmStatic fun iconPainter(id: Int, composer: Composer, changed: Int): Painter = PainterResources.load(id, composer, changed)

    /**
     * An Int becomes scale-independent pixels: 14 gives 14.sp.
     */
    @JvmStatic fun sp(value: Int): TextUnit = value.sp

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun scoringDialog(score: Int, onScore: (Any?) -> Any?, onClose: () -> Unit, onAction: () -> Unit, composer: Composer, changed: Int) {
        // The captured arguments pass through unchanged; the changed parameter is not forwarded,
        // and 0 is used instead.
        val dialog: @Composable () -> Unit = { ScoringDialog(score, onScore, onClose, onAction) }
        (dialog as (Composer, Int) -> Unit)(composer, 0)
    }
}

/*
 * Holds the onboarding's slot contents as ComposableLambda fields, built once with the object, so
 * every composition receives the same instances. Two are composable lambda literals over
 * ButtonContentLambda, cast to ComposableLambda. The other three wrap SlotRenderer's renderers
 * with composableLambdaInstance, each under its own fixed key.
 */
package welcome

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import app.account.ui.ButtonContentLambda
import app.account.ui.SlotRenderer

/**
 * The fixed contents of the onboarding pages: the three lines that appear one after the other,
 * the veil over the compact background, and the welcome button's label.
 */
object WelcomeLambdas {
    /**
     * The literal's receiver type must match the slot it fills: AnimatedVisibilityScope for a
     * visibility's content, RowScope for a button's label.
     */
    private val headline: @Composable AnimatedVisibilityScope.() -> Unit = { ButtonContentLambda(0).Content() }
    private val label: @Composable RowScope.() -> Unit = { ButtonContentLambda(1).Content() }

    // A composable lambda literal is itself a ComposableLambda.
    @JvmField val firstPage: ComposableLambda = headline as Any as ComposableLambda
    /**
     * The false argument creates the instance untracked. Its block is a val that never changes, so
     * nothing has to recompose on a change of block.
     */
    @JvmField val secondPage: ComposableLambda = composableLambdaInstance(1913520486, false, SlotRenderer.animatedTextVisibility)
    @JvmField val thirdPage: ComposableLambda = composableLambdaInstance(-1295558747, false, SlotRenderer.animatedTextVisibilityWide)
    @JvmField val overlay: ComposableLambda = composableLambdaInstance(-705047226, false, SlotRenderer.animatedFadeContent)
    @JvmField val buttonContent: ComposableLambda = label as Any as ComposableLambda
}

/*
 * Static bridges that call AnimatedVisibility with an explicit composer, changed flags and
 * defaults mask, so callers outside a composable lambda can use it. The content arrives untyped
 * and is cast to a three-argument function; anything else fails at the cast with
 * ClassCastException.
 */
package transition;

import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;

/**
 * AnimatedVisibility for Kotlin callers that pass their composer themselves: the plain one, and the
 * one in a Column (ColumnScope's, whose receiver the callers leave out), with the compiler's flags
 * and mask.
 */
public final class VisibilityAnimations {
    private VisibilityAnimations() {
    }

    public static void animatedVisibility(boolean visible, Modifier modifier, EnterTransition enter, ExitTransition exit, String label,
            Object content, Composer composer, int changed, int defaults) {
        AnimatedVisibilityKt.AnimatedVisibility(visible, modifier, enter, exit, label, (Function3) content, composer, changed,
                defaults);
    }

    public static void animatedVisibilityInColumn(boolean visible, Modifier modifier, EnterTransition enter, ExitTransition exit, String label,
            Object content, Composer composer, int changed, int defaults) {
        // The shared ColumnScopeInstance as receiver selects the ColumnScope overload, whose
        // defaults, used when the mask asks for them, expand and shrink vertically.
        AnimatedVisibilityKt.AnimatedVisibility(ColumnScopeInstance.INSTANCE, visible, modifier, enter, exit, label,
                (Function3) content, composer, changed, defaults);
    }
}

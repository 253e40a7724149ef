/*
 * Forwards to Material's Button with null in the interaction source slot and content cast to the
 * RowScope block that Button expects.
 */
package material;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material.ButtonColors;
import androidx.compose.material.ButtonElevation;
import androidx.compose.material.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * Material's Button as the compiler calls it: the callers leave out the interaction source, whose
 * slot their flags and default mask already count (bit 3 of the mask leaves it at its default).
 */
public final class Buttons {
    private Buttons() {
    }

    public static void button(Function0 onClick, Modifier modifier, boolean enabled, ButtonElevation elevation,
            Shape shape, BorderStroke border, ButtonColors colors, PaddingValues contentPadding, Object content,
            Composer composer, int changed, int defaults) {
        // OR-ing 8 sets bit 3, the interaction source's default bit, so Button creates its own; a
        // caller mask of 2 becomes 10. The cast fails if content isn't a Function3.
        ButtonKt.Button(onClick, modifier, enabled, null, elevation, shape, border, colors, contentPadding, (Function3) content,
                composer, changed, defaults | 8);
    }
}

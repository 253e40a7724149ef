/*
 * Draws a vertical lazy list: render reorders its arguments into LazyColumn's order and always
 * enables user scrolling. changed and defaults go through as given, so their bits follow
 * LazyColumn's parameter order, not render's; content is the LazyListScope builder.
 */
package lists;

import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;

/** LazyColumn, with its arguments in the order the callers pass them. */
public final class HorizontalList {
    private HorizontalList() {
    }

    public static void render(int changed, int defaults, Arrangement.Vertical arrangement, LazyListState state,
                              PaddingValues contentPadding, Composer composer, Alignment.Horizontal alignment, Modifier modifier,
                              Function1 content, FlingBehavior flingBehavior, boolean reverseLayout) {
        // The true between flingBehavior and content is userScrollEnabled.
        LazyDslKt.LazyColumn(modifier, state, contentPadding, reverseLayout, arrangement, alignment, flingBehavior, true,
                content, composer, changed, defaults);
    }
}

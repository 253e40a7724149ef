/*
 * Forwards three calls from Java callers: a lazy column, with its arguments reordered into
 * LazyColumn's parameter order; the sign-in reset dialog; and a drawable lookup through AppCompat.
 */
package common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import app.tasting5.MainViewModel;
import kotlin.jvm.functions.Function1;
import signindialogs.SignInDialogContentsKt;

/** LazyColumn as the compiled callers call it, the sign-in screen's reset dialog, and AppCompat's drawable lookup. */
public final class SharedHelpers {
    /**
     * Private, so the class is never instantiated.
     */
    private SharedHelpers() {
    }

    public static void lazyColumn(int changed, int defaults, Arrangement.Vertical verticalArrangement, LazyListState state,
            PaddingValues contentPadding, Composer composer, Alignment.Horizontal horizontalAlignment, Modifier modifier,
            Function1 content, FlingBehavior flingBehavior, boolean reverseLayout) {
        // Passes true for userScrollEnabled, so the column always scrolls by gesture. The changed
        // and defaults flag words go through unchanged.
        LazyDslKt.LazyColumn(modifier, state, contentPadding, reverseLayout, verticalArrangement, horizontalAlignment,
                flingBehavior, true, content, composer, changed, defaults);
    }

    public static void infoDialog(MainViewModel viewModel, Composer composer, int changed) {
        SignInDialogContentsKt.InfoDialog(viewModel, composer, changed);
    }

    public static Drawable loadDrawable(Context context, int id) {
        // Delegates to AppCompat, which can inflate vector drawables even on platform versions
        // without native support for them.
        return AppCompatResources.getDrawable(context, id);
    }
}

/*
 * Lets Java show the loading overlay; loading takes changed first and the composer second, and
 * passes them on swapped.
 */
package progress;

import androidx.compose.runtime.Composer;
import loading.LoadingOverlayKt;

/** The spinner over a screen while something runs (loading.LoadingOverlay). */
public final class ProgressIndicators {
    private ProgressIndicators() {
    }

    public static void loading(int changed, Composer composer) {
        LoadingOverlayKt.LoadingOverlay(composer, changed);
    }
}

/*
 * Wraps Compose's stringResource so Java callers holding a Composer can resolve a string id; 0 is
 * passed as the changed flags.
 */
package app.ui.text;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

/** Compose's stringResource, for the callers that pass their composer themselves. */
public final class TextResources {
    private TextResources() {
    }

    public static String string(int id, Composer composer) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }
}

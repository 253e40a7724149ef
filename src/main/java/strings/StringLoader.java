/*
 * Lets Java callers read a string resource inside a composition, passing the composer themselves
 * with changed flags 0.
 */
package strings;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

/** Compose's stringResource. */
public final class StringLoader {
    private StringLoader() {
    }

    public static String loadString(int id, Composer composer) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }
}

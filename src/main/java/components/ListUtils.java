/*
 * Forwards a Java caller's list header to app.lists.ListUtils.showList unchanged: the title, the
 * close and info actions, and the highlight flag.
 */
package components;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;

/** The title row of a list panel (app.lists.ListUtils.showList). */
public final class ListUtils {
    private ListUtils() {
    }

    public static void header(String title, Function0 onClose, boolean highlighted, Function0 onInfo, Composer composer, int changed, int defaults) {
        app.lists.ListUtils.showList(title, onClose, highlighted, onInfo, composer, changed, defaults);
    }
}

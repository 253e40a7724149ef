/*
 * A Java entry to LazySaveableStateHolderProvider. content is cast through Object and passed on as
 * the provider's content lambda, with the composer and flags unchanged.
 */
package saveable;

import androidx.compose.foundation.lazy.layout.LazySaveableStateHolderKt;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** Foundation's LazySaveableStateHolderProvider: content gets a saveable state holder under the parent registry. */
public final class SaveableLocals {
    private SaveableLocals() {
    }

    public static void holderProvider(Function2 content, Composer composer, int changed) {
        LazySaveableStateHolderKt.LazySaveableStateHolderProvider((Function3) (Object) content, composer, changed);
    }
}

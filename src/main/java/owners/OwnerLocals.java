/*
 * Gives Java code the composition's current ViewModelStoreOwner by reading the local through the
 * composer, passing zero as its changed flags.
 */
package owners;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;

/** LocalViewModelStoreOwner.current: the owner the composition provides, or null. */
public final class OwnerLocals {
    private OwnerLocals() {
    }

    public static ViewModelStoreOwner currentOwner(Composer composer) {
        return LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 0);
    }
}

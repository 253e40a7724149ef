/*
 * Java-callable wrapper around Compose's viewModel lookup for a given owner and creation extras.
 */
package viewmodelfactory;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import kotlin.reflect.KClass;

/** Compose's viewModel(modelClass, owner, extras): the owner's instance of the class, made on first use. */
public final class ViewModelFactory {
    private ViewModelFactory() {
    }

    public static <VM extends ViewModel> VM getViewModel(KClass<VM> modelClass, ViewModelStoreOwner owner,
            CreationExtras extras, Composer composer) {
        // Null key and factory fall back to the owner's default factory and the class-based key,
        // so repeated calls with one owner return the same instance.
        return ViewModelKt.viewModel(modelClass, owner, null, null, extras, composer, 0, 0);
    }
}

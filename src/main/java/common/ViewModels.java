/*
 * Forwards two Java calls: getting a view model of a given class from an owner with creation
 * extras, and showing the sign-in confirm dialog.
 */
package common;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;
import signindialogs.SignInDialogContentsKt;

/** viewModel(modelClass, owner, extras) of lifecycle-viewmodel-compose, and the sign-in screen's confirm dialog. */
public final class ViewModels {
    private ViewModels() {
    }

    public static <VM extends ViewModel> VM viewModel(KClass<VM> modelClass, ViewModelStoreOwner owner, CreationExtras extras,
            Composer composer) {
        // Passes no key and no factory, so the owner's default factory builds the model using the
        // given extras.
        return ViewModelKt.viewModel(modelClass, owner, null, null, extras, composer, 0, 0);
    }

    public static void confirmDialog(Function0 onConfirm, Composer composer, int changed) {
        SignInDialogContentsKt.ConfirmDialog(onConfirm, composer, changed);
    }
}

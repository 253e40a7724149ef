/*
 * Renders either a sign-in dialog or a menu drawer from an enabled flag and two stored references.
 * The choice is fixed by which constructor overload was used, because each constructor hard-codes
 * kind. invoke casts its first argument to Composer and returns Unit.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;
import app.provider.FirebaseFirestoreProvider;
import app.mibetra.ui.UiHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BranchActionHandler implements Function2 {

    public final boolean enabled;
    /**
     * Holds a Function0 for kind 0 and a NavController for kind 1. invoke casts it according to
     * kind, so the value must match the constructor that set the kind.
     */
    public final Object secondary;
    public final Function0 primary;
    public final int kind;

    /**
     * Chosen when the second argument is a NavController. It sets kind 1, so invoke takes the
     * default branch and casts secondary back to NavController for menuDrawer.
     */
    public BranchActionHandler(boolean z, NavController accountActions, Function0 function0, int i) {
        this.kind = 1;
        this.enabled = z;
        this.secondary = accountActions;
        this.primary = function0;
    }

    /**
     * Chosen when both callbacks are Function0. It sets kind 0, so invoke passes primary and then
     * secondary, in that order, to showSignInDialog.
     */
    public BranchActionHandler(boolean z, Function0 function0, Function0 function02, int i) {
        this.kind = 0;
        this.enabled = z;
        this.primary = function0;
        this.secondary = function02;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                FirebaseFirestoreProvider.showSignInDialog(this.enabled, this.primary, (Function0) this.secondary, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                UiHelpers.menuDrawer(this.enabled, (NavController) this.secondary, this.primary, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}

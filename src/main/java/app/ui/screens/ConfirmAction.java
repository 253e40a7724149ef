/*
 * Serves as a no-argument callback bound to a MainViewModel and a follow-up action. Both switch
 * branches run identical steps, so the kind value does not change the effect.
 */
package app.ui.screens;

import kotlin.Unit;
import app.tasting5.MainViewModel;
import kotlin.jvm.functions.Function0;

/** Shows the loading state, then runs the action. */
public final class ConfirmAction implements Function0<Unit> {

    public final MainViewModel state;
    public final Function0 action;
    public final int kind;

    public ConfirmAction(MainViewModel mainViewModel, Function0 function0, int i) {
        this.kind = i;
        this.state = mainViewModel;
        this.action = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                // The flag is set before the action runs, so it is already true during the action.
                // Nothing here sets it back to false, even if the action throws.
                this.state.setShowLoading(true);
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                this.state.setShowLoading(true);
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}

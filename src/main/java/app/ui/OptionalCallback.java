/*
 * Click handler that runs a stored no-argument callback and returns Unit. Kind only decides
 * whether a null callback is tolerated.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OptionalCallback implements Function0 {
    public final int kind;
    public final Function0 callback;

    public OptionalCallback(int kind, Function0 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Kinds 0, 1, 7 and 8, and any kind above 8 or below 0, skip the call when callback is
        // null.
        switch (kind) {
            case 0:
                Function0 cb0 = this.callback;
                if (cb0 != null) {
                    cb0.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                Function0 cb1 = this.callback;
                if (cb1 != null) {
                    cb1.invoke();
                }
                return Unit.INSTANCE;
            case 2:
                // Kinds 2 to 6 invoke the callback without a null check, so for those kinds the
                // callback must be non-null or a NullPointerException is thrown.
                this.callback.invoke();
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 4:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 5:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 6:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 7:
                Function0 cb7 = this.callback;
                if (cb7 != null) {
                    cb7.invoke();
                }
                return Unit.INSTANCE;
            case 8:
                Function0 cb8 = this.callback;
                if (cb8 != null) {
                    cb8.invoke();
                }
                return Unit.INSTANCE;
            default:
                Function0 cb9 = this.callback;
                if (cb9 != null) {
                    cb9.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}

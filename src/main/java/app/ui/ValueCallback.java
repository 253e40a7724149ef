/*
 * Click handler that boxes the captured int, passes it to the one-argument callback and returns
 * Unit.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ValueCallback implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final int value;

    public ValueCallback(Function1 callback, int value, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Both branches do the same thing, so kind 0 and every other kind send the same value. For
        // a value of 3, the callback receives Integer 3.
        switch (this.kind) {
            case 0:
                Integer boxedValue0 = Integer.valueOf(this.value);
                this.callback.invoke(boxedValue0);
                return Unit.INSTANCE;
            default:
                Integer boxedValue1 = Integer.valueOf(this.value);
                this.callback.invoke(boxedValue1);
                return Unit.INSTANCE;
        }
    }
}

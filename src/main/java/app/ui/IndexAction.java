/*
 * Click handler that turns its kind into a fixed Integer, hands it to the one-argument callback
 * and returns Unit. The mapping is a lookup table written as a switch rather than arithmetic.
 * Several kinds share a value, so the callback cannot tell those kinds apart.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IndexAction implements Function0 {
    public final int kind;
    public final Function1 callback;

    public IndexAction(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Kind 0 sends 0, 1 sends 4, 2 sends 5, 3 sends 6, 4 sends 7, 5 sends 8, 6 sends 9, 7
        // sends 0, 8 sends 1, 9 sends 2, 10 sends 3, 11 sends 10, 12 sends 4, 13 sends 5, 14 sends
        // 11, 15 sends 1 and 16 sends 2. Kind 17 and any other value send 3. For example, kinds 1
        // and 12 both send 4, and a kind of 99 sends 3.
        switch (this.kind) {
            case 0:
                // Assigning an int literal to Integer autoboxes through Integer.valueOf, so the
                // callback receives an Integer object.
                Integer value0 = 0;
                this.callback.invoke(value0);
                return Unit.INSTANCE;
            case 1:
                Integer value1 = 4;
                this.callback.invoke(value1);
                return Unit.INSTANCE;
            case 2:
                Integer value2 = 5;
                this.callback.invoke(value2);
                return Unit.INSTANCE;
            case 3:
                Integer value3 = 6;
                this.callback.invoke(value3);
                return Unit.INSTANCE;
            case 4:
                Integer value4 = 7;
                this.callback.invoke(value4);
                return Unit.INSTANCE;
            case 5:
                Integer value5 = 8;
                this.callback.invoke(value5);
                return Unit.INSTANCE;
            case 6:
                Integer value6 = 9;
                this.callback.invoke(value6);
                return Unit.INSTANCE;
            case 7:
                Integer value7 = 0;
                this.callback.invoke(value7);
                return Unit.INSTANCE;
            case 8:
                Integer value8 = 1;
                this.callback.invoke(value8);
                return Unit.INSTANCE;
            case 9:
                Integer value9 = 2;
                this.callback.invoke(value9);
                return Unit.INSTANCE;
            case 10:
                Integer value10 = 3;
                this.callback.invoke(value10);
                return Unit.INSTANCE;
            case 11:
                Integer value11 = 10;
                this.callback.invoke(value11);
                return Unit.INSTANCE;
            case 12:
                Integer value12 = 4;
                this.callback.invoke(value12);
                return Unit.INSTANCE;
            case 13:
                Integer value13 = 5;
                this.callback.invoke(value13);
                return Unit.INSTANCE;
            case 14:
                Integer value14 = 11;
                this.callback.invoke(value14);
                return Unit.INSTANCE;
            case 15:
                Integer value15 = 1;
                this.callback.invoke(value15);
                return Unit.INSTANCE;
            case 16:
                Integer value16 = 2;
                this.callback.invoke(value16);
                return Unit.INSTANCE;
            default:
                Integer value17 = 3;
                this.callback.invoke(value17);
                return Unit.INSTANCE;
        }
    }
}

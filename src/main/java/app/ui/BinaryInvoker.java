/*
 * Stored click action that, when invoked with no arguments, boxes the captured ints x and y and
 * hands both to the two-argument action, then returns Unit.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BinaryInvoker implements Function0 {
    public final Function2 action;
    public final int x;
    public final int y;

    public BinaryInvoker(Function2 action, int x, int y) {
        this.action = action;
        this.x = x;
        this.y = y;
    }

    @Override
    public final Object invoke() {
        // Integer.valueOf is needed because Function2 takes Object arguments, so each int must be
        // boxed before the call.
        Integer boxedX = Integer.valueOf(this.x);
        Integer boxedY = Integer.valueOf(this.y);
        this.action.invoke(boxedX, boxedY);
        return Unit.INSTANCE;
    }
}

/*
 * Zero-argument callback. When run, it boxes its stored int as an Integer, passes it to the
 * wrapped one-argument callback, and returns Unit.
 */
package app.ui.screens;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class IntegerCallbackAction implements Function0<Unit> {
    public final Function1 callback;
    public final int value;

    public IntegerCallbackAction(Function1 callback, int value) {
        this.callback = callback;
        this.value = value;
    }

    @Override
    public Unit invoke() {
        Integer intValue = Integer.valueOf(value);
        callback.invoke(intValue);
        return Unit.INSTANCE;
    }
}

package app.ui.screens;

import f9.Function0;

import f9.Function1;

import R8.Unit;

public final class IntegerCallbackAction implements Function0 {
    public final Function1 callback;
    public final int value;

    public IntegerCallbackAction(Function1 callback, int value) {
        this.callback = callback;
        this.value = value;
    }

    @Override
    public java.lang.Object invoke() {
        // Boxes the stored int on every call; the callback always receives an Integer.
        Integer intValue = Integer.valueOf(value);
        callback.invoke(intValue);
        return Unit.a;
    }
}

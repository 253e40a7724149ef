/*
 * Flow collector that calls the captured callback once for each emitted value and returns Unit.
 * The value is only cast to String, and both type branches run the same steps.
 */
package app.account.ui;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import s9.f_2;
import kotlin.coroutines.Continuation;

public final class InvokeFlowCollector implements f_2 {

    public final int type;

    public final Function0 callback;

    public InvokeFlowCollector(int type, Function0 callback) {
        this.type = type;
        this.callback = callback;
    }

    @Override // s9.f_2
    public final Object b(Object obj, Continuation continuation) {
        switch (type) {
            case 0:
            {
            // A non-null emission that is not a String throws ClassCastException here, before
            // callback runs.
            String str = (String) obj;
        callback.invoke();
        return Unit.INSTANCE;
            }
        default:
            {
        String str = (String) obj;
        callback.invoke();
        return Unit.INSTANCE;
            }
        }
    }
}

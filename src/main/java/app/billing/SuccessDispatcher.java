/*
 * Adapts a Kotlin Function1 to the Play services OnSuccessListener interface. The ordinal given at
 * construction decides which handler type the stored function is cast to: TastingCallback,
 * CallbackAdapter, FirestoreResultHandler or TastingSyncLambda. That handler's invoke then
 * receives the task result. Every branch passes the result on unchanged, so the branches differ
 * only in the cast.
 */
package app.billing;


import com.google.android.gms.tasks.OnSuccessListener;

import app.firebase.FirestoreResultHandler;

import app.tasting4.TastingSyncLambda;

import kotlin.jvm.functions.Function1;

public final class SuccessDispatcher implements OnSuccessListener {
    public final Function1 handler;
    public final int ordinal;

    /**
     * The ordinal must match the handler's class. A mismatch shows up as a ClassCastException only
     * when onSuccess runs, not at construction.
     */
    public SuccessDispatcher(Function1 actionHandler, int i) {
        this.ordinal = i;
        this.handler = actionHandler;
    }

    @Override
    public final void onSuccess(Object obj) {
        Function1 actionHandler = this.handler;
        // Ordinals 0, 1, 6, 17, 19 to 21 and 24 expect a TastingCallback. Ordinals 3, 8, 9 and 28
        // expect a FirestoreResultHandler, and 16 expects a TastingSyncLambda. The rest of 0 to 28
        // expect a CallbackAdapter.
        switch (this.ordinal) {
            case 0:
                ((TastingCallback) actionHandler).invoke(obj);
                // Each branch returns right after delivering, so the result reaches exactly one
                // handler.
                return;
            case 1:
                ((TastingCallback) actionHandler).invoke(obj);
                return;
            case 2:
                ((CallbackAdapter) actionHandler).invoke(obj);
                return;
            // A FirestoreResultHandler is also a Function1, so it goes through the same stored
            // field; only the cast differs.
            case 3:
                ((FirestoreResultHandler) actionHandler).invoke(obj);
                return;
            case 4:
                ((CallbackAdapter) actionHandler).invoke(obj);
                return;
            case 5:
                ((CallbackAdapter) actionHandler).invoke(obj);
                return;
            case 6:
                ((TastingCallback) actionHandler).invoke(obj);
                return;
            case 7:
                ((CallbackAdapter) actionHandler).invoke(obj);
                return;
            case 8:
                ((FirestoreResultHandler) actionHandler).invoke(obj);
                return;
            case 9:
                ((FirestoreResultHandler) actionHandler).invoke(obj);
                return;
            case 10:
                ((CallbackAdapter) actionHandler).invoke(obj);
                return;
            case 11:
                ((CallbackAdapter) actionHandler).invoke(obj);
                return;
            case 12:
                ((CallbackAdapter) actionHandler).invoke(obj);
                return;
            case 13:
                ((CallbackAdapter) actionHandler).invoke(obj);
                return;
            case 14:
                ((CallbackAdapter) actionHandler).invoke(obj);
                return;
            case 15:
                ((CallbackAdapter) actionHandler).invoke(obj);
                return;
            // Case 16 is the only ordinal that expects a TastingSyncLambda.
            case 16:
                ((TastingSyncLambda) actionHandler).invoke(obj);
                return;
            case 17:
                ((TastingCallback) actionHandler).invoke(obj);
                return;
            case 18:
                CallbackAdapter callbackAdapter11 = (CallbackAdapter) actionHandler;
                callbackAdapter11.invoke(obj);
                return;
            case 19:
                TastingCallback tastingCallback4 = (TastingCallback) actionHandler;
                tastingCallback4.invoke(obj);
                return;
            case 20:
                TastingCallback tastingCallback5 = (TastingCallback) actionHandler;
                tastingCallback5.invoke(obj);
                return;
            case 21:
                TastingCallback tastingCallback6 = (TastingCallback) actionHandler;
                tastingCallback6.invoke(obj);
                return;
            case 22:
                CallbackAdapter callbackAdapter12 = (CallbackAdapter) actionHandler;
                callbackAdapter12.invoke(obj);
                return;
            case 23:
                CallbackAdapter callbackAdapter13 = (CallbackAdapter) actionHandler;
                callbackAdapter13.invoke(obj);
                return;
            case 24:
                TastingCallback tastingCallback7 = (TastingCallback) actionHandler;
                tastingCallback7.invoke(obj);
                return;
            case 25:
                CallbackAdapter callbackAdapter14 = (CallbackAdapter) actionHandler;
                callbackAdapter14.invoke(obj);
                return;
            case 26:
                CallbackAdapter callbackAdapter15 = (CallbackAdapter) actionHandler;
                callbackAdapter15.invoke(obj);
                return;
            case 27:
                CallbackAdapter callbackAdapter16 = (CallbackAdapter) actionHandler;
                callbackAdapter16.invoke(obj);
                return;
            case 28:
                FirestoreResultHandler firestoreResultHandler4 = (FirestoreResultHandler) actionHandler;
                firestoreResultHandler4.invoke(obj);
                return;
            // Any ordinal outside 0 to 28, including negative values, falls here and needs a
            // CallbackAdapter.
            default:
                CallbackAdapter callbackAdapter17 = (CallbackAdapter) actionHandler;
                callbackAdapter17.invoke(obj);
                return;
        }
    }
}

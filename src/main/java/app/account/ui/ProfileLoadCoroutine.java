/*
 * Coroutine body for a ProductViewModel and an accessPlans string. When the app reports network,
 * it passes the plans and a new SelectionCallback to tastingManager().c. Otherwise it puts true
 * into signInRequired. No call in it suspends, so invoke creates a fresh copy and runs
 * invokeSuspend once.
 */
package app.account.ui;

import com.bravavex.mibetra.MibeTraApp;
import app.tasting5.ProductViewModel;
import app.tasting5.SelectionCallback;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import s9.L_2;

public final class ProfileLoadCoroutine extends SuspendLambda implements Function2 {

    public final ProductViewModel viewModel;
    public final String accessPlans;

    public ProfileLoadCoroutine(ProductViewModel viewModel, String accessPlans, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.accessPlans = accessPlans;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // Builds a new instance with the same captured values, so each start gets its own
        // continuation. The scope argument is not stored.
        return new ProfileLoadCoroutine(viewModel, accessPlans, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The casts require a CoroutineScope and a Continuation. invoke returns Unit whatever
        // invokeSuspend produces.
        ProfileLoadCoroutine coroutine = (ProfileLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        E3.o_2.v(obj);
        // Both values are captured in final fields, so every run of this body sees the same model
        // and plans.
        ProductViewModel model = viewModel;
        String plans = accessPlans;
        // ((MibeTraApp) model.getApplication()) is evaluated again inside the true branch rather than reused.
        if (((MibeTraApp) model.getApplication()).isNetworkAvailable()) {
            ((MibeTraApp) model.getApplication()).tastingManager().c(plans, new SelectionCallback(model, 2));
        } else {
            Boolean value = Boolean.TRUE;
            L_2 signIn = model.signInRequired;
            signIn.getClass();
            // signInRequired receives true only on the offline path. Within one run, either the
            // plans reach the tasting manager or the flag is raised, never both.
            signIn.j(null, value);
        }
        return Unit.INSTANCE;
    }
}

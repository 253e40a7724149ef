/*
 * Top-level screen lambda. It collects the activity's five price flows as Compose State, then
 * renders ContentBuilder with ordinal 1 inside AppTheme.apply, passing along the activity, the
 * enabled flag and the States. The States are only handed on here; their values are read deeper,
 * in the ordinal 0 builder.
 */
package app.billing;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import app.theme.AppTheme;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;

import com.bravavex.mibetra.MainActivity;

import kotlin.jvm.functions.Function2;

public final class ScreenContent implements Function2 {
    public final MainActivity activity;
    public final boolean enabled;

    public ScreenContent(MainActivity mainActivity, boolean z) {
        this.activity = mainActivity;
        this.enabled = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skip only when the changed flags report no change and the composer allows skipping.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
            MainActivity mainActivity = this.activity;
            // collectAsState keeps collecting while this scope stays in composition, so each State
            // tracks its flow across recompositions.
            State participants10State = SnapshotStateKt.collectAsState(mainActivity.getParticipants10PriceState(), null, composer, 0, 1);
            State participants100State = SnapshotStateKt.collectAsState(mainActivity.getParticipants100PriceState(), null, composer, 0, 1);
            State participants1000State = SnapshotStateKt.collectAsState(mainActivity.getParticipants1000PriceState(), null, composer, 0, 1);
            State accessProState = SnapshotStateKt.collectAsState(mainActivity.getAccessProPriceState(), null, composer, 0, 1);
            State accessProStandardState = SnapshotStateKt.collectAsState(mainActivity.getAccessProStandardPriceState(), null, composer, 0, 1);
            // The builder lambda is remembered under a fixed key, so one instance is reused and
            // updated with the latest States on each recomposition.
            AppTheme.apply(false, (Function2) ComposableLambdaKt.rememberComposableLambda(1337853216, true, new ContentBuilder(this.activity, this.enabled, participants10State, participants100State, participants1000State, accessProState, accessProStandardState, 1), composer, 54), composer, 48);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

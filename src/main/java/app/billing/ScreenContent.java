package app.billing;

import runtime.ComposeUtils;
import runtime.Composer;
import runtime.MutableState;

import app.theme.AppTheme;

import composable.ComposableLambdas;

import core.Unit;

import com.bravavex.mibetra.MainActivity;

import functions.Function2;

/**
 * Top-level content: collects five activity flows as state and hands them to the themed
 * ContentBuilder.
 */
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
            // Keep this collection order fixed, since each collectAsState takes the next
            // composition slot.
            MutableState titleState = ComposeUtils.collectAsState(mainActivity.titleFlow, composer);
            MutableState textState = ComposeUtils.collectAsState(mainActivity.textFlow, composer);
            MutableState priceState = ComposeUtils.collectAsState(mainActivity.priceFlow, composer);
            MutableState dateState = ComposeUtils.collectAsState(mainActivity.dateFlow, composer);
            MutableState imageUrlState = ComposeUtils.collectAsState(mainActivity.imageUrlFlow, composer);
            // Ordinal 1 selects the surface wrapper, which in turn builds ordinal 0 for the screen
            // itself.
            AppTheme.apply(false, ComposableLambdas.rememberLambda(1337853216, new ContentBuilder(this.activity, this.enabled, titleState, textState, priceState, dateState, imageUrlState, 1), composer), composer, 48);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

package app.billing;

import callbacks.ContextLambda;

import app.wine.ui.DispatchFunction;

import runtime.Composer;
import runtime.EmptyValue;
import runtime.MutableState;
import runtime.Slots;

import nav.NavController;
import nav.Navigator;

import navsaver.RestoreLambda;
import navsaver.SaveLambda;

import composable.ComposableLambdas;

import material.ColorScheme;
import material.ColorSchemes;
import material.Surfaces;

import saving.DatabaseHolder;

import savers.Savers;

import functions.ActionHandler;
import functions.Function0;
import functions.Function2;

import reflect.FunctionReferenceType;

import flow.ActionQueue;

import core.Unit;

import app.ui.AppUtils;
import app.util.SaveableUtils;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.bravavex.mibetra.MainActivity;

import java.util.Arrays;

/**
 * One class serves two composables chosen by ordinal. 0 draws the auth screen; any other value
 * draws a themed surface whose content is an ordinal-0 instance with the same fields.
 */
public final class ContentBuilder implements Function2 {
    public final MainActivity activity;
    public final boolean enabled;
    public final MutableState imageUrlState;
    public final MutableState priceState;
    public final int ordinal;
    public final MutableState titleState;
    public final MutableState textState;
    public final MutableState dateState;

    /**
     * Constructor order differs from field order. The five states arrive as title, text, price,
     * date, image URL.
     */
    public ContentBuilder(MainActivity mainActivity, boolean z, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, int i) {
        this.ordinal = i;
        this.activity = mainActivity;
        this.enabled = z;
        this.titleState = mutableState;
        this.textState = mutableState2;
        this.priceState = mutableState3;
        this.dateState = mutableState4;
        this.imageUrlState = mutableState5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.ordinal) {
            // Auth screen: builds the nav controller and the remembered activity callbacks, then
            // passes them, the flows and the current state values to authScreen.
            case 0:
                Composer composer = (Composer) obj;
                // Skip only when the changed flags report no change and the composer allows skipping.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // The empty navigator array goes through copyOf, so rememberSaveable gets zero
                    // extra inputs.
                    Navigator[] navigators = new Navigator[0];
                    Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.b);
                    Object[] copyOf = Arrays.copyOf(navigators, 0);
                    SaveLambda saveLambda = SaveLambda.INSTANCE;
                    RestoreLambda restoreLambda = new RestoreLambda(context, 0);
                    DatabaseHolder defaultSaver = Savers.DEFAULT;
                    // The saver pairs a save lambda with a restore lambda that captures the
                    // current context.
                    DatabaseHolder saver = new DatabaseHolder(8, saveLambda, restoreLambda, false);
                    boolean contextChanged = composer.changed(context);
                    Object rememberedFactory = composer.rememberedValue();
                    EmptyValue empty = Slots.EMPTY;
                    // The controller factory is rebuilt when the context changes or nothing is
                    // remembered yet. Otherwise the stored one is reused.
                    if (contextChanged || rememberedFactory == empty) {
                        rememberedFactory = new ContextLambda(context, 22);
                        composer.updateRememberedValue(rememberedFactory);
                    }
                    NavController navController = (NavController) SaveableUtils.rememberSaveable2(copyOf, saver, (Function0) rememberedFactory, composer, 0, 4);
                    // Each replace group below remembers one activity method reference. Their keys
                    // and order must stay stable across recompositions so each remembered value
                    // lines up with its slot.
                    composer.startReplaceGroup(-1377864460);
                    boolean i = composer.changed(this.activity);
                    Object remembered = composer.rememberedValue();
                    if (i || remembered == empty) {
                        // The reference is recreated only when the activity instance changes, so
                        // authScreen receives the same callback object between recompositions.
                        remembered = new MainActivityAction(0, this.activity, MainActivity.class, "signInWithGoogle", "signInWithGoogle()V", 0, 0);
                        composer.updateRememberedValue(remembered);
                    }
                    FunctionReferenceType functionReferenceType = (FunctionReferenceType) remembered;
                    // Every startReplaceGroup is closed before the next one opens. Unbalanced
                    // groups break slot lookup for the rest of the composition.
                    composer.end(false);
                    Function0 function0 = (Function0) functionReferenceType;
                    ActionQueue actionQueue = this.activity.signInFlow;
                    composer.startReplaceGroup(-1377861576);
                    boolean i2 = composer.changed(this.activity);
                    Object remembered2 = composer.rememberedValue();
                    if (i2 || remembered2 == empty) {
                        remembered2 = new MainActivityAction(0, this.activity, MainActivity.class, "cameraWithPermission", "cameraWithPermission()V", 0, 1);
                        composer.updateRememberedValue(remembered2);
                    }
                    FunctionReferenceType functionReferenceType2 = (FunctionReferenceType) remembered2;
                    composer.end(false);
                    Function0 function02 = (Function0) functionReferenceType2;
                    composer.startReplaceGroup(-1377859917);
                    boolean i3 = composer.changed(this.activity);
                    Object remembered3 = composer.rememberedValue();
                    if (i3 || remembered3 == empty) {
                        remembered3 = new MainActivityAction(0, this.activity, MainActivity.class, "pickFromGallery", "pickFromGallery()V", 0, 2);
                        composer.updateRememberedValue(remembered3);
                    }
                    FunctionReferenceType functionReferenceType3 = (FunctionReferenceType) remembered3;
                    composer.end(false);
                    Function0 function03 = (Function0) functionReferenceType3;
                    composer.startReplaceGroup(-1377858413);
                    boolean i4 = composer.changed(this.activity);
                    Object remembered4 = composer.rememberedValue();
                    if (i4 || remembered4 == empty) {
                        remembered4 = new MainActivityAction(0, this.activity, MainActivity.class, "externalStorage", "externalStorage()V", 0, 3);
                        composer.updateRememberedValue(remembered4);
                    }
                    FunctionReferenceType functionReferenceType4 = (FunctionReferenceType) remembered4;
                    composer.end(false);
                    Function0 function04 = (Function0) functionReferenceType4;
                    ActionQueue actionQueue2 = this.activity.imageFlow;
                    composer.startReplaceGroup(-1377854711);
                    boolean i5 = composer.changed(this.activity);
                    Object remembered5 = composer.rememberedValue();
                    if (i5 || remembered5 == empty) {
                        // share and launchBillingFlow take a String, so they are wrapped as
                        // one-argument handlers, not Function0.
                        remembered5 = new DispatchFunction(1, this.activity, MainActivity.class, "share", "share(Ljava/lang/String;)V", 0, 1);
                        composer.updateRememberedValue(remembered5);
                    }
                    FunctionReferenceType functionReferenceType5 = (FunctionReferenceType) remembered5;
                    composer.end(false);
                    ActionHandler actionHandler = (ActionHandler) functionReferenceType5;
                    composer.startReplaceGroup(-1377853515);
                    boolean i6 = composer.changed(this.activity);
                    Object remembered6 = composer.rememberedValue();
                    if (i6 || remembered6 == empty) {
                        remembered6 = new DispatchFunction(1, this.activity, MainActivity.class, "launchBillingFlow", "launchBillingFlow(Ljava/lang/String;)V", 0, 2);
                        composer.updateRememberedValue(remembered6);
                    }
                    FunctionReferenceType functionReferenceType6 = (FunctionReferenceType) remembered6;
                    composer.end(false);
                    ActionHandler actionHandler2 = (ActionHandler) functionReferenceType6;
                    ActionQueue actionQueue3 = this.activity.purchaseFlow;
                    composer.startReplaceGroup(-1377850636);
                    boolean i7 = composer.changed(this.activity);
                    Object remembered7 = composer.rememberedValue();
                    if (i7 || remembered7 == empty) {
                        remembered7 = new MainActivityAction(0, this.activity, MainActivity.class, "restorePurchases", "restorePurchases()V", 0, 4);
                        composer.updateRememberedValue(remembered7);
                    }
                    FunctionReferenceType functionReferenceType7 = (FunctionReferenceType) remembered7;
                    composer.end(false);
                    // The five state values are read here, so a change to any of them recomposes
                    // this call.
                    AppUtils.authScreen(navController, function0, actionQueue, function02, function03, function04, actionQueue2, this.enabled, actionHandler, actionHandler2, actionQueue3, (Function0) functionReferenceType7, (String) this.titleState.getValue(), (String) this.textState.getValue(), (String) this.priceState.getValue(), (String) this.dateState.getValue(), (String) this.imageUrlState.getValue(), composer, 0);
                } else {
                    // Nothing changed and skipping is allowed, so the previous output is kept.
                    composer.skipToGroupEnd();
                }
                return unit;
            // Any non-zero ordinal takes this branch and applies the same skip rule as case 0.
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    // The surface background comes from the color scheme currently provided to the
                    // composition.
                    Surfaces.surface(androidx.compose.foundation.layout.b_2.c, null, ((ColorScheme) composer2.consume(ColorSchemes.LOCAL)).background(), 0L, 0.0f, ComposableLambdas.rememberLambda(278824284, new ContentBuilder(this.activity, this.enabled, this.titleState, this.textState, this.priceState, this.dateState, this.imageUrlState, 0), composer2), composer2, 1572870);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
        }
    }
}

/*
 * Builds the main screen's composable content at two levels, chosen by ordinal. Ordinal 1 is
 * created by ScreenContent inside the app theme. It lays out a full-size surface whose body is a
 * remembered lambda wrapping a new ContentBuilder with ordinal 0 and the same activity, flag and
 * price states. Ordinal 0 creates a navigation controller and remembers one action object per
 * activity method. It passes these actions, the activity's event flows, the enabled flag and the
 * five current price strings to AppUtils.authScreen. Compose invokes both levels with a Composer
 * and an Int of changed flags.
 */
package app.billing;

import app.wine.ui.DispatchFunction;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import androidx.navigation.NavController;
import androidx.navigation.Navigator;
import androidx.navigation.compose.NavHostControllerKt;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Modifier;

import material.Surfaces;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Function;

import kotlinx.coroutines.flow.MutableSharedFlow;

import kotlin.Unit;

import app.ui.AppUtils;

import com.bravavex.mibetra.MainActivity;

public final class ContentBuilder implements Function2 {
    public final MainActivity activity;
    public final boolean enabled;
    public final State accessProStandardState;
    public final State participants1000State;
    public final int ordinal;
    public final State participants10State;
    public final State participants100State;
    public final State accessProState;

    /**
     * The final int picks the level: 0 renders the auth screen, and any other value wraps it in a
     * surface. The five State arguments are later cast to String, so each must hold a String or
     * null.
     */
    public ContentBuilder(MainActivity mainActivity, boolean z, State participants10State, State participants100State, State participants1000State, State accessProState, State accessProStandardState, int i) {
        this.ordinal = i;
        this.activity = mainActivity;
        this.enabled = z;
        this.participants10State = participants10State;
        this.participants100State = participants100State;
        this.participants1000State = participants1000State;
        this.accessProState = accessProState;
        this.accessProStandardState = accessProStandardState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.ordinal) {
            case 0:
                Composer composer = (Composer) obj;
                // Skip only when the changed flags report no change and the composer allows skipping.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // No extra navigators: the controller gets the default ones.
                    Navigator[] navigators = new Navigator[0];
                    // rememberNavController keeps the same controller across recompositions of
                    // this lambda.
                    NavController navController = NavHostControllerKt.rememberNavController(navigators, composer, 0);
                    // Empty marks a slot that holds nothing remembered yet. Each block below
                    // compares against it, so the first composition always creates its action.
                    Object empty = Composer.Companion.getEmpty();
                    composer.startReplaceGroup(-1377864460);
                    // A different activity instance invalidates the remembered action, so the
                    // action is rebuilt around the current activity instead of one captured
                    // earlier.
                    boolean i = composer.changed(this.activity);
                    Object remembered = composer.rememberedValue();
                    if (i || remembered == empty) {
                        // Each action is built from the activity, its class, a method name with
                        // its JVM descriptor and a final index, here 0 for signInWithGoogle; the
                        // later actions use 1 to 4.
                        remembered = new MainActivityAction(0, this.activity, MainActivity.class, "signInWithGoogle", "signInWithGoogle()V", 0, 0);
                        // Storing the action in the slot lets later recompositions hand the same
                        // object to authScreen until the activity changes.
                        composer.updateRememberedValue(remembered);
                    }
                    Function functionReferenceType = (Function) remembered;
                    composer.endReplaceGroup();
                    Function0 function0 = (Function0) functionReferenceType;
                    // The purchase events flow becomes authScreen's third argument. The upload-URI
                    // and billing flows go in seventh and eleventh.
                    MutableSharedFlow actionQueue = this.activity.getPurchaseEvents();
                    composer.startReplaceGroup(-1377861576);
                    boolean i2 = composer.changed(this.activity);
                    Object remembered2 = composer.rememberedValue();
                    if (i2 || remembered2 == empty) {
                        remembered2 = new MainActivityAction(0, this.activity, MainActivity.class, "cameraWithPermission", "cameraWithPermission()V", 0, 1);
                        composer.updateRememberedValue(remembered2);
                    }
                    Function functionReferenceType2 = (Function) remembered2;
                    composer.endReplaceGroup();
                    Function0 function02 = (Function0) functionReferenceType2;
                    composer.startReplaceGroup(-1377859917);
                    boolean i3 = composer.changed(this.activity);
                    Object remembered3 = composer.rememberedValue();
                    if (i3 || remembered3 == empty) {
                        remembered3 = new MainActivityAction(0, this.activity, MainActivity.class, "pickFromGallery", "pickFromGallery()V", 0, 2);
                        composer.updateRememberedValue(remembered3);
                    }
                    Function functionReferenceType3 = (Function) remembered3;
                    composer.endReplaceGroup();
                    Function0 function03 = (Function0) functionReferenceType3;
                    composer.startReplaceGroup(-1377858413);
                    boolean i4 = composer.changed(this.activity);
                    Object remembered4 = composer.rememberedValue();
                    if (i4 || remembered4 == empty) {
                        remembered4 = new MainActivityAction(0, this.activity, MainActivity.class, "externalStorage", "externalStorage()V", 0, 3);
                        composer.updateRememberedValue(remembered4);
                    }
                    Function functionReferenceType4 = (Function) remembered4;
                    composer.endReplaceGroup();
                    Function0 function04 = (Function0) functionReferenceType4;
                    MutableSharedFlow actionQueue2 = this.activity.getUploadUriEvents();
                    composer.startReplaceGroup(-1377854711);
                    boolean i5 = composer.changed(this.activity);
                    Object remembered5 = composer.rememberedValue();
                    if (i5 || remembered5 == empty) {
                        // DispatchFunction entries take one argument, matching the String
                        // parameter in their descriptors, and are passed on as Function1.
                        remembered5 = new DispatchFunction(1, this.activity, MainActivity.class, "share", "share(Ljava/lang/String;)V", 0, 1);
                        composer.updateRememberedValue(remembered5);
                    }
                    Function functionReferenceType5 = (Function) remembered5;
                    composer.endReplaceGroup();
                    Function1 actionHandler = (Function1) functionReferenceType5;
                    composer.startReplaceGroup(-1377853515);
                    boolean i6 = composer.changed(this.activity);
                    Object remembered6 = composer.rememberedValue();
                    if (i6 || remembered6 == empty) {
                        remembered6 = new DispatchFunction(1, this.activity, MainActivity.class, "launchBillingFlow", "launchBillingFlow(Ljava/lang/String;)V", 0, 2);
                        composer.updateRememberedValue(remembered6);
                    }
                    Function functionReferenceType6 = (Function) remembered6;
                    composer.endReplaceGroup();
                    Function1 actionHandler2 = (Function1) functionReferenceType6;
                    MutableSharedFlow actionQueue3 = this.activity.getBillingEvents();
                    composer.startReplaceGroup(-1377850636);
                    boolean i7 = composer.changed(this.activity);
                    Object remembered7 = composer.rememberedValue();
                    if (i7 || remembered7 == empty) {
                        remembered7 = new MainActivityAction(0, this.activity, MainActivity.class, "restorePurchases", "restorePurchases()V", 0, 4);
                        composer.updateRememberedValue(remembered7);
                    }
                    Function functionReferenceType7 = (Function) remembered7;
                    composer.endReplaceGroup();
                    // Arguments are positional: the sign-in action, purchase flow, three media
                    // actions and upload flow, then enabled, the share and billing handlers, the
                    // billing flow, the restore action, and last the five price strings read from
                    // their States at this moment. Reading the States here ties a price change to
                    // recomposing this lambda.
                    AppUtils.authScreen(navController, function0, actionQueue, function02, function03, function04, actionQueue2, this.enabled, actionHandler, actionHandler2, actionQueue3, (Function0) functionReferenceType7, (String) this.participants10State.getValue(), (String) this.participants100State.getValue(), (String) this.participants1000State.getValue(), (String) this.accessProState.getValue(), (String) this.accessProStandardState.getValue(), composer, 0);
                } else {
                    // Nothing changed and skipping is allowed, so the group emitted earlier is
                    // kept as is.
                    composer.skipToGroupEnd();
                }
                return unit;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    // The surface fills the full size (fraction 1.0) and hosts the ordinal 0
                    // builder. rememberComposableLambda keeps one lambda instance under this key
                    // and updates it with the new builder on each pass.
                    Surfaces.surface(SizeKt.fillMaxSize(Modifier.Companion, 1.0f), (Function2) ComposableLambdaKt.rememberComposableLambda(278824284, true, new ContentBuilder(this.activity, this.enabled, this.participants10State, this.participants100State, this.participants1000State, this.accessProState, this.accessProStandardState, 0), composer2, 54), composer2, 54);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
        }
    }
}

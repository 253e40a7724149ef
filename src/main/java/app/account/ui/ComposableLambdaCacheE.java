package app.account.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Nine composable lambdas, lambda0 to lambda8, built once at class initialization and shared by all
 * readers.
 */
public abstract class ComposableLambdaCacheE {

    public static final ComposableLambda lambda0;

    public static final ComposableLambda lambda1;

    public static final ComposableLambda lambda2;

    public static final ComposableLambda lambda3;

    public static final ComposableLambda lambda4;

    public static final ComposableLambda lambda5;

    public static final ComposableLambda lambda6;

    public static final ComposableLambda lambda7;

    public static final ComposableLambda lambda8;

    static {
        // Each pairs a constant int with a SlotRenderer field and always passes false. The local
        // names do not decide what is passed.
        SlotRenderer CommonDialogs = SlotRenderer.iconItemTopIcon;
        lambda0 = ComposableLambdaKt.composableLambdaInstance(1771577768, false, CommonDialogs);
        SlotRenderer AppNavigationDrawer = SlotRenderer.titleTextBlock;
        lambda1 = ComposableLambdaKt.composableLambdaInstance(8437329, false, AppNavigationDrawer);
        SlotRenderer HomeGridSpacer = SlotRenderer.buttonOutlinedLabel;
        lambda2 = ComposableLambdaKt.composableLambdaInstance(-1305347425, false, HomeGridSpacer);
        SlotRenderer AppMenuList = SlotRenderer.iconItemBottomSpan;
        lambda3 = ComposableLambdaKt.composableLambdaInstance(-1794730835, false, AppMenuList);
        SlotRenderer TastingNoteFooter = SlotRenderer.titleTextBlockSmall;
        lambda4 = ComposableLambdaKt.composableLambdaInstance(1372992022, false, TastingNoteFooter);
        SlotRenderer TastingNoteHeader = SlotRenderer.iconItemSpacer20;
        lambda5 = ComposableLambdaKt.composableLambdaInstance(-1457624364, false, TastingNoteHeader);
        SlotRenderer HomeGridCard = SlotRenderer.titleTextBlockLarge;
        lambda6 = ComposableLambdaKt.composableLambdaInstance(-725448909, false, HomeGridCard);
        SlotRenderer GlossaryEntryError = SlotRenderer.bodyTextBlock;
        lambda7 = ComposableLambdaKt.composableLambdaInstance(6726546, false, GlossaryEntryError);
        SlotRenderer PrefixGameControls = SlotRenderer.buttonSubmitLabel;
        lambda8 = ComposableLambdaKt.composableLambdaInstance(7034464, false, PrefixGameControls);
    }
}

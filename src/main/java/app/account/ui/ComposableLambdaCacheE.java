package app.account.ui;

import U.d_2;

/**
 * Nine d_2 holders, lambda0 to lambda8, built once at class initialization and shared by all
 * readers.
 */
public abstract class ComposableLambdaCacheE {

    public static final d_2 lambda0;

    public static final d_2 lambda1;

    public static final d_2 lambda2;

    public static final d_2 lambda3;

    public static final d_2 lambda4;

    public static final d_2 lambda5;

    public static final d_2 lambda6;

    public static final d_2 lambda7;

    public static final d_2 lambda8;

    static {
        // Each pairs a constant int with a SlotRenderer field and always passes false. The local
        // names do not decide what is passed.
        SlotRenderer CommonDialogs = SlotRenderer.iconItemTopIcon;
        lambda0 = new d_2(1771577768, CommonDialogs, false);
        SlotRenderer AppNavigationDrawer = SlotRenderer.titleTextBlock;
        lambda1 = new d_2(8437329, AppNavigationDrawer, false);
        SlotRenderer HomeGridSpacer = SlotRenderer.buttonOutlinedLabel;
        lambda2 = new d_2(-1305347425, HomeGridSpacer, false);
        SlotRenderer AppMenuList = SlotRenderer.iconItemBottomSpan;
        lambda3 = new d_2(-1794730835, AppMenuList, false);
        SlotRenderer TastingNoteFooter = SlotRenderer.titleTextBlockSmall;
        lambda4 = new d_2(1372992022, TastingNoteFooter, false);
        SlotRenderer TastingNoteHeader = SlotRenderer.iconItemSpacer20;
        lambda5 = new d_2(-1457624364, TastingNoteHeader, false);
        SlotRenderer HomeGridCard = SlotRenderer.titleTextBlockLarge;
        lambda6 = new d_2(-725448909, HomeGridCard, false);
        SlotRenderer GlossaryEntryError = SlotRenderer.bodyTextBlock;
        lambda7 = new d_2(6726546, GlossaryEntryError, false);
        SlotRenderer PrefixGameControls = SlotRenderer.buttonSubmitLabel;
        lambda8 = new d_2(7034464, PrefixGameControls, false);
    }
}

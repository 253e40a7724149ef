package app.ui;

/**
 * Three fixed transitions. Each is built once at class load from its own ItemContent constant and
 * a false flag.
 */
public abstract class Transitions {

    public static final U.d_2 enterTransition;
    public static final U.d_2 exitTransition;
    public static final U.d_2 popTransition;

    static {
        ItemContent content0 = ItemContent.ITEM_CONTENT_0;
        enterTransition = new U.d_2(1833956160, content0, false);

        ItemContent content1 = ItemContent.ITEM_CONTENT_1;
        exitTransition = new U.d_2(969702441, content1, false);

        ItemContent content2 = ItemContent.ITEM_CONTENT_2;
        popTransition = new U.d_2(-1445738232, content2, false);
    }
}

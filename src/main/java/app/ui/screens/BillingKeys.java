package app.ui.screens;

public abstract class BillingKeys {
    /**
     * Sourced from DataContents, not ScreenContents; built once at class load.
     */
    public static final U.d_2 billingKey = new U.d_2(-457236792, DataContents.billing, false);
}

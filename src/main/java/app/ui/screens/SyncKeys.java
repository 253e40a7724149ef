package app.ui.screens;

public abstract class SyncKeys {
    /**
     * Static final instance from DataContents, built when the class first loads.
     */
    public static final U.d_2 syncKey = new U.d_2(1250216659, DataContents.sync, false);
}

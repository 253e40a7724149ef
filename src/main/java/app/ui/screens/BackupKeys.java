package app.ui.screens;

public abstract class BackupKeys {
    /**
     * One shared instance, built from DataContents when the class loads.
     */
    public static final U.d_2 backupKey = new U.d_2(-1289824396, DataContents.backup, false);
}

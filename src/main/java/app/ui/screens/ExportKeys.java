package app.ui.screens;

public abstract class ExportKeys {
    /**
     * Three DataContents keys; importKey reads the field named importData.
     */
    public static final U.d_2 exportKey = new U.d_2(-1930987973, DataContents.export, false);
    public static final U.d_2 importKey = new U.d_2(9701348, DataContents.importData, false);
    public static final U.d_2 shareKey = new U.d_2(-557210685, DataContents.share, false);
}

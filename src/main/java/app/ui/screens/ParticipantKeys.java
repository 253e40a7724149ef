package app.ui.screens;

/**
 * Three independent static keys, each built once when the class loads.
 */
public abstract class ParticipantKeys {
    public static final U.d_2 participantsCountKey = new U.d_2(-262114968, ScreenContents.participantsCount, false);
    public static final U.d_2 participantsKey = new U.d_2(-303165472, ScreenContents.participants, false);
    public static final U.d_2 participantsLimitKey = new U.d_2(171848713, ScreenContents.participantsLimit, false);
}

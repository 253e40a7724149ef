/*
 * Holds three Compose lambda singletons for the participant count, list and limit bodies from
 * ScreenContents. Each is built once at class load from a fixed key, so callers share the same
 * instances.
 */
package app.ui.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ParticipantKeys {
    public static final ComposableLambda participantsCountKey = ComposableLambdaKt.composableLambdaInstance(-262114968, false, ScreenContents.participantsCount);
    public static final ComposableLambda participantsKey = ComposableLambdaKt.composableLambdaInstance(-303165472, false, ScreenContents.participants);
    public static final ComposableLambda participantsLimitKey = ComposableLambdaKt.composableLambdaInstance(171848713, false, ScreenContents.participantsLimit);
}

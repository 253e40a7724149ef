/*
 * Lets a single run method serve as an effect's dispose result, since dispose only calls run.
 */
package runtime;

import androidx.compose.runtime.DisposableEffectResult;

/**
 * What an effect returns to be undone when it leaves the composition (Compose's
 * DisposableEffectResult): run is what disposing does.
 */
public interface Action extends DisposableEffectResult {
    void run();

    @Override
    default void dispose() {
        run();
    }
}

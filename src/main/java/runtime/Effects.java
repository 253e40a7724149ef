/*
 * Static Java entry points into Compose effects and state, each forwarding the composer the caller
 * holds. All but provideLocal pass zero changed flags, so the runtime compares the keys itself.
 */
package runtime;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.StateFlow;

/** Compose runtime effects and state calls, with the composer the compiler passes. */
public final class Effects {
    private Effects() {
    }

    /**
     * The trailing 1 marks the context argument as not given, so the default context applies.
     */
    public static <T> State<T> collectAsState(StateFlow<? extends T> flow, Composer composer) {
        return SnapshotStateKt.collectAsState(flow, null, composer, 0, 1);
    }

    /**
     * A key that differs from the last composition cancels the running block and starts it again.
     */
    public static void launchedEffect(Composer composer, Function2 block, Object key) {
        EffectsKt.LaunchedEffect(key, block, composer, 0);
    }

    /**
     * Same as launchedEffect, but a change in either key restarts the block.
     */
    public static void launchedEffectWithKeys(Object key1, Object key2, Function2 block, Composer composer) {
        EffectsKt.LaunchedEffect(key1, key2, block, composer, 0);
    }

    /**
     * When the key changes, the previous result is disposed before effect runs again.
     */
    public static void disposableEffect(Object key, Function1 effect, Composer composer) {
        EffectsKt.DisposableEffect(key, effect, composer, 0);
    }

    /**
     * Passes the caller's changed flags on to the provider.
     */
    public static void provideLocal(ProvidedValue<?> value, Function2 content,
            Composer composer, int changed) {
        CompositionLocalKt.CompositionLocalProvider(value, content, composer, changed);
    }

    public static <V> void setNodeProperty(Composer composer, Function2<? super ComposeUiNode, ? super V, Unit> setter,
            V value) {
        Composables.set(composer, setter, value);
    }
}

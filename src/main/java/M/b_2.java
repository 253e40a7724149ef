package M;

import androidx.compose.runtime.RecomposeScopeImplKt;

/** Compose's updateChangedFlags and Updater.set under the names the decompiled callers use. */
public final class b_2 {
    private b_2() {
    }

    public static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    /** Compose's Updater.set on the node just created or reused. */
    public static <V> void v(androidx.compose.runtime.Composer composer, kotlin.jvm.functions.Function2<androidx.compose.ui.node.ComposeUiNode, V, kotlin.Unit> setter, V value) {
        runtime.NodeUpdater.set(composer, setter, value);
    }

    public static int y(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}

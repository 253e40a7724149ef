package M;

import androidx.compose.runtime.RecomposeScopeImplKt;

/** Compose's updateChangedFlags under the names the decompiled Java callers use. */
public final class b_2 {
    private b_2() {
    }

    public static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    public static int y(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}

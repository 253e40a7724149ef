/*
 * Draws one of two icon images, picked by the filled flag, inside a modifier built the same way
 * for both. invoke is a composable body that receives the Composer and its changed flags.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import androidx.compose.ui.Modifier;
import app.support2.AppUtils;
import kotlin.jvm.functions.Function2;

public final class TastingIconComposable implements Function2 {

    public final boolean filled;

    public TastingIconComposable(boolean z) {
        this.filled = z;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skips drawing only when the low two bits of the changed flags equal 2 and the composer
        // reports it may skip. For example, flags 2 skip while skipping is allowed, but flags 0 or
        // 3 always draw.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Y.m_2 companion = Y.m_2.a;
            // The two branches differ only in their group key and image resource; size and padding
            // calls are identical.
            if (this.filled) {
                composer.X(322451766);
                Modifier modifier = androidx.compose.foundation.layout.b_2.t(androidx.compose.foundation.layout.b_2.g(companion, 24), 39);
                Q3.e.d(AppUtils.K(2131231190, composer, 6), "", modifier, null, null, 0.0F, composer, 432, 120);
                composer.p(false);
            } else {
                composer.X(322806902);
                Modifier modifier = androidx.compose.foundation.layout.b_2.t(androidx.compose.foundation.layout.b_2.g(companion, 24), 39);
                Q3.e.d(AppUtils.K(2131231189, composer, 6), "", modifier, null, null, 0.0F, composer, 432, 120);
                composer.p(false);
            }
        }
        return Unit.INSTANCE;
    }
}

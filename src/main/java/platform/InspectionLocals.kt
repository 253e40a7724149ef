/*
 * Exposes the inspection-mode local statically, so Java code can read it inside a composition.
 */
package platform

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.platform.LocalInspectionMode

/** Compose's LocalInspectionMode. */
object InspectionLocals {
    @JvmField val localInspectionMode: ProvidableCompositionLocal<Boolean> = LocalInspectionMode
}

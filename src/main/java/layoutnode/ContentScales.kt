/*
 * Both onboarding scales crop to fill their space; the welcome image fits whole, which can leave
 * margins.
 */
package layoutnode

import androidx.compose.ui.layout.ContentScale

/** How the onboarding backgrounds and the welcome image fill their space. */
object ContentScales {
    @JvmField val compactScale: ContentScale = ContentScale.Crop
    @JvmField val wideScale: ContentScale = ContentScale.Crop
    @JvmField val welcomeScale: ContentScale = ContentScale.Fit
}

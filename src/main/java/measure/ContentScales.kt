/*
 * Exposes ContentScale.Fit as a static field that Java callers read directly.
 */
package measure

import androidx.compose.ui.layout.ContentScale

/** The content scale of the sign-in screen's backdrop image. */
object ContentScales {
    @JvmField val imageScale: ContentScale = ContentScale.Fit
}

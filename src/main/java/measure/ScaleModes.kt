/*
 * Exposes ContentScale.FillWidth as a static field that Java code reads without the object
 * instance.
 */
package measure

import androidx.compose.ui.layout.ContentScale

/** The content scale of the panels' backdrop images. */
object ScaleModes {
    @JvmField val scaleMode: ContentScale = ContentScale.FillWidth
}

package androidx.compose.ui.graphics

import androidx.compose.ui.Modifier

/** Modifier.graphicsLayer with only its alpha set. */
object a_2 {
    @JvmStatic fun b(modifier: Modifier, alpha: Float, shape: Shape?, mask: Int): Modifier = modifier.graphicsLayer(alpha = alpha)
}

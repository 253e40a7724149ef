/*
 * Applies the node's current layout-to-screen transform to a given matrix, and leaves the matrix
 * untouched while the coordinates are null or detached.
 */
package app.tasting.ui2

import androidx.compose.ui.graphics.Matrix

class LocalToScreenAdapter(val node: SyncCallback) : (Matrix) -> Unit {
    override fun invoke(value: Matrix) {
        val coordinates = node.coordinatesState.value
        if (coordinates != null && coordinates.isAttached) {
            coordinates.transformToScreen(value)
        }
    }
}

/*
 * Receives a loaded Tasting and makes it the current product of the ProductViewModel, clearing
 * adding. Every kind does this, and kind 2 also copies winePseudo into the image URL.
 */
package app.tasting5

import app.tasting4.Tasting

class SelectionCallback(private val productViewModel: ProductViewModel, private val kind: Int) :
    (Tasting) -> Unit {
    override fun invoke(tasting: Tasting) {
        when (kind) {
            0 -> {
                productViewModel.productState.value = tasting
                productViewModel.addingState.value = false
            }

            1 -> {
                productViewModel.productState.value = tasting
                productViewModel.addingState.value = false
            }

            2 -> {
                productViewModel.productState.value = tasting
                productViewModel.addingState.value = false
                // Only kind 2 touches imageUrl; the other kinds leave the previous value in place.
                productViewModel.imageUrlState.value = tasting.winePseudo
            }

            3 -> {
                productViewModel.productState.value = tasting
                productViewModel.addingState.value = false
            }

            4 -> {
                productViewModel.productState.value = tasting
                productViewModel.addingState.value = false
            }

            else -> {
                productViewModel.productState.value = tasting
                productViewModel.addingState.value = false
            }
        }
    }
}

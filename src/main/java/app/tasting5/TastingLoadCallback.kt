/*
 * Writes the given tasting into ProductViewModel's productState, then sets addingState to false.
 */
package app.tasting5

import app.tasting4.Tasting

/**
 * The hosted tasting reloaded from the cloud after one of its flags was written (TastingLambda
 * 6 to 10; the kind tells which flag): the admin panel shows it and its spinner stops.
 */
class TastingLoadCallback(private val viewModel: ProductViewModel, private val kind: Int) : (Tasting) -> Unit {
    override fun invoke(tasting: Tasting) {
        // Written first, so the panel already holds the new tasting when the spinner flag drops.
        viewModel.productState.value = tasting
        viewModel.addingState.value = false
    }
}

/*
 * Writes one string input into the view model field picked by field. For the title, subtitle and
 * description it also sets selectedState to true. The image case parses the string into a Uri and
 * leaves selectedState alone.
 */
package app.account.ui

import android.net.Uri
import app.tasting5.TastingViewModel

/**
 * Acts as a one-argument function whose invoke always returns Unit.
 */
class FieldSetterLambda(private val viewModel: TastingViewModel, private val field: Int) :
    (Any?) -> Any? {
    /**
     * input must be a String (for the image, its URL), or the cast throws.
     */
    override fun invoke(input: Any?): Any? {
        // Fields 0, 1 and 2 are title, subtitle and description; any other value, negatives
        // included, sets the image Uri.
        when (field) {
            0 -> {
                updateTitle(input as String)
            }
            1 -> {
                with(viewModel) {
                    subtitleState.value = input as String
                    selectedState.value = true
                }
            }
            2 -> {
                viewModel.descriptionState.value = input as String
                viewModel.selectedState.value = true
            }
            else -> viewModel.imageUriState.value = Uri.parse(input as String)
        }
        return kotlin.Unit
    }

    private fun updateTitle(title: String) {
        viewModel.titleState.value = title
        viewModel.selectedState.value = true
    }
}

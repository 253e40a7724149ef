/*
 * Holds the product on screen with flags for adding, busy, error and success. changeQuantity asks
 * the tasting manager to move the group limit by the given amount, and GroupExpandedAction
 * receives the outcome.
 */
package app.tasting5

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.tasting4.Tasting
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.tasting5.GroupExpandedAction

class ProductViewModel(application: Application) : AndroidViewModel(application) {
    val productState = MutableStateFlow(Tasting())
    val product = productState.asStateFlow()

    val imageUrlState = MutableStateFlow("")
    val imageUrl = imageUrlState.asStateFlow()

    val busyState = MutableStateFlow(false)
    val busy = busyState.asStateFlow()

    val addingState = MutableStateFlow(true)
    val adding = addingState.asStateFlow()

    val errorState = MutableStateFlow(false)
    val error = errorState.asStateFlow()

    val successState = MutableStateFlow(false)
    val success = successState.asStateFlow()

    val messageState = MutableStateFlow("")

    fun changeQuantity(quantity: Int) {
        val application = getApplication<TastingApplication>()
        // When logged out, nothing is sent and only error is set. Otherwise adding is raised
        // before the request: a limit of 4 with quantity -1 requests 3.
        if (application.isLoggedIn()) {
            addingState.value = true
            application.tastingManager.updateGroupLimit(
                productState.value.groupLimit + quantity,
                GroupExpandedAction(this, quantity, 0),
                productState.value.tastingId
            )
        } else errorState.value = true
    }
}

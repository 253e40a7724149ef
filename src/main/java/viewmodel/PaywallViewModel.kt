/*
 * Drives the access plan screen through read-only StateFlows backed by private mutable ones.
 * Buttons call selectStandardPlan, restore and closeDialogs; the screen collects
 * handleBillingResult and observeNavigation, and a positive result reaches the pop through the
 * private done flow.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * State of the access plan screen. Billing results arrive as numbers: 0 when an attempt ended
 * without a purchase, a quantity above 0 when a purchase went through or was restored.
 */
class PaywallViewModel : ViewModel() {
    private val _showInfoDialog = MutableStateFlow(false)
    val showInfoDialog: StateFlow<Boolean> = _showInfoDialog.asStateFlow()

    private val _showPurchaseDialog = MutableStateFlow(false)
    val showPurchaseDialog: StateFlow<Boolean> = _showPurchaseDialog.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _showPurchaseButton = MutableStateFlow(false)
    val showPurchaseButton: StateFlow<Boolean> = _showPurchaseButton.asStateFlow()

    private val _priceDetails = MutableStateFlow("")
    val priceDetails: StateFlow<String> = _priceDetails.asStateFlow()

    private val _productDetails = MutableStateFlow<Any?>("access_pro")
    val productDetails: StateFlow<Any?> = _productDetails.asStateFlow()

    /**
     * With no replay or buffer, a success emitted while observeNavigation is not collecting is
     * dropped; while it is collecting, emit waits until the value is handed over.
     */
    private val done = MutableSharedFlow<Unit>()

    /** Leaves the screen once the user holds the plan. */
    suspend fun observeNavigation(navigation: NavController) {
        done.collect { navigation.popBackStack() }
    }

    /** Ends the wait on every result; a restore that found nothing says so. */
    suspend fun handleBillingResult(billingRes: SharedFlow<Any?>, wasLoading: Boolean) {
        billingRes.collect { result ->
            val restoring = _isLoading.value
            _isLoading.value = false
            // A non-Int result counts as 0: e.g. 2 pops the screen, while 0 or null shows the info
            // dialog only when a restore or the caller's wasLoading was pending, else just ends
            // loading.
            if ((result as? Int ?: 0) > 0) {
                done.emit(Unit)
            } else if (restoring || wasLoading) {
                _showInfoDialog.value = true
            }
        }
    }

    fun selectStandardPlan() {
        _showPurchaseDialog.value = true
    }

    fun restore(restorePurchases: () -> Unit) {
        _isLoading.value = true
        restorePurchases()
    }

    fun closeDialogs() {
        _showInfoDialog.value = false
        _showPurchaseDialog.value = false
    }
}

/*
 * Bridges the billing client's acknowledgement callback to a waiting coroutine through a
 * CompletableDeferred.
 */
package app.listeners

import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.CompletableDeferred

/** Hands the result of one acknowledgement to the coroutine waiting on [deferred]. */
class ResultHolder : AcknowledgePurchaseResponseListener {
    /**
     * Must be assigned before the callback fires, or reading it throws.
     */
    lateinit var deferred: CompletableDeferred<Any?>

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        deferred.complete(billingResult)
    }
}

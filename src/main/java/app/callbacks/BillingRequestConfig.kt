/*
 * Serves two billing callbacks through one class: as a connection listener it starts the
 * purchase-history query, and as a consume listener it completes a deferred value. Callers must
 * assign deferred before starting a consumption, because reading the unset lateinit property
 * throws.
 */
package app.callbacks

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.bravavex.mibetra.MainActivity
import kotlinx.coroutines.CompletableDeferred

/**
 * Billing listener chosen by kind. 17 restores purchases: once connected, the purchase history of
 * one-time products goes to the activity's purchase listener. 7 hands the result of one
 * consumption to the coroutine waiting on [deferred].
 */
class BillingRequestConfig(private val activity: MainActivity?, private val kind: Int) :
    BillingClientStateListener, ConsumeResponseListener {

    lateinit var deferred: CompletableDeferred<Any?>

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Only this path needs the activity; an instance built without one throws here if it is
        // used as a connection listener.
        val activity = activity!!
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            val params = QueryPurchaseHistoryParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
            // Only one-time products are queried. The answer goes to the activity's listener, the
            // same listener the failure path below calls directly.
            activity.billingClient.queryPurchaseHistoryAsync(params, activity.purchaseListener)
        } else {
            // Without a connection there is no history: the restore ends having found nothing.
            activity.purchaseListener.onPurchaseHistoryResponse(billingResult, null)
        }
    }

    override fun onBillingServiceDisconnected() {
    }

    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        deferred.complete(billingResult)
    }
}

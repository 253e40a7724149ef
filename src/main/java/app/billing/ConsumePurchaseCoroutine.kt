package app.billing

import app.callbacks.BillingRequestConfig
import app.consumption.ConsumeParams
import com.android.billingclient.api.Purchase
import com.bravavex.mibetra.MainActivity
import kotlinx.coroutines.CompletableDeferred

internal suspend fun consumePurchaseCoroutine(
    activity: MainActivity,
    purchase: Purchase
) {
    val client = activity.billingClient
    val json = purchase.c
    val purchaseToken: String? = json.optString("token", json.optString("purchaseToken"))
    requireNotNull(purchaseToken) { "Purchase token must be set" }
    val params = ConsumeParams()
    params.purchaseToken = purchaseToken
    val future = CompletableDeferred<Any?>()
    val listener = BillingRequestConfig(7, false)
    listener.deferred = future
    client.consume(params, listener)
    // Suspends until the listener completes the deferred.
    future.await()
}

/*
 * Consumes a purchase with the activity's billing client and suspends until the consume callback
 * finishes. Consuming is what lets the same product be bought again.
 */
package app.billing

import app.callbacks.BillingRequestConfig
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.bravavex.mibetra.MainActivity
import kotlinx.coroutines.CompletableDeferred

internal suspend fun consumePurchaseCoroutine(
    activity: MainActivity,
    purchase: Purchase
) {
    val client = activity.billingClient
    val purchaseToken: String? = purchase.purchaseToken
    // A null token throws IllegalArgumentException before any request is made.
    requireNotNull(purchaseToken) { "Purchase token must be set" }
    val params = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()
    val future = CompletableDeferred<Any?>()
    val listener = BillingRequestConfig(null, 7)
    // The deferred is set before consumeAsync so the callback can complete it.
    listener.deferred = future
    client.consumeAsync(params, listener)
    // Suspends until the listener completes the deferred.
    future.await()
}

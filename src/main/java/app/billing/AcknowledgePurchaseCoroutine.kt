/*
 * Acknowledges a purchase through the activity's billing client and then suspends until the
 * billing callback arrives. This turns the callback API into a single suspending call.
 */
package app.billing

import app.listeners.ResultHolder
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.Purchase
import com.bravavex.mibetra.MainActivity
import kotlinx.coroutines.CompletableDeferred

internal suspend fun acknowledgePurchaseCoroutine(
    activity: MainActivity,
    purchase: Purchase
) {
    val client = activity.billingClient
    val purchaseToken: String? = purchase.purchaseToken
    // A null token throws IllegalArgumentException before any billing request is sent.
    requireNotNull(purchaseToken) { "Purchase token must be set" }
    val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build()
    val future = CompletableDeferred<Any?>()
    val listener = ResultHolder()
    // The deferred is attached before the request so the callback always has something to
    // complete.
    listener.deferred = future
    client.acknowledgePurchase(params, listener)
    // Suspends until the listener completes the deferred.
    future.await()
}

package app.billing

import app.acknowledgement.AcknowledgeParams
import app.listeners.ResultHolder
import com.android.billingclient.api.Purchase
import com.bravavex.mibetra.MainActivity
import kotlinx.coroutines.CompletableDeferred

internal suspend fun acknowledgePurchaseCoroutine(
    activity: MainActivity,
    purchase: Purchase
) {
    val client = activity.billingClient
    val json = purchase.c
    val purchaseToken: String? = json.optString("token", json.optString("purchaseToken"))
    requireNotNull(purchaseToken) { "Purchase token must be set" }
    val params = AcknowledgeParams()
    params.purchaseToken = purchaseToken
    val future = CompletableDeferred<Any?>()
    val listener = ResultHolder()
    listener.deferred = future
    client.acknowledge(params, listener)
    // Suspends until the listener completes the deferred.
    future.await()
}

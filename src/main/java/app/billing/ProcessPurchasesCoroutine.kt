/*
 * Handles a purchases update by acknowledging and granting the access products and consuming the
 * participant packs. It then reports each handled purchase's quantity on billingEvents. Product
 * ids come from the raw JSON, either from a productIds array or from a single productId. Each
 * billing call runs on the IO dispatcher and is awaited before the next id is processed.
 */
package app.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.bravavex.mibetra.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal suspend fun processPurchasesCoroutine(
    billing: BillingResult,
    purchases: List<Purchase>?,
    activity: MainActivity
) {
    // A non-zero response code or a null list emits 0 and processes nothing.
    if (billing.responseCode != 0 || purchases == null) {
        activity.billingEvents.emit(0)
        return
    }
    val iterator = purchases.iterator()
    while (iterator.hasNext()) {
        val purchase = iterator.next()
        // A missing purchaseState defaults to 1, so that purchase is processed. Only a state of 4
        // is skipped, and it emits nothing.
        val state = JSONObject(purchase.originalJson).optInt("purchaseState", 1)
        if (state != 4) {
            val productIds = ArrayList<String>()
            val json = JSONObject(purchase.originalJson)
            if (json.has("productIds")) {
                val array = json.optJSONArray("productIds")
                if (array != null) {
                    for (i in 0 until array.length()) {
                        productIds.add(array.optString(i))
                    }
                }
            } else if (json.has("productId")) {
                productIds.add(json.optString("productId"))
            }
            val idIterator = productIds.iterator()
            while (idIterator.hasNext()) {
                when (idIterator.next()) {
                    "access_pro", "access_pro_standard" -> {
                        val acknowledged = purchase.isAcknowledged
                        if (!acknowledged) {
                            // For example, an unacknowledged "access_pro" is acknowledged here
                            // first, and access is granted next.
                            withContext(Dispatchers.IO) { acknowledgePurchaseCoroutine(activity, purchase) }
                        }
                        // Access is granted whether or not acknowledgment was needed.
                        withContext(Dispatchers.IO) { grantProAccess(activity) }
                    }
                    "participants_10", "participants_100", "participants_1000" -> {
                        withContext(Dispatchers.IO) { consumePurchaseCoroutine(activity, purchase) }
                    }
                }
            }
            // This emits once per non-skipped purchase, even when none of its ids matched a known
            // product.
            activity.billingEvents.emit(purchase.quantity)
        }
    }
}

package app.billing

import app.store.BillingController
import com.android.billingclient.api.Purchase
import com.bravavex.mibetra.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun processPurchasesCoroutine(
    billing: BillingController,
    purchases: List<Purchase>?,
    activity: MainActivity
) {
    if (billing.state != 0 || purchases == null) {
        activity.billingEvents.emit(0)
        return
    }
    val iterator = purchases.iterator()
    while (iterator.hasNext()) {
        val purchase = iterator.next()
        val state = purchase.c.optInt("purchaseState", 1)
        if (state != 4) {
            val productIds = ArrayList<String>()
            val json = purchase.c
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
                        val acknowledged = purchase.c.optBoolean("acknowledged", true)
                        if (!acknowledged) {
                            withContext(Dispatchers.IO) { acknowledgePurchaseCoroutine(activity, purchase) }
                        }
                    }
                    "participants_10", "participants_100", "participants_1000" -> {
                        withContext(Dispatchers.IO) { consumePurchaseCoroutine(activity, purchase) }
                    }
                }
            }
            activity.billingEvents.emit(purchase.c.optInt("quantity", 1))
        }
    }
}

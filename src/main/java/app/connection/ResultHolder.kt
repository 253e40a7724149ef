/*
 * Reacts once a billing connection attempt ends: on success it sends one details query for a fixed
 * list of product ids, and the activity's purchase listener receives the answer.
 */
package app.connection

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.bravavex.mibetra.MainActivity

/**
 * The client's first connection: once connected, the details (prices) of the five products go to
 * the activity's purchase listener. Without a connection the prices stay empty.
 */
class ResultHolder(private val activity: MainActivity) : BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            return
        }
        // Each id must match a store product id exactly; every one is requested as a one-time
        // product.
        val products = listOf("access_pro", "access_pro_standard", "participants_10", "participants_100", "participants_1000")
            .map {
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            }
        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        activity.billingClient.queryProductDetailsAsync(params, activity.purchaseListener)
    }

    /**
     * No reconnect is tried, so after a lost connection prices are requested only when a later
     * setup succeeds.
     */
    override fun onBillingServiceDisconnected() {
    }
}

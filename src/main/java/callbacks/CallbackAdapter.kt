/*
 * Drives one in-app product purchase through the Play Billing client that MainActivity holds. The
 * client first receives it as the connection listener. Once setup succeeds, it asks for the
 * details of the single product ID and registers itself again, this time as the details listener.
 * When the details arrive, it finds the matching product and opens the store's purchase flow from
 * the activity.
 */
package callbacks

import android.widget.Toast
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.bravavex.mibetra.MainActivity
import com.bravavex.mibetra.R

/**
 * One purchase of [productId]: connect, fetch the product's details, then open the store's
 * purchase flow. The outcome arrives at the client's purchases listener. When the store can't be
 * reached the user is told that billing is unavailable.
 */
class CallbackAdapter(
    private val kind: Int,
    private val activity: MainActivity,
    private val productId: String
) : BillingClientStateListener, ProductDetailsResponseListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Any response other than OK ends the purchase here, with the toast posted through
        // runOnUiThread.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            activity.runOnUiThread {
                Toast.makeText(activity, R.string.billing_unavailable, Toast.LENGTH_LONG).show()
            }
            return
        }
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(productId)
            .setProductType(BillingClient.ProductType.INAPP)
            .build()
        val params = QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
        // Passing this as the listener sends the reply to onProductDetailsResponse below.
        activity.billingClient.queryProductDetailsAsync(params, this)
    }

    override fun onProductDetailsResponse(billingResult: BillingResult, list: List<ProductDetails>) {
        // An empty list, or one without the requested ID, ends the purchase without any message.
        val details = list.firstOrNull { it.productId == productId } ?: return
        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(
                listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build())
            )
            .build()
        activity.billingClient.launchBillingFlow(activity, params)
    }

    override fun onBillingServiceDisconnected() {
    }
}

/*
 * Checks how MainActivity handles purchases that reach its purchases listener. An access_pro
 * purchase is acknowledged, turns the stored user PRO and emits 1 on billingEvents, and a
 * participants purchase is consumed and emits its quantity. AnsweringStore takes the place of the
 * activity's billing client: it answers acknowledge and consume with OK, records their tokens and
 * throws on every other store request, so any unexpected request fails the test. The hand helper
 * starts collecting billingEvents before it delivers the purchases.
 */
package app.billing

import android.app.Activity
import android.os.Looper
import app.support3.AppSupport
import app.user.User
import com.android.billingclient.api.*
import com.bravavex.mibetra.MainActivity
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.idleUntil

@RunWith(RobolectricTestRunner::class)
class PurchaseTest {
    /** Stands for the store once it answers: it records what the app asks to acknowledge or consume. */
    class AnsweringStore : BillingClient() {
        /**
         * Tokens are kept in call order, and each test compares them with the tokens of the
         * purchases it handed in.
         */
        val acknowledged = ArrayList<String>()
        val consumed = ArrayList<String>()
        /**
         * A single OK result answers every acknowledge and every consume.
         */
        private val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        override fun acknowledgePurchase(p: AcknowledgePurchaseParams, l: AcknowledgePurchaseResponseListener) {
            // The listener is called synchronously inside this method, so the app's follow-up to
            // the acknowledgement runs before the call returns.
            acknowledged.add(p.purchaseToken); l.onAcknowledgePurchaseResponse(ok)
        }
        override fun consumeAsync(p: ConsumeParams, l: ConsumeResponseListener) {
            // Consume answers with the same token it received, as the listener's second argument.
            consumed.add(p.purchaseToken); l.onConsumeResponse(ok, p.purchaseToken)
        }
        /**
         * Reports connected and ready, so a readiness check passes without startConnection, which
         * throws here.
         */
        override fun getConnectionState() = BillingClient.ConnectionState.CONNECTED
        override fun isReady() = true
        /**
         * error throws IllegalStateException, so a call to any of these requests ends the test
         * with a failure.
         */
        override fun isFeatureSupported(f: String) = error(f)
        override fun launchBillingFlow(a: Activity, p: BillingFlowParams) = error("")
        override fun showAlternativeBillingOnlyInformationDialog(a: Activity, l: AlternativeBillingOnlyInformationDialogListener) = error("")
        override fun showExternalOfferInformationDialog(a: Activity, l: ExternalOfferInformationDialogListener) = error("")
        override fun showInAppMessages(a: Activity, p: InAppMessageParams, l: InAppMessageResponseListener) = error("")
        override fun createAlternativeBillingOnlyReportingDetailsAsync(l: AlternativeBillingOnlyReportingDetailsListener) = error("")
        override fun createExternalOfferReportingDetailsAsync(l: ExternalOfferReportingDetailsListener) = error("")
        /**
         * endConnection is the one further call that succeeds, and it does nothing.
         */
        override fun endConnection() {}
        override fun getBillingConfigAsync(p: GetBillingConfigParams, l: BillingConfigResponseListener) = error("")
        override fun isAlternativeBillingOnlyAvailableAsync(l: AlternativeBillingOnlyAvailabilityListener) = error("")
        override fun isExternalOfferAvailableAsync(l: ExternalOfferAvailabilityListener) = error("")
        override fun queryProductDetailsAsync(p: QueryProductDetailsParams, l: ProductDetailsResponseListener) = error("")
        override fun queryPurchaseHistoryAsync(p: QueryPurchaseHistoryParams, l: PurchaseHistoryResponseListener) = error("")
        override fun queryPurchaseHistoryAsync(t: String, l: PurchaseHistoryResponseListener) = error("")
        override fun queryPurchasesAsync(p: QueryPurchasesParams, l: PurchasesResponseListener) = error("")
        override fun queryPurchasesAsync(t: String, l: PurchasesResponseListener) = error("")
        override fun querySkuDetailsAsync(p: SkuDetailsParams, l: SkuDetailsResponseListener) = error("")
        override fun startConnection(l: BillingClientStateListener) = error("")
    }

    private val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()

    /**
     * The JSON holds one product id, a token, the quantity and acknowledged false, and the
     * signature is empty. For example, purchase("participants_100", "t-100", 3) carries a quantity
     * of 3.
     */
    private fun purchase(product: String, token: String, quantity: Int) =
        Purchase("""{"productId":"$product","purchaseToken":"$token","purchaseState":0,"quantity":$quantity,"acknowledged":false}""", "")

    /** Hands [purchases] to the app's purchases listener and returns what goes out on billingEvents. */
    private fun hand(activity: MainActivity, vararg purchases: Purchase): List<Any?> {
        val events = ArrayList<Any?>()
        // The collector is launched and the main looper is idled before the purchases arrive, so
        // an event sent at that point is already being collected.
        activity.launch { activity.billingEvents.collect { events.add(it) } }
        shadowOf(Looper.getMainLooper()).idle()
        activity.purchaseListener.onPurchasesUpdated(ok, purchases.toList())
        // Returns as soon as one event is in, so comparing with a one-element list also checks
        // that no second event came before that moment.
        idleUntil { events.isNotEmpty() }
        return events
    }

    @Test
    fun theAppStartsUnpaidAndAnAccessProPurchaseMakesItProAndIsAcknowledged() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val users = AppSupport.getDatabase(activity).userDao()
        // The user row exists before the purchase, so both checks read that same row through
        // getUser.
        users.insert(User(accessPlan = "BASIC"))
        // No store answers here: no price, and the user stays unpaid.
        assertEquals("", activity.accessProPrice.value)
        assertNotEquals("PRO", users.getUser()!!.accessPlan)

        val store = AnsweringStore()
        // The store is swapped in after setup and before any purchase, so the acknowledgement
        // reaches the recording store.
        activity.billingClient = store
        assertEquals(listOf<Any?>(1), hand(activity, purchase("access_pro", "t-pro", 1)))
        assertEquals(listOf("t-pro"), store.acknowledged)
        assertEquals("PRO", users.getUser()!!.accessPlan)
    }

    @Test
    fun aParticipantsPurchaseIsConsumedAndItsQuantityGoesOut() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val store = AnsweringStore()
        activity.billingClient = store
        // The emitted value is the quantity 3 from the purchase JSON, and the token goes to
        // consume, not to acknowledge.
        assertEquals(listOf<Any?>(3), hand(activity, purchase("participants_100", "t-100", 3)))
        assertEquals(listOf("t-100"), store.consumed)
    }
}

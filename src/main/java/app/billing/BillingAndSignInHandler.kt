/*
 * Handles Google Play Billing callbacks and the Google sign-in activity result on behalf of
 * MainActivity, whose coroutine scope, price flows and Firebase auth object it uses. Purchase
 * history records are parsed from their raw JSON, and either pro product id triggers a pro-access
 * restore before the flag-zeroing coroutines are launched. Product details write each formatted
 * price into the activity flow for that id, and purchase updates are handed unchanged to a
 * coroutine. A successful sign-in result is exchanged for a Firebase credential, while every other
 * outcome launches its own state coroutine.
 */
package app.billing

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.bravavex.mibetra.MainActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.GoogleAuthProvider
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * A single instance serves as the callback for all four interfaces, so it can be registered with
 * both the billing client and the activity-result launcher.
 */
class BillingAndSignInHandler(val activity: MainActivity) : ActivityResultCallback<ActivityResult>,
    PurchasesUpdatedListener, ProductDetailsResponseListener, PurchaseHistoryResponseListener {
    /**
     * Coroutines launch in a fixed order: a restore per matching id, then zero A (only with a
     * list), then zero B (only on code 0), and zero C on every call.
     */
    override fun onPurchaseHistoryResponse(billingResult: BillingResult, list: List<PurchaseHistoryRecord>?) {
        // Response code 0 is the billing OK code, so for any other code (for example 6) none of
        // the parsing runs.
        if (billingResult.responseCode == 0) {
            if (list != null) {
                for (purchase in list) {
                    // product ids come either as an array or as a single id
                    val productIds = ArrayList<String>()
                    // If originalJson is not valid JSON, the JSONObject constructor throws
                    // JSONException and the exception leaves the callback, so no later launches
                    // run.
                    val json = JSONObject(purchase.originalJson)
                    if (json.has("productIds")) {
                        // optJSONArray returns null when "productIds" is not an array, and because
                        // of the else-if such a record then yields no ids, with no fallback to
                        // "productId".
                        val array: JSONArray? = json.optJSONArray("productIds")
                        if (array != null) {
                            for (i in 0 until array.length()) {
                                productIds.add(array.optString(i))
                            }
                        }
                    } else if (json.has("productId")) {
                        productIds.add(json.optString("productId"))
                    }
                    for (sku in productIds) {
                        // For a record with ids ["access_pro", "participants_10"], one restore is
                        // launched, and a record that lists both pro ids launches two.
                        if (sku != "access_pro" && sku != "access_pro_standard") {
                            continue
                        }
                        activity.launch { restoreProAccess(activity) }
                    }
                }
                // This launches once per call, after the loop, even when the list is empty.
                activity.launch { setFlagZeroCoroutineA(activity) }
            }
            activity.launch { setFlagZeroCoroutineB(activity) }
        }
        activity.launch { setFlagZeroCoroutineC(activity) }
    }

    /**
     * Each known product's price goes to its flow. Product ids not listed below are skipped.
     */
    override fun onProductDetailsResponse(result: BillingResult, list: List<ProductDetails>) {
        if (result.responseCode == 0) {
            for (details in list) {
                // A product with no one-time offer records an empty price.
                val price: String = details.oneTimePurchaseOfferDetails?.formattedPrice ?: ""
                // There is no else branch, and a later entry with the same id overwrites the
                // earlier price; on a non-OK code the flows keep their old values.
                when (details.productId) {
                    "access_pro" -> activity.accessProPrice.value = price
                    "participants_100" -> activity.participants100Price.value = price
                    "participants_10" -> activity.participants10Price.value = price
                    "access_pro_standard" -> activity.accessProStandardPrice.value = price
                    "participants_1000" -> activity.participants1000Price.value = price
                }
            }
        }
    }

    override fun onPurchasesUpdated(result: BillingResult, list: List<Purchase>?) {
        // The callback returns at once, and both the result code and the possibly null list are
        // checked inside the coroutine.
        activity.launch { processPurchasesCoroutine(result, list, activity) }
    }

    override fun onActivityResult(o: ActivityResult) {
        val activityResult = o
        // -1 is Activity.RESULT_OK, so a cancelled or failed sign-in activity goes straight to
        // syncStateCoroutine.
        if (activityResult.resultCode == -1) {
            val c: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(activityResult.data)
            if (c.isSuccessful) {
                val googleSignInAccount: GoogleSignInAccount? = c.result
                if (googleSignInAccount != null) {
                    // Only the ID token is passed, with a null access token.
                    val credential = GoogleAuthProvider.getCredential(googleSignInAccount.idToken, null)
                    val tastingCallback = TastingCallback(0, activity, googleSignInAccount)
                    // The early return keeps the fallback launches below from also running;
                    // success and failure are reported through separate listeners, each built with
                    // case 0.
                    activity.auth.signInWithCredential(credential).addOnSuccessListener(SuccessDispatcher(tastingCallback, 0)).addOnFailureListener(FailureHandler(activity, 0))
                    return
                }
                // The task succeeded but carried no account.
                activity.launch { observeStateCoroutine(activity) }
                return
            }
            activity.launch { refreshStateCoroutine(activity) }
            return
        }
        activity.launch { syncStateCoroutine(activity) }
    }
}

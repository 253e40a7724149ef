package app.billing

import android.content.Intent
import com.android.billingclient.api.PurchaseHistoryRecord
import com.bravavex.mibetra.MainActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.GoogleAuthProvider
import org.json.JSONArray
import org.json.JSONObject

class BillingAndSignInHandler(val activity: MainActivity) : f.b_2, E2.j {
    /**
     * Tasks launch in a fixed order: a restore per matching id, then history-checked (only with a
     * list), then response-ok (only on code 0), and HistoryResponseTask on every call.
     */
    fun onPurchaseHistoryResponse(billingResult: E2.e, list: ArrayList<PurchaseHistoryRecord>?) {
        MainActivity.DEFAULT_FLAG
        if (billingResult.a == 0) {
            if (list != null) {
                for (purchase in list) {
                    // product ids come either as an array or as a single id
                    val productIds = ArrayList<String>()
                    val json: JSONObject = purchase.c
                    // "productIds" wins whenever the key exists; if it is not an array, nothing is
                    // collected and "productId" is not tried.
                    if (json.has("productIds")) {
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
                        // Only the two pro ids count; a record holding both launches the restore
                        // twice.
                        if (sku != "access_pro" && sku != "access_pro_standard") {
                            continue
                        }
                        p9.F_2.x(activity, null, RestoreProAccessTask(activity, null), 3)
                    }
                }
                p9.F_2.x(activity, null, HistoryCheckedTask(activity, null), 3)
            }
            p9.F_2.x(activity, null, HistoryResponseOkTask(activity, null), 3)
        }
        p9.F_2.x(activity, null, HistoryResponseTask(activity, null), 3)
    }

    fun onProductDetailsResponse(billingResult: E2.e, list: List<*>?) {
        MainActivity.DEFAULT_FLAG
        p9.F_2.x(activity, null, ProductDetailsTask(billingResult, list, activity, null), 3)
    }

    /**
     * Expects a non-null list whenever the code is 0. Product ids not listed below are skipped.
     */
    override fun f(result: E2.e, list: ArrayList<*>?) {
        if (result.a == 0) {
            for (item in list!!) {
                val purchase = item as E2.i_2
                // A purchase with no account id records an empty string.
                val accountId: String = purchase.a()?.a ?: ""
                when (purchase.c) {
                    "access_pro" -> activity.accessProAccountId.j(null, accountId)
                    "participants_100" -> activity.participants100AccountId.j(null, accountId)
                    "participants_10" -> activity.participants10AccountId.j(null, accountId)
                    "access_pro_standard" -> activity.accessProStandardAccountId.j(null, accountId)
                    "participants_1000" -> activity.participants1000AccountId.j(null, accountId)
                }
            }
        }
    }

    override fun g(o: Any?) {
        val activityResult = o as f.a_2
        MainActivity.DEFAULT_FLAG
        // -1 is Activity.RESULT_OK; every other result code ends at the cancelled task.
        if (activityResult.a == -1) {
            val data: Intent? = activityResult.b
            // The account is the result's; without one the task carries the result's status as
            // an exception.
            val c: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(data)
            if (c.isSuccessful) {
                val googleSignInAccount: GoogleSignInAccount? = c.result
                if (googleSignInAccount != null) {
                    val credential = GoogleAuthProvider.getCredential(googleSignInAccount.idToken, null)
                    val tastingCallback = TastingCallback(0, activity, googleSignInAccount)
                    activity.auth.signInWithCredential(credential).addOnSuccessListener(SuccessDispatcher(tastingCallback, 0)).addOnFailureListener(FailureHandler(activity, 0))
                    // Each outcome launches exactly one path; without these returns the cancelled
                    // task would also run.
                    return
                }
                p9.F_2.x(activity, null, SignInMissingAccountTask(activity, null), 3)
                return
            }
            p9.F_2.x(activity, null, SignInFailedTask(activity, null), 3)
            return
        }
        p9.F_2.x(activity, null, SignInCancelledTask(activity, null), 3)
    }
}

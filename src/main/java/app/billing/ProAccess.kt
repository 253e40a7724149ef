/*
 * Writes the PRO plan locally first, blocking until Room's performBlocking finishes. It then
 * merges the plan into the signed-in user's cloud document, so that document's other fields stay;
 * the cloud write is started but not awaited.
 */
package app.billing

import android.content.Context
import androidx.room.util.performBlocking
import app.support3.AppSupport
import app.tasting3.DatabaseQuery
import com.bravavex.mibetra.MainActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions

/**
 * Records the PRO access plan on the local user row and, when someone is signed in, on the
 * user's cloud document.
 */
fun grantProAccess(context: Context) {
    // Kind 16 sets accessPlan to "PRO".
    performBlocking(AppSupport.getDatabase(context), false, true, DatabaseQuery(16))
    val user = FirebaseAuth.getInstance().currentUser
    if (user != null) {
        FirebaseFirestore.getInstance().collection("User").document(user.uid)
            .set(hashMapOf("AccessPlan" to "PRO"), SetOptions.merge())
    }
}

/**
 * A restored pro purchase: the user is PRO again, and 1 goes out on billingEvents. It runs on the
 * activity's thread, so the 1 goes out before the zeros launched after it.
 */
suspend fun restoreProAccess(activity: MainActivity) {
    // The local plan is stored before the flag goes out, so collectors of the 1 already find PRO
    // in the database.
    grantProAccess(activity)
    setFlagOneCoroutine(activity)
}

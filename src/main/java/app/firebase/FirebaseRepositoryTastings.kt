/*
 * Reads the signed-in user's tasting documents from the TastingData collection and delivers the
 * query result to the callbacks later, from Firestore task listeners.
 */
package app.firebase

import app.billing.SuccessDispatcher
import app.tasting4.TastingSyncLambda
import com.google.firebase.auth.FirebaseUser

/**
 * Results go through TastingSyncLambda with action 2. Failures pass their message to onError
 * with action 3.
 */
fun FirebaseRepository.fetchTastings(onResult: (Any?) -> Any?, onError: (Any?) -> Any?) {
    val currentUser: FirebaseUser? = auth.currentUser
    if (currentUser != null) {
        // Only documents whose UserID equals the current uid are read, so another user's tastings
        // never reach onResult.
        firestore.collection("TastingData")
            .whereEqualTo("UserID", currentUser.uid)
            .get()
            .addOnSuccessListener(
                SuccessDispatcher(
                    TastingSyncLambda(onResult, this, onError, 2),
                    16
                )
            )
            .addOnFailureListener(ErrorMessageHandler(onError, 3))
    } else {
        // No signed-in user: report an empty list
        onResult(emptyList<Any>())
    }
}

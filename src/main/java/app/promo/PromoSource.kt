/*
 * Starts a one-shot read of the whole Promo collection and routes the result through
 * SuccessDispatcher and TastingCallback; each request gets a new PromoSource.
 */
package app.promo

import app.billing.SuccessDispatcher
import app.billing.TastingCallback
import app.tasting3.DatabaseQuery
import com.bravavex.mibetra.MibeTraApp
import com.google.firebase.firestore.FirebaseFirestore

/** The promo in the cloud, as the app hands it to StateSyncCoroutine and ProViewModel. */
class PromoSource {
    /**
     * Reads the promo documents: TastingCallback kind 3 hands the first one's PromoInfo to onPromo,
     * and logs "no objects" (DatabaseQuery kind 7) when there is none.
     */
    fun fetchPromo(onPromo: (Any?) -> Any?) {
        // Only a success listener is attached, so a failed read never reaches onPromo.
        FirebaseFirestore.getInstance().collection("Promo").get()
            .addOnSuccessListener(SuccessDispatcher(TastingCallback(3, DatabaseQuery(7), onPromo), 0))
    }
}

/** The promo source (MibeTraApp.promoSource().fetchPromo(handler)). */
fun MibeTraApp.promoSource(): PromoSource = PromoSource()

/*
 * Acts as a () -> Unit callback whose action is fixed by kind. Kind 0 saves the tasting, closes
 * the search panel and navigates to "main". Kind 1 deletes the current tasting from three local
 * DAOs and, when a user is signed in, from Firestore, then navigates to "main". Any other kind
 * only saves and navigates.
 */
package app.ui.screens

import com.bravavex.mibetra.MibeTraApp
import androidx.navigation.NavController
import app.tasting5.MibeTraViewModel
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage

class TastingScreenCallbacks(
    val viewModel: MibeTraViewModel,
    val navController: NavController,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                viewModel.saveTasting()
                viewModel.closeSearchPanel()
                navController.navigate("main")
            }
            1 -> {
                // Delete the tasting locally and, for a signed-in user, its Firestore document
                val repository = viewModel.getApplication<MibeTraApp>().tastingRepository()
                // The id is read from the sheet state's current value at the moment the callback
                // runs, not when it was created.
                val tastingID = viewModel.sheetMutable.value.tastingId
                val onDeleted: () -> Unit = {}
                // These three deletes run one after another on the calling thread, all keyed by
                // the same tasting id.
                repository.tastingDao.deleteByTastingId(tastingID)
                repository.wineDao.deleteByTastingId(tastingID)
                repository.noteDao.deleteByTastingId(tastingID)
                if (repository.auth.currentUser != null) {
                    val auth = FirebaseAuth.getInstance()
                    val firestore = FirebaseFirestore.getInstance()
                    FirebaseStorage.getInstance().reference
                    val onSuccess: () -> Unit = { onDeleted() }
                    val user = auth.currentUser
                    if (user != null) {
                        // The document id joins the uid and the tasting id with no separator, so
                        // uid "abc" and tasting id "42" give "abc42".
                        firestore
                            .collection("Tasting")
                            .document(user.uid + tastingID)
                            .delete()
                            .addOnSuccessListener { onSuccess() }
                            .addOnFailureListener { onDeleted() }
                    }
                }
                // Navigation happens right away and does not wait for the Firestore delete
                // listeners to fire.
                navController.navigate("main")
            }
            else -> {
                viewModel.saveTasting()
                navController.navigate("main")
            }
        }
    }
}

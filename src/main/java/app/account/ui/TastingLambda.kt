/*
 * Runs one numbered action against a ProductViewModel. Cases 0–3 each toggle one flag of the
 * current tasting in Firestore: ShowWineData, ShowSummary, ShowDetailed or Locked. When online,
 * each sets addingState, writes the negated value, and on success runs a follow-up TastingLambda
 * (10, 6, 8 or 9). That follow-up reloads the tasting through fetchTasting with
 * TastingLoadCallback index 4, 0, 5 or 3. Offline, these cases only set errorState. Cases 4 and 5
 * just raise busyState and successState.
 */
package app.account.ui

import com.bravavex.mibetra.MibeTraApp
import app.tasting4.Tasting
import app.tasting5.ProductViewModel
import app.tasting5.TastingLoadCallback
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions

class TastingLambda(private val viewModel: ProductViewModel,private val caseIndex:Int) : () -> Unit {

    override operator fun invoke() {
        // Any caseIndex outside 0–9 takes the else branch, so 10 is only one of many values that
        // reload with callback index 4.
        when(caseIndex){
            0 -> {
                if(viewModel.getApplication<MibeTraApp>().isOnline()){
                    viewModel.addingState.value = true
                    viewModel.getApplication<MibeTraApp>().tastingManager()
                    updateTastingField(!viewModel.productState.value.showWineData, "ShowWineData", (viewModel.productState.value as Tasting).tastingId, TastingLambda(viewModel, 10))
                }else{
                    viewModel.errorState.value = true
                }
            }
            1 -> {
                if(viewModel.getApplication<MibeTraApp>().isOnline()){
                    viewModel.addingState.value = true
                    viewModel.getApplication<MibeTraApp>().tastingManager()
                    updateTastingField(!viewModel.productState.value.showSummary, "ShowSummary", (viewModel.productState.value as Tasting).tastingId, TastingLambda(viewModel, 6))
                }else{
                    viewModel.errorState.value = true
                }
            }
            2 -> {
                if(viewModel.getApplication<MibeTraApp>().isOnline()){
                    viewModel.addingState.value = true
                    viewModel.getApplication<MibeTraApp>().tastingManager()
                    updateTastingField(!viewModel.productState.value.showDetailed, "ShowDetailed", (viewModel.productState.value as Tasting).tastingId, TastingLambda(viewModel, 8))
                }else{
                    viewModel.errorState.value = true
                }
            }
            3 -> {
                if(viewModel.getApplication<MibeTraApp>().isOnline()){
                    viewModel.addingState.value = true
                    viewModel.getApplication<MibeTraApp>().tastingManager()
                    // locked may be null; ?: false treats null as unlocked, so a tasting with a
                    // null flag gets true written.
                    updateTastingField(!((viewModel.productState.value as Tasting).locked ?: false), "Locked", (viewModel.productState.value as Tasting).tastingId, TastingLambda(viewModel, 9))
                }else{
                    viewModel.errorState.value = true
                }
            }
            4 -> {
                viewModel.busyState.value = true
            }
            5 -> {
                viewModel.successState.value = true
            }
            // Cases 6 to 9 and the else branch differ only in the TastingLoadCallback index. Case
            // 7 (index 1) is never chosen as a follow-up here, and case 10 reaches else (index 4).
            6 -> {
                viewModel.getApplication<MibeTraApp>().tastingManager().fetchTasting((viewModel.productState.value as Tasting).tastingId, TastingLoadCallback(viewModel, 0))
            }
            7 -> {
                viewModel.getApplication<MibeTraApp>().tastingManager().fetchTasting((viewModel.productState.value as Tasting).tastingId, TastingLoadCallback(viewModel, 1))
            }
            8 -> {
                viewModel.getApplication<MibeTraApp>().tastingManager().fetchTasting((viewModel.productState.value as Tasting).tastingId, TastingLoadCallback(viewModel, 5))
            }
            9 -> {
                viewModel.getApplication<MibeTraApp>().tastingManager().fetchTasting((viewModel.productState.value as Tasting).tastingId, TastingLoadCallback(viewModel, 3))
            }
            else -> {
                viewModel.getApplication<MibeTraApp>().tastingManager().fetchTasting((viewModel.productState.value as Tasting).tastingId, TastingLoadCallback(viewModel, 4))
            }
        }
    }

    // Merges a single flag into the user's tasting document
    private fun updateTastingField(value: Boolean, field: String, tastingID: String, onSuccess: () -> Unit) {
        val auth = FirebaseAuth.getInstance()
        val firestore: FirebaseFirestore = FirebaseFirestore.getInstance()
        // The storage reference is obtained but not used
        com.google.firebase.storage.FirebaseStorage.getInstance().reference
        val data = hashMapOf(field to value)
        // The document id is the signed-in user's uid followed directly by tastingID, with no
        // separator. With no signed-in user, currentUser!! throws before any write.
        val task: Task<Void> = firestore.collection("Tasting")
            .document(auth.currentUser!!.uid + tastingID)
            .set(data, SetOptions.merge())
        // onSuccess runs only after the write succeeds, so each reload sees the written value; a
        // failed write stops the spinner and shows the error.
        task.addOnSuccessListener { onSuccess() }.addOnFailureListener {
            // Only a failure clears addingState here; after a successful write this method leaves
            // addingState true.
            viewModel.addingState.value = false
            viewModel.errorState.value = true
        }
    }
}

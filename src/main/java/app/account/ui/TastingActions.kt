/*
 * Turns one TastingViewModel2 action into a single-argument function object: caseIndex, fixed at
 * construction, picks which handler runs and the type the argument is cast to. Most handlers only
 * write view-model state such as searchInput, errorText, owner and isClicked. Case 2 writes a new
 * invite code into the selected tasting and, for a signed-in user, merges the whole tasting into
 * Firestore. Case 4 shows the chosen tasting and fetches its owner's User document. That fetch
 * builds new TastingActions with cases 6 and 7 as its success and failure handlers, so the same
 * class both starts the request and receives its result.
 */
package app.account.ui

import com.bravavex.mibetra.MibeTraApp
import app.billing.FailureHandler
import app.billing.TastingCallback
import app.billing.CallbackAdapter
import app.billing.SuccessDispatcher
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.google.firebase.storage.FirebaseStorage
import app.firebase.ErrorMessageHandler
import app.firebase.FirestoreResultHandler
import app.tasting4.Tasting
import app.tasting4.TastingLogger
import user.UserCallback
import app.tasting5.TastingViewModel2

class TastingActions(
    val viewModel: TastingViewModel2,
    val caseIndex: Int
) : (Any?) -> Any? {
    /**
     * Every handler returns Unit, which is what invoke hands back. Any caseIndex above 6 falls to
     * onOwnerLoadFailed, and an argument of the wrong type fails its cast with ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> return updateCodeInput(viewModel, p1 as String)
            1 -> return onReferCodeInputDetected(viewModel, p1 as String)
            2 -> return updateReferCode(viewModel, p1 as String)
            3 -> return updateSearchQuery(viewModel, p1 as Boolean)
            4 -> return onTastingSelected(viewModel, p1 as Tasting)
            5 -> return updateValue(viewModel, p1 as Boolean)
            6 -> return onOwnerLoaded(viewModel, p1 as String)
            else -> return onOwnerLoadFailed(viewModel, p1 as String)
        }
    }

    /**
     * Flags the owner lookup as failed and re-enables clicking; the text passed in is not stored.
     */
    private fun onOwnerLoadFailed(vm: TastingViewModel2, error: String) {
        vm.ownerLoadFailed.value = true
        vm.isClicked.value = false
    }

    /**
     * Only resets isClicked, whatever the Boolean is.
     */
    private fun updateValue(vm: TastingViewModel2, isSortingNeeded: Boolean) {
        vm.isClicked.value = false
    }

    private fun updateCodeInput(vm: TastingViewModel2, name: String) {
        vm.searchInput.value = name
    }

    private fun onReferCodeInputDetected(vm: TastingViewModel2, errorMsg: String) {
        vm.errorText.value = errorMsg
    }

    private fun updateReferCode(vm: TastingViewModel2, inviteCode: String) {
        // The invite code is set on the in-memory tasting before the sign-in check, so it stays
        // changed even when nothing is saved.
        vm.selectedTasting.value.inviteCode = inviteCode
        val repository = vm.getApplication<MibeTraApp>().tastingManager()
        val tasting = vm.selectedTasting.value
        // onSaved is passed into the success chain built below rather than called here.
        val onSaved = UserCallback(11, vm, inviteCode)

        // The tasting is only stored when a user is signed in
        if (repository.auth.currentUser != null) {
            val auth = FirebaseAuth.getInstance()
            val firestore = FirebaseFirestore.getInstance()
            FirebaseStorage.getInstance().reference
            val onSuccess = TastingCallback(4, repository, onSaved)
            val onFailure = TastingLogger(repository, 6)
            val user = auth.currentUser
            // The user is read again from FirebaseAuth, and only a non-null user gets the owner
            // set and the document written.
            if (user != null) {
                val uid = user.uid
                tasting.owner = uid
                val data = hashMapOf(
                    "ID" to tasting.tastingId,
                    "UserID" to uid,
                    "WineName" to tasting.wineName,
                    "WineProducer" to tasting.wineProducer,
                    "WineRegion" to tasting.wineRegion,
                    "Image" to tasting.image,
                    "CreatedAt" to tasting.createdAt,
                    "Owner" to uid,
                    "FriendsTasting" to tasting.friendsTasting,
                    "InviteCode" to tasting.inviteCode,
                    "GroupLimit" to tasting.groupLimit,
                    "BlindTasting" to tasting.blindTasting,
                    "ScoringSystem" to tasting.scoringSystem,
                    "WinePseudo" to tasting.winePseudo,
                    "ShowWineData" to tasting.showWineData,
                    "ShowSummary" to tasting.showSummary,
                    "ShowDetailed" to tasting.showDetailed,
                    "Locked" to tasting.locked
                )
                // The document ID is the uid followed by tastingId, so for uid "abc" and tastingId
                // "t1" it is "abct1". SetOptions.merge() writes these fields and keeps any other
                // fields already on the document.
                firestore.collection("Tasting").document(uid + tasting.tastingId)
                    .set(data, SetOptions.merge())
                    .addOnSuccessListener(SuccessDispatcher(TastingCallback(11, onSuccess, tasting), 21))
                    .addOnFailureListener(FailureHandler(onFailure, 9))
            }
        }
    }

    private fun onTastingSelected(vm: TastingViewModel2, t: Tasting) {
        // The message depends on blindTasting: a blind tasting shows the pseudonym, and any other
        // tasting shows "name | producer | region", for example "A | B | C".
        vm.pendingName.value = t.tastingId
        vm.message.value = t.winePseudo
        vm.blindTasting.value = t.blindTasting
        if (t.blindTasting) {
            vm.message.value = t.winePseudo
        } else {
            vm.message.value = "${t.wineName} | ${t.wineProducer} | ${t.wineRegion}"
        }

        // Loads the tasting owner's user document
        vm.getApplication<MibeTraApp>().tastingRepository()
        val userId = t.owner
        // Cases 6 and 7 of this class receive the owner string or the error text through the
        // adapters and handlers below.
        val onOwnerLoaded = TastingActions(vm, 6)
        val onOwnerFailed = TastingActions(vm, 7)
        val auth = FirebaseAuth.getInstance()
        val firestore = FirebaseFirestore.getInstance()
        val onSuccess = CallbackAdapter(onOwnerLoaded, 18)
        val onFailure = CallbackAdapter(onOwnerFailed, 19)
        // With no signed-in user no request is made, so owner and isClicked keep their current
        // values.
        if (auth.currentUser != null) {
            firestore.collection("User").document(userId).get()
                .addOnSuccessListener(SuccessDispatcher(FirestoreResultHandler(onSuccess, 3), 28))
                .addOnFailureListener(ErrorMessageHandler(onFailure, 6))
        }
    }

    private fun updateSearchQuery(vm: TastingViewModel2, hasEditor: Boolean) {
        vm.isClicked.value = false
    }

    /**
     * Stores the loaded owner and re-enables clicking, mirroring the failure case.
     */
    private fun onOwnerLoaded(vm: TastingViewModel2, owner: String) {
        vm.owner.value = owner
        vm.isClicked.value = false
    }
}

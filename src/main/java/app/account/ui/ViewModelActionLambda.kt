/*
 * Runs one view-model action per click, chosen by caseId, and can be passed wherever a () -> Unit
 * is expected. Most ids only raise a dialog flag or reset the editing state. Id 6 hosts a tasting:
 * it fills currentTasting from the form, draws a six-character invite code and queries Firestore
 * for tastings already using it. The fallback id joins a tasting by querying the same collection
 * for the code in inviteCode.
 */
package app.account.ui

import com.bravavex.mibetra.MibeTraApp
import app.tasting3.DatabaseQuery
import app.tasting4.Tasting
import app.tasting4.TastingSyncLambda
import app.tasting4.TastingActionLambda
import app.tasting5.TastingViewModel2
import app.firebase.BooleanFailureHandler
import app.firebase.FirebaseRepository
import app.billing.CallbackAdapter
import app.billing.FailureHandler
import app.billing.SuccessDispatcher
import app.billing.TastingCallback
import app.ui.screens.MultiStepLambda
import app.account.ui.TastingActions
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import java.security.SecureRandom

/**
 * A single instance is shared by every action object and is used only to draw invite code
 * characters.
 */
private val codeRandom = SecureRandom()

class ViewModelActionLambda(
    private val viewModel: TastingViewModel2,
    private val caseId: Int
) : () -> Unit {

    override fun invoke() {
        when (caseId) {
            0 -> { viewModel.showRestoreList.value = true }
            1 -> {
                // Reset the editing state to its defaults
                viewModel.inviteCode.value = ""
                viewModel.errorMessage.value = false
                viewModel.isPrivate.value = false
                viewModel.tasterLimit.value = 5
                viewModel.tastingName.value = ""
                viewModel.showRestoreList.value = false
                viewModel.currentTasting.value = Tasting()
                // A value of -1 means no listed tasting is selected, and id 6 checks this to
                // choose between editing a listed tasting and creating a new one.
                viewModel.selectedIndex.value = -1
                viewModel.firstTextInput.value = ""
                viewModel.secondTextInput.value = ""
                viewModel.thirdTextInput.value = ""
                viewModel.showJoinDialog.value = false
                viewModel.resetDone.value = false
            }
            // Ids 2 to 5 are the click targets of the LazyItemRenderer rows.
            2 -> { viewModel.showCloudDialog.value = true }
            3 -> { viewModel.showSharingDialog.value = true }
            4 -> { viewModel.showReminderDialog.value = true }
            5 -> { viewModel.showAvatarDialog.value = true }
            6 -> {
                // Hosting needs a signed-in user (the tasting is stored under the uid): signed out,
                // the sign-in prompt shows instead.
                if (!viewModel.getApplication<MibeTraApp>().isSignedIn) viewModel.showLoginPrompt.value = true
                else if (viewModel.getApplication<MibeTraApp>().isNetworkAvailable()) {
                    // This is set before the asynchronous query starts, and invoke returns while
                    // the query is still pending.
                    viewModel.isLoading.value = true
                    if (viewModel.selectedIndex.value != -1) {
                        // Takes the tasting at selectedIndex from the loaded list and overwrites
                        // its form-backed fields. The index must lie within tastings, or the
                        // lookup throws.
                        viewModel.currentTasting.value = viewModel.tastings.value[viewModel.selectedIndex.value]
                        viewModel.currentTasting.value.friendsTasting = true
                        viewModel.currentTasting.value.winePseudo = viewModel.tastingName.value
                        viewModel.currentTasting.value.blindTasting = viewModel.isPrivate.value
                        viewModel.currentTasting.value.scoringSystem = viewModel.tasterLimit.value
                    } else {
                        // With no selection, a fresh Tasting gets the same four fields.
                        viewModel.currentTasting.value = Tasting()
                        viewModel.currentTasting.value.friendsTasting = true
                        viewModel.currentTasting.value.winePseudo = viewModel.tastingName.value
                        viewModel.currentTasting.value.blindTasting = viewModel.isPrivate.value
                        viewModel.currentTasting.value.scoringSystem = viewModel.tasterLimit.value
                    }
                    viewModel.getApplication<MibeTraApp>().tastingManager()
                    val onCreated = TastingActions(viewModel, 2)
                    // Invite code: six random characters from A-Z and 0-9
                    val chars = ('A'..'Z') + ('0'..'9')
                    // With 36 symbols in each of 6 positions there are 2,176,782,336 possible
                    // codes. Each character is drawn independently, so a code may repeat
                    // characters.
                    val code = (1..6).map { codeRandom.nextInt(chars.size) }.map { chars[it] }.joinToString("")
                    FirebaseAuth.getInstance()
                    val firestore = FirebaseFirestore.getInstance()
                    com.google.firebase.storage.FirebaseStorage.getInstance().reference
                    // The code and the symbol list both go to TastingSyncLambda, which receives
                    // the query result through CallbackAdapter.
                    val syncLambda = TastingSyncLambda(onCreated, code, chars, 1)
                    val failureLambda = DatabaseQuery(6)
                    // Look up whether the generated code is already in use
                    val task = firestore.collection("Tasting").whereEqualTo("InviteCode", code).get()
                    // These listeners run later, on success or failure, not within this call.
                    task.addOnSuccessListener(SuccessDispatcher(CallbackAdapter(syncLambda, 10), 15))
                        .addOnFailureListener(FailureHandler(failureLambda, 7))
                } else {
                    // When the user is signed in but offline, no tasting is changed and no query
                    // is sent.
                    viewModel.showOfflineDialog.value = true
                }
            }
            7 -> {
                // resetDone turns true only after assignForecastCode has returned.
                viewModel.isBusy.value = false
                viewModel.assignForecastCode()
                viewModel.resetDone.value = true
            }
            // Ids 8 and 9 only assign a forecast code.
            8 -> { viewModel.assignForecastCode() }
            9 -> { viewModel.assignForecastCode() }
            else -> {
                // Every id not matched above, including negative ones, takes this join path.
                if (viewModel.getApplication<MibeTraApp>().isNetworkAvailable()) {
                    viewModel.isLoading.value = true
                    val manager = viewModel.getApplication<MibeTraApp>().tastingManager()
                    // The code is read at click time, and an empty string is still sent as the
                    // query value.
                    val code = viewModel.inviteCode.value
                    val onJoined = MultiStepLambda(viewModel, 2)
                    // Joining requires a signed-in user; signed out, it answers with an error
                    if (manager.auth.currentUser != null) {
                        val repository = FirebaseRepository(0)
                        val action = TastingActionLambda(0, manager, onJoined)
                        // A new FirebaseRepository is built for each join. Success reaches
                        // TastingCallback and failure reaches BooleanFailureHandler, both holding
                        // the same TastingActionLambda.
                        val task = repository.firestore.collection("Tasting").whereEqualTo("InviteCode", code).get()
                        task.addOnSuccessListener(SuccessDispatcher(TastingCallback(9, action, repository), 17))
                            .addOnFailureListener(BooleanFailureHandler(action, 0))
                    } else {
                        // When signed out, onJoined is called at once with false and "error", and
                        // no query is made.
                        onJoined(false, "error")
                    }
                } else {
                    viewModel.showOfflineDialog.value = true
                }
            }
        }
    }
}

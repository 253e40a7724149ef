/*
 * Runs one tasting-screen action chosen by action. Actions 0 and 1 set visibleState, 2 saves the
 * edited tasting, and any other value clears checkedState. Saving copies the title, subtitle and
 * description states into the view model's Tasting and uploads a chosen image to Firebase Storage.
 * It then hands the tasting to the tasting manager and records its id as the current tasting. The
 * save callback re-enters this class with action 3 to clear checkedState.
 */
package app.account.ui

import android.net.Uri
import android.os.Environment
import com.google.firebase.firestore.FirebaseFirestore
import app.tasting3.CurrentTasting
import app.tasting2.appComponent
import app.tasting4.Tasting
import app.tasting5.TastingViewModel
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.storage.FirebaseStorage
import java.io.File

class TastingActionLambda(private val viewModel: TastingViewModel, private val action: Int) :
    () -> Any? {
    override fun invoke(): Any? {
        when (action) {
            0 -> viewModel.visibleState.value = true
            1 -> viewModel.visibleState.value = true
            // When online, the code first checks whether it should reset instead of save.
            2 -> {
                if (viewModel.appComponent.isOnline()) {
                    val tastings =
                        viewModel.appComponent.tastingManager().tastingDao.getAll()
                    // Shared tastings only count when they belong to the signed-in user
                    val ownTastingCount = tastings.count { tasting: Tasting ->
                        if (tasting.friendsTasting) {
                            val auth = FirebaseAuth.getInstance()
                            FirebaseFirestore.getInstance()
                            FirebaseStorage.getInstance().reference
                            val user = auth.currentUser
                            // A friends tasting counts only if a user is signed in and owns it;
                            // with no signed-in user it is not counted.
                            user != null && tasting.owner == user.uid
                        } else {
                            true
                        }
                    }
                    // Example: online, two own tastings and no current-tasting entries sets
                    // resetState and returns without saving. Offline skips this check entirely.
                    if (ownTastingCount != 0 && viewModel.currentTastingDao.entries()
                            .isEmpty()
                    ) {
                        viewModel.resetState.value = true
                        return kotlin.Unit
                    }
                }
                // The view model's Tasting is edited in place, then written back to tasting at the
                // end.
                val tasting = viewModel.tasting.value
                tasting.wineName = viewModel.titleState.value
                tasting.wineProducer = viewModel.subtitleState.value
                tasting.wineRegion = viewModel.descriptionState.value
                // An empty imageState means no image, so nothing is uploaded and tasting.image
                // keeps its old value.
                if (viewModel.imageState.value != "") {
                    tasting.image = viewModel.imageState.value
                    FirebaseAuth.getInstance()
                    FirebaseFirestore.getInstance()
                    FirebaseStorage.getInstance().reference
                    val imageName = viewModel.imageState.value
                    // The local file is read from a subfolder of the public Pictures directory
                    // under the same name as imageState.
                    val uri = Uri.fromFile(
                        File(
                            "${
                                Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_PICTURES
                                )
                            }/MibeTra/$imageName"
                        )
                    )
                    // The upload goes to images/<same name>, and its UploadTask is not awaited
                    // here.
                    FirebaseStorage.getInstance().getReference("images/$imageName").putFile(uri)
                }
                // checkedState goes true before saving; the callback below runs action 3, which
                // hits the else branch and sets it false.
                viewModel.checkedState.value = true
                viewModel.appComponent.tastingManager().saveTasting(
                    tasting,
                    { TastingActionLambda(viewModel, 3)() }
                )
                val tastingManager = viewModel.appComponent.tastingManager()
                val tastingId = tasting.tastingId
                // Rows for this id are deleted before inserting a fresh CurrentTasting.
                tastingManager.currentTastingDao.deleteByTastingId(tastingId)
                tastingManager.currentTastingDao.insert(CurrentTasting(tastingId))
                viewModel.tasting.value = tasting
                // Incrementing gives every completed save a new saveCount value.
                viewModel.saveCount.value = viewModel.saveCount.value + 1
                // Clears selectedState, which FieldSetterLambda sets again on each text edit.
                viewModel.selectedState.value = false
            }
            else -> viewModel.checkedState.value = false
        }
        return kotlin.Unit
    }
}

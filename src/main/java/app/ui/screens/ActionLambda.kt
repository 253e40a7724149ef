/*
 * Turns a kind number into one no-argument callback on the view model, so one class can serve many
 * buttons and dialogs; invoke dispatches on kind and always returns Unit. Kinds 8 to 10 share the
 * startCounter preference and all clear hintShownMutable: 8 increments the counter, 10 resets it
 * to 0, and 9 increments it, runs a database query, writes a StoreReview flag to Firestore when
 * signed in, runs a repository action and starts a view intent.
 */
package app.ui.screens

import com.bravavex.mibetra.MibeTraApp
import androidx.room.util.performBlocking
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat

import app.tasting4.RepositoryAction
import app.tasting5.MibeTraViewModel
import app.tasting3.DatabaseQuery
import com.bravavex.mibetra.data.MibeTraDatabase_Impl
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions

class ActionLambda(
        val host: MibeTraViewModel, val kind: Int
) : Function0<Any?> {
    override operator fun invoke(
    ): Any? {
        // Kinds 0 to 3 all hide the confirm dialog and 4 to 7 all reset flags; any kind outside 0
        // to 16, negatives included, ends in selectPattern(3).
        when (this.kind) {
            0 -> host.hideConfirmDialog()
            1 -> host.hideConfirmDialog()
            2 -> host.hideConfirmDialog()
            3 -> host.hideConfirmDialog()
            4 -> host.resetFlags()
            5 -> host.resetFlags()
            6 -> host.resetFlags()
            7 -> host.resetFlags()
            8 -> {
                val sharedPreferences = host.preferences
                val edit = sharedPreferences.edit()
                // A missing counter reads as 0, so the first run stores 1; a stored 4 becomes 5.
                val num = sharedPreferences.getInt("startCounter", 0)
                edit.putInt("startCounter", num + 1)
                edit.apply()
                host.hintShownMutable.value = false
            }
            9 -> {
                // Marks the store review as done and opens the store listing
                host.hintShownMutable.value = false
                val sharedPreferences2 = host.preferences
                val edit2 = sharedPreferences2.edit()
                val num2 = sharedPreferences2.getInt("startCounter", 0)
                edit2.putInt("startCounter", num2 + 1)
                edit2.apply()
                val userRepository = host.userRepository
                val database = userRepository.database
                // The cast throws ClassCastException if the repository holds any other database
                // type.
                performBlocking(database as MibeTraDatabase_Impl, false, true, DatabaseQuery(15))
                val auth = FirebaseAuth.getInstance()
                val firebaseFirestore = FirebaseFirestore.getInstance()
                val saveInSession = RepositoryAction(userRepository, 5)
                val onFailure = DatabaseQuery(13)
                // Signed in, the merge write sets StoreReview while keeping the document's other
                // fields, and saveInSession runs only on success, with onFailure getting the
                // exception otherwise; signed out, saveInSession runs at once.
                if (auth.currentUser != null) {
                    firebaseFirestore.collection("User").document(
                            auth.currentUser!!.uid
                    ).set(mapOf("StoreReview" to true), SetOptions.merge())
                            .addOnSuccessListener { saveInSession.invoke() }
                            .addOnFailureListener { onFailure.invoke(it) }
                } else {
                    saveInSession.invoke()
                }
                val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.bravavex.mibetra")
                )
                // Needed because the activity is started from the application context, not from an
                // activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                ContextCompat.startActivity(host.getApplication<MibeTraApp>(), intent, null)
            }
            10 -> {
                val edit3 = host.preferences.edit()
                edit3.putInt("startCounter", 0)
                edit3.apply()
                host.hintShownMutable.value = false
            }
            11 -> host.showHelpMutable.value = false
            12 -> host.errorMutable.value = false
            13 -> host.isEditingMutable.value = true
            14 -> host.selectPattern(0)
            15 -> host.selectPattern(1)
            16 -> host.selectPattern(2)
            else -> host.selectPattern(3)
        }

        return Unit
    }
}

/*
 * Runs one of several parameterless actions chosen by kind, with untyped arguments cast inside
 * invoke. Kinds 0 and 1 read the signed-in user's Firestore document and merge it into the local
 * user through TastingRepository, and kind 10 hands a NavController and a Context to UiHelpers.
 * Any other kind does nothing.
 */
package app.user

import android.content.Context
import androidx.navigation.NavController
import app.mibetra.ui.UiHelpers
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore

/**
 * Zero-argument actions chosen by kind.
 * Kind 0 loads the signed-in user's "User" document into the local user table (first: the
 * TastingRepository), then runs second; a document without data leaves the local user as it is, a
 * failed read hands its message to third, and with nobody signed in second runs at once. Kind 1
 * does the same once TastingRefAction 14 has written the scoring into that document.
 * Kind 10 is the side menu's banner, which opens the store page through the menu's "review" entry.
 */
class UserActions(val kind: Int, val first: Any?, val second: Any?, val third: Any? = null) : () -> Unit {

    /**
     * Fixes the argument order for kinds 0 and 1: first the repository, second onSuccess, third
     * onError.
     */
    constructor(repository: TastingRepository, onSuccess: () -> Unit, onError: (Any?) -> Unit, kind: Int) :
        this(kind, repository, onSuccess, onError)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0, 1 -> {
                val repository = first as TastingRepository
                val onSuccess = second as () -> Unit
                // third defaults to null, so kinds 0 and 1 must be given onError; with null the
                // cast throws.
                val onError = third as (Any?) -> Unit
                val currentUser = FirebaseAuth.getInstance().currentUser
                if (currentUser == null) {
                    onSuccess()
                    return
                }
                // The read is asynchronous: invoke returns before either listener runs.
                FirebaseFirestore.getInstance().collection("User").document(currentUser.uid).get()
                    .addOnSuccessListener { document ->
                        val data = document.data
                        // Each field falls back separately, e.g. a document with only Nickname
                        // takes the new nickname and keeps the local scoring, plan and review
                        // flag.
                        if (data != null) {
                            val local = repository.getUser()
                            // Firestore returns whole numbers as Long, hence the conversion of
                            // Scoring to Int; the email comes from the auth account rather than
                            // the document, and the id stays at its default.
                            repository.saveUser(
                                User(
                                    scoring = (data["Scoring"] as Long?)?.toInt() ?: local.scoring,
                                    accessPlan = data["AccessPlan"] as String? ?: local.accessPlan,
                                    nickname = data["Nickname"] as String? ?: local.nickname,
                                    email = currentUser.email,
                                    storeReview = data["StoreReview"] as Boolean? ?: local.storeReview
                                )
                            )
                        }
                        onSuccess()
                    }
                    .addOnFailureListener { onError(it.message.toString()) }
            }
            10 -> UiHelpers.openMenuItem(first as NavController, second as Context, "review")
        }
    }
}

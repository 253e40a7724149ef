/*
 * Runs one of several unrelated actions, chosen by an integer kind, after casting the stored
 * action to the type that kind expects. Kinds 0 to 4 call a lambda. Kind 5 loads the signed-in
 * user's Firestore document and reports through a callback adapter. Kind 6 resets two view-model
 * flags, kind 7 opens an in-memory database and kind 8 builds a SQLite open helper. Any other kind
 * returns the action itself.
 */
package app.tasting4

import android.database.sqlite.SQLiteOpenHelper
import app.account.ui.TastingLambda
import app.billing.CallbackAdapter
import app.billing.TastingCallback
import androidx.sqlite.SQLiteDriver
import app.firebase.FirebaseRepository
import app.listeners.FailureListener
import app.billing.SuccessDispatcher
import app.sqlite.OpenHelper
import app.sqlite.SqliteHelperConfig
import app.tasting5.TastingListViewModel
import app.user.TastingRepository
import app.util.ValueHolder

// Each kind is a separate action sharing this class
class TaskRunnerWithLambda(private val action: Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0, 1, 2, 3, 4 -> {
            (action as TastingLambda)()
            Unit
        }
        5 -> {
            val repository = FirebaseRepository(1)
            val onResult = CallbackAdapter(action as TastingRepository, 23)
            val auth = repository.auth
            if (auth.currentUser != null) {
                val users = repository.firestore.collection("User")
                val task = users.document(auth.currentUser!!.uid).get()
                val onSuccess = TastingCallback(21, onResult, repository)
                task.addOnSuccessListener(SuccessDispatcher(onSuccess, 21)).addOnFailureListener(FailureListener(repository, onResult))
            } else {
                // With no signed-in user, the callback gets null and Firestore is not queried.
                onResult.invoke(null)
            }
            Unit
        }
        6 -> {
            val viewModel = action as TastingListViewModel
            viewModel.isFilteringState.value = false
            viewModel.showDetailState.value = false
            Unit
        }
        // In SQLite, ":memory:" names a private database held only in memory, so nothing is
        // written to disk.
        7 -> (action as SQLiteDriver).open(":memory:")
        8 -> {
            val config = action as SqliteHelperConfig
            val holder = ValueHolder(26)
            holder.value = null
            val helper: SQLiteOpenHelper = OpenHelper(config.context, config.name, holder, config.callback)
            helper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled)
            helper
        }
        else -> action
    }
}

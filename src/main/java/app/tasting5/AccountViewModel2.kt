/*
 * Holds, as StateFlows, the user's tastings, the pinned currentTasting rows, and flags for sync,
 * sign-in and loading. The constructor branches on the app's own sign-in flag. When signed in, it
 * fetches the user's tastings from the Firestore Tasting collection if a Firebase user exists, or
 * reads the local tasting table if not, and passes them on through handlers built around a
 * ScreenActionHandler. When signed out, it turns sync off and fills both lists from the local
 * database. pin and unpin write the currentTasting table and then re-read it into the shown list,
 * and isOwnTasting compares owners with the current Firebase uid.
 */
package app.tasting5

import com.bravavex.mibetra.MibeTraApp
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.account.ui.ScreenActionHandler
import app.firebase.ErrorMessageHandler
import app.firebase.FirestoreResultHandler
import com.google.firebase.firestore.FirebaseFirestore
import app.support3.AppSupport
import app.tasting3.CurrentTasting
import app.tasting4.Tasting
import app.tasting4.TastingsHandler
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class AccountViewModel2(application: Application) : AndroidViewModel(application) {

    private val cloudTastings  = MutableStateFlow<List<Tasting>>(listOf())
    val cloudTastingsState     = cloudTastings.asStateFlow()
    private val localTastings  = MutableStateFlow(listOf<CurrentTasting>())
    val localTastingsState     = localTastings.asStateFlow()
    private val isSyncEnabled  = MutableStateFlow(true)
    val isSyncEnabledState     = isSyncEnabled.asStateFlow()

    init {
        AppSupport.getDatabase(application).tastingDataDao()
        AppSupport.getDatabase(application).tastingDao()
    }

    /**
     * Declared after the first init block but before the second, so it is already set when the
     * signed-out branch calls queryAll; Kotlin runs property initializers and init blocks in
     * source order.
     */
    private val repository     = AppSupport.getDatabase(application).currentTastingDao()
    private val isSignedIn       = MutableStateFlow(false)
    val isSignedInState          = isSignedIn.asStateFlow()
    private val isLoadingRemote  = MutableStateFlow(false)
    val isLoadingRemoteState     = isLoadingRemote.asStateFlow()
    val userEmail                = MutableStateFlow("")
    val isRefreshing             = MutableStateFlow(false)
    val isRefreshingState        = isRefreshing.asStateFlow()
    val cache                    = MutableStateFlow(HashMap<String, Any>())
    val cacheState               = cache.asStateFlow()

    private val auth: FirebaseAuth = FirebaseAuth.getInstance()

    init {
        // The app's own flag picks the branch, and the Firebase user is checked separately below,
        // so an app that counts as signed in without a Firebase user gets the local tasting list
        // through onLoaded.
        if (getApplication<MibeTraApp>().isSignedIn) {
            isSignedIn.value = true
            val manager = getApplication<MibeTraApp>().tastingManager()
            val onLoaded = ScreenActionHandler(this, 5)
            val managerApp = manager.application
            AppSupport.getDatabase(managerApp).userDao()
            AppSupport.getDatabase(managerApp).tastingDataDao()
            AppSupport.getDatabase(managerApp).tastingDao()
            AppSupport.getDatabase(managerApp).currentTastingDao()
            AppSupport.getDatabase(managerApp).wineDataDao()
            val managerAuth: FirebaseAuth = FirebaseAuth.getInstance()
            FirebaseFirestore.getInstance()
            if (managerAuth.currentUser != null) {
                // Load the user's own tastings from Firestore.
                val queryAuth: FirebaseAuth = FirebaseAuth.getInstance()
                val firestore = FirebaseFirestore.getInstance()
                com.google.firebase.storage.FirebaseStorage.getInstance().reference
                val onResult = TastingsHandler(manager, onLoaded)
                val onError = TastingsHandler(onLoaded, manager, 0)
                if (queryAuth.currentUser != null) {
                    // Matches each Tasting document whose UserID field equals the signed-in uid;
                    // successes reach onResult through FirestoreResultHandler and failures reach
                    // onError through ErrorMessageHandler.
                    val task = firestore.collection("Tasting").whereEqualTo("UserID", queryAuth.currentUser!!.uid).get()
                    val resultHandler = FirestoreResultHandler(onResult, 1)
                    task.addOnSuccessListener { resultHandler(it) }
                        .addOnFailureListener(ErrorMessageHandler(onError, 1))
                } else {
                    onResult(emptyList<Tasting>())
                }
            } else {
                onLoaded(manager.tastingDao.getAll())
            }
        } else {
            isSyncEnabled.value = false
            cloudTastings.value = getApplication<MibeTraApp>().tastingManager().tastingDao.getAll()
            localTastings.value = repository.queryAll()
        }
    }

    // The names ScreenActionHandler kind 5, its picture callbacks and TastingRefAction use: the
    // tastings, the pins (the currentTasting rows) as stored and as shown, the list's loading flag
    // and the remote one.
    val tastingsState: MutableStateFlow<List<Tasting>> get() = cloudTastings
    /**
     * Each read runs a fresh query and wraps it in a new flow, so a value written to it is not
     * kept and does not reach shownTastings.
     */
    val storedTastings: MutableStateFlow<List<CurrentTasting>> get() = MutableStateFlow(repository.queryAll())
    val shownTastings: MutableStateFlow<List<CurrentTasting>> get() = localTastings
    val loadingState: MutableStateFlow<Boolean> get() = isSyncEnabled
    val isSyncing: MutableStateFlow<Boolean> get() = isSyncEnabled
    val isLoading: MutableStateFlow<Boolean> get() = isLoadingRemote

    /**
     * Example: owner "u1" with signed-in uid "u1" gives true, with uid "u2" gives false, and an
     * empty owner gives true for anyone.
     */
    fun hasAccess(tasting: Tasting) = isOwnTasting(tasting)

    fun pin(tasting: Tasting) {
        // The table is re-read after the write instead of patching the list, so localTastings
        // matches the stored rows after each call.
        repository.insert(CurrentTasting(tasting.tastingId))
        localTastings.value = repository.queryAll()
    }

    fun unpin(tasting: Tasting) {
        repository.deleteByTastingId(tasting.tastingId)
        localTastings.value = repository.queryAll()
    }

    /** True when the tasting belongs to the signed-in user (or is offline/unclaimed). */
    fun isOwnTasting(tasting: Tasting): Boolean =
        tasting.owner == "" || auth.currentUser == null ||
                tasting.owner == auth.currentUser?.uid
}

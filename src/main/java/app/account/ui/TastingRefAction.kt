/*
 * Wraps a zero-argument call on a view model, or on a Room database, as a Kotlin function
 * reference whose caseIndex decides what invoke does. The constructors record the receiver
 * together with a name and "()V" signature taken from the companion tables. invoke casts that
 * bound receiver to the type its case expects, then calls one view-model method, flips a state
 * flag or runs a private helper. Case 14 starts a Firestore merge or a local Room write for the
 * scoring, and cases 24 and 25 launch coroutines in viewModelScope. invoke returns Unit whenever
 * the cast succeeds.
 */
package app.account.ui

import com.bravavex.mibetra.MibeTraApp
import androidx.room.util.performBlocking
import androidx.activity.OnBackPressedDispatcher
import androidx.room.RoomDatabase
import android.os.RemoteException
import android.util.Log
import app.billing.FailureHandler
import app.billing.CallbackAdapter
import app.billing.SuccessDispatcher
import com.bravavex.mibetra.data.MibeTraDatabase_Impl
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.FunctionReferenceImpl
import local.ScoringUpdate
import app.ui.screens.AuthStateHandler
import app.user.UserActions
import app.account.ui.AccountActionLambda
import app.tasting5.AccountViewModel2
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import viewmodel.GalleryPickCoroutine
import app.tasting5.MainViewModel
import viewmodel.PhotoCaptureCoroutine
import app.tasting5.TastingViewModel
import app.tasting5.TastingViewModel3
import app.tasting5.MibeTraViewModel

class TastingRefAction : FunctionReferenceImpl, () -> Any? {
    /**
     * Must match the receiver the constructor bound: 0–11 and 27 expect MibeTraViewModel, 12–13
     * AccountViewModel2, 14–20 MainViewModel, 21–22 TastingViewModel3, 23–26 TastingViewModel and
     * 28 RoomDatabase. Any other receiver type throws ClassCastException when invoke runs.
     */
    val caseIndex: Int

    /**
     * Passes all reference metadata through unchanged. It is the only constructor that can bind
     * receivers other than the three typed view models, such as AccountViewModel2, MainViewModel
     * or a RoomDatabase.
     */
    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        caseIndex: Int
    ) : super(arity, receiver, owner, name, signature, flags) {
        this.caseIndex = caseIndex
    }

    /**
     * Uses arity 0 and the name from mibeTraReferenceName; for example case 3 gives the name
     * "backToPalate" and the signature "backToPalate()V". The name only describes the reference,
     * and invoke still branches on caseIndex.
     */
    constructor(viewModel: MibeTraViewModel, caseIndex: Int) : super(
        0,
        viewModel,
        MibeTraViewModel::class.java,
        mibeTraReferenceName(caseIndex),
        mibeTraReferenceName(caseIndex) + "()V",
        0
    ) {
        this.caseIndex = caseIndex
    }

    constructor(viewModel: TastingViewModel3, caseIndex: Int) : super(
        0,
        viewModel,
        TastingViewModel3::class.java,
        fullScreenReferenceName(caseIndex),
        fullScreenReferenceName(caseIndex) + "()V",
        0
    ) {
        this.caseIndex = caseIndex
    }

    constructor(viewModel: TastingViewModel, caseIndex: Int) : super(
        0,
        viewModel,
        TastingViewModel::class.java,
        photoReferenceName(caseIndex),
        photoReferenceName(caseIndex) + "()V",
        0
    ) {
        this.caseIndex = caseIndex
    }

    override fun invoke(): Any? {
        when (caseIndex) {
            // Cases 0–11 step back through the code hierarchy. Paired cases such as 1 and 2 set
            // the same pattern and share one reference name.
            0 -> (receiver as MibeTraViewModel).setCodePattern("40-20-20-__")
            1 -> (receiver as MibeTraViewModel).setCodePattern("40-20-20-30-__")
            2 -> (receiver as MibeTraViewModel).setCodePattern("40-20-20-30-__")
            3 -> (receiver as MibeTraViewModel).setCodePattern("40-20-30-__")
            4 -> (receiver as MibeTraViewModel).setCodePattern("40-20-30-__")
            5 -> (receiver as MibeTraViewModel).setCodePattern("40-20-30-80-__")
            6 -> (receiver as MibeTraViewModel).setCodePattern("40-20-30-80-__")
            7 -> (receiver as MibeTraViewModel).close()
            8 -> (receiver as MibeTraViewModel).close()
            9 -> (receiver as MibeTraViewModel).close()
            10 -> (receiver as MibeTraViewModel).setCodePattern("40-20-__")
            11 -> (receiver as MibeTraViewModel).setCodePattern("40-20-__")
            // Cases 12 and 13 differ only in the loading value they write.
            12 -> updateIsLoading(receiver as AccountViewModel2, true)
            13 -> updateIsLoading(receiver as AccountViewModel2, false)
            14 -> updateScoringUseLiveData(receiver as MainViewModel)
            15 -> updateIsConfirmed(receiver as MainViewModel)
            16 -> resetAuthFlags(receiver as MainViewModel)
            17 -> (receiver as MainViewModel).dismiss()
            18 -> (receiver as MainViewModel).dismiss()
            19 -> (receiver as MainViewModel).dismiss()
            20 -> (receiver as MainViewModel).dismiss()
            21 -> (receiver as TastingViewModel3).showFullScreen.value = false
            22 -> (receiver as TastingViewModel3).showInternetFail.value = false
            23 -> (receiver as TastingViewModel).closeDialog()
            24 -> onPickFromGallery(receiver as TastingViewModel)
            25 -> onTakePhoto(receiver as TastingViewModel)
            26 -> (receiver as TastingViewModel).closeDialog()
            27 -> markHintShown(receiver as MibeTraViewModel)
            28 -> closeDatabase(receiver as RoomDatabase)
            // OnBackPressedDispatcher::updateEnabledCallbacks, private to androidx.activity: only the
            // cast stays (nothing in the app builds this case).
            else -> receiver as OnBackPressedDispatcher
        }
        return Unit
    }

    /**
     * setShowLoading(true) runs first. The Firestore path finishes through its listener chain,
     * while the local path calls onUpdated synchronously once performBlocking returns.
     */
    private fun updateScoringUseLiveData(vm: MainViewModel) {
        vm.setShowLoading(true)
        val userRepository = vm.getApplication<MibeTraApp>().tastingRepository()
        // pageSize is widened to Long for Firestore and narrowed back with toInt() for the local
        // ScoringUpdate.
        val scoring = vm.pageSize.value.toLong()
        val onUpdated = AccountActionLambda(vm, 1)
        val onError = AuthStateHandler(vm, 8)
        val auth = FirebaseAuth.getInstance()
        FirebaseFirestore.getInstance()

        // Signed-in users store the scoring remotely, otherwise it goes to the local database
        if (auth.currentUser != null) {
            val currentAuth = FirebaseAuth.getInstance()
            val firestore = FirebaseFirestore.getInstance()
            val onSuccess = UserActions(userRepository, onUpdated, onError, 1)
            val onFailure = CallbackAdapter(onError, 20)
            val user = currentAuth.currentUser
            // The user is read again; if it is null, nothing is written and no callback is reached
            // from here.
            if (user != null) {
                // SetOptions.merge() writes only the Scoring field, so the rest of the User
                // document stays as it is.
                firestore.collection("User").document(user.uid)
                    .set(hashMapOf("Scoring" to scoring), SetOptions.merge())
                    .addOnSuccessListener(SuccessDispatcher(CallbackAdapter(onSuccess, 29), 25))
                    .addOnFailureListener(FailureHandler(onFailure, 12))
            }
        } else {
            userRepository.prepareLocalUpdate()
            // Blocks the calling thread until ScoringUpdate has run on the database, here as a
            // write (not read-only) inside a transaction.
            performBlocking(
                userRepository.userDao.database as MibeTraDatabase_Impl,
                false,
                true,
                ScoringUpdate(scoring.toInt())
            )
            onUpdated()
        }
    }

    private fun updateIsConfirmed(vm: MainViewModel) {
        vm.isConfirmed.value = false
    }

    private fun resetAuthFlags(vm: MainViewModel) {
        vm.setShowBanner(false)
        vm.isHidden.value = false
    }

    private fun onPickFromGallery(vm: TastingViewModel) {
        // launch returns at once; the gallery pick runs in viewModelScope and is cancelled if the
        // view model is cleared.
        vm.viewModelScope.launch { GalleryPickCoroutine(vm, null)() }
    }

    private fun onTakePhoto(vm: TastingViewModel) {
        // Like the gallery pick, the capture runs in viewModelScope and this method returns before
        // it finishes.
        vm.viewModelScope.launch { PhotoCaptureCoroutine(vm, null)() }
    }

    private fun markHintShown(vm: MibeTraViewModel) {
        vm.hintShown.value = true
    }

    private fun updateIsLoading(vm: AccountViewModel2, isLoading: Boolean) {
        vm.isLoading.value = isLoading
    }

    // Releases the database's scope, multi-instance invalidation client and connections
    private fun closeDatabase(database: RoomDatabase) {
        // Room runs these steps from close(); the invalidation client, its observer and service
        // connection and the connection manager they reach are private to Room.
        database.close()
    }

    companion object {
        /**
         * Any case not listed, such as 0, 9 or 27, gets "backToNose".
         */
        private fun mibeTraReferenceName(caseIndex: Int): String = when (caseIndex) {
            1, 2 -> "backToAromas"
            3, 4 -> "backToPalate"
            5, 6 -> "backToAftersmell"
            7, 8 -> "close"
            10, 11 -> "backToStart"
            else -> "backToNose"
        }

        /**
         * Only case 22 is named "hideInternetFail"; every other case, including 21, is
         * "closeFullScreen".
         */
        private fun fullScreenReferenceName(caseIndex: Int): String = when (caseIndex) {
            22 -> "hideInternetFail"
            else -> "closeFullScreen"
        }

        /**
         * Cases 23 and 26 both end up as "closeDialog", one through its own branch and one through
         * else.
         */
        private fun photoReferenceName(caseIndex: Int): String = when (caseIndex) {
            24 -> "pickFromGallery"
            25 -> "captureNewPhoto"
            26 -> "closeDialog"
            else -> "closeDialog"
        }
    }
}

private typealias ReentrantLock = java.util.concurrent.locks.ReentrantLock

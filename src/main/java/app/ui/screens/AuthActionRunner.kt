/*
 * Runs one of many account-screen actions with no argument, the action being fixed by the branch
 * number given at construction, against the shared MainViewModel. Most branches only set flags or
 * call setters. The heavier branches check connectivity, turn loading on, then start a Firebase
 * call: nickname save, password reset email, sign-in or sign-up. Each such call gets an
 * AccountActionLambda for success and an AuthStateHandler that receives the failure message.
 * Branch 25 signs out and clears local tables with blocking Room queries before resetting view
 * settings, and any branch number not listed enables editing.
 */
package app.ui.screens

import com.bravavex.mibetra.MibeTraApp
import androidx.room.util.performBlocking
import app.account.ui.AccountActionLambda
import app.auth.OnCompleteAdapter
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import app.firebase.FirebaseRepository
import app.tasting3.DatabaseQuery
import app.tasting3.TastingQuery
import app.tasting5.MainViewModel
import app.user.DataActions
import app.user.LambdaAction
import app.user.UserActions
import com.bravavex.mibetra.R
import com.bravavex.mibetra.data.MibeTraDatabase_Impl
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.FirebaseAuth

// Account screen actions without arguments, selected by branch.
class AuthActionRunner(
    private val viewModel: MainViewModel,
    private val branch: Int
) : Function0<Unit> {
    /**
     * The branch is read on every call, so an instance always repeats the same action. Several
     * numbers share identical bodies: 0, 1, 2 and 4; 5 and 6; 7 and 8; 10 and 11; 12 and 18; 16
     * and 17; 20 and 23; 21 and 22.
     */
    override fun invoke() {
        when (branch) {
            0 -> {
                viewModel.setEditing(false)
            }
            1 -> {
                viewModel.setEditing(false)
            }
            2 -> {
                viewModel.setEditing(false)
            }
            3 -> {
                val vm = viewModel
                // Offline, no request is made and only hasItems is set true (the else part below).
                if (vm.getApplication<MibeTraApp>().isOnline()) {
                    vm.setShowLoading(true)
                    val repository = vm.getApplication<MibeTraApp>().tastingRepository()
                    // The nickname to save comes from subtitle; the cast throws if subtitle holds
                    // null or anything other than a String.
                    val value = vm.subtitle.value as String
                    val onSuccess = AccountActionLambda(vm, 4)
                    // AuthStateHandler branch 12 takes the failure text, turns loading off, puts
                    // the text into the search query and sets showSort true.
                    val authState = AuthStateHandler(vm, 12)
                    val auth = FirebaseAuth.getInstance()
                    FirebaseFirestore.getInstance()
                    // When a user is signed in, the nickname goes to the "User" document keyed by the
                    // uid. Otherwise it is written only to the local database, and onSuccess runs
                    // straight after with no failure path.
                    if (auth.currentUser != null) {
                        val auth1 = FirebaseAuth.getInstance()
                        val firestore1 = FirebaseFirestore.getInstance()
                        val userActions = UserActions(repository, onSuccess, authState, 0)
                        val user = auth1.currentUser
                        if (user != null) {
                            // SetOptions.merge() writes only the Nickname field and keeps the
                            // document's other fields, creating the document if it does not exist.
                            val task = firestore1.collection("User").document(user.uid).set(mapOf("Nickname" to value), SetOptions.merge())
                            // The failure listener passes the exception message as text, so a null
                            // message reaches authState as the string "null".
                            task.addOnSuccessListener { userActions() }.addOnFailureListener { authState(it.message.toString()) }
                        }
                    } else {
                        repository.getUser()
                        val databaseHolder = repository.userDao
                        val countQuery = TastingQuery(value, 9)
                        // The flags ask for a writable connection inside a transaction, and
                        // performBlocking does not return until the query has run, so onSuccess
                        // below fires only after the local write.
                        performBlocking(databaseHolder.database as MibeTraDatabase_Impl, false, true, countQuery)
                        onSuccess.invoke()
                    }
                } else {
                    val flag = true
                    val hasItems = vm.hasItems
                    hasItems.value = flag
                }
            }
            4 -> {
                viewModel.setEditing(false)
            }
            5 -> {
                val vm = viewModel
                val flag = false
                val archived = vm.isArchived
                archived.value = flag
                // Branches 5 and 6 clear isArchived and empty the keyword field.
                vm.setKeyword("")
            }
            6 -> {
                val vm = viewModel
                val flag = false
                val archived = vm.isArchived
                archived.value = flag
                vm.setKeyword("")
            }
            7 -> {
                viewModel.resetState()
            }
            8 -> {
                viewModel.resetState()
            }
            9 -> {
                val vm = viewModel
                // The keyword field holds the email for this request. Only emptiness is checked
                // here; an empty keyword leaves the dialog open and sends nothing.
                if (vm.getKeyword() != "") {
                    vm.setShowLoading(true)
                    val flag = false
                    val archived = vm.isArchived
                    // isArchived is cleared before sending; the failure handler (AuthStateHandler
                    // branch 13, which falls to its else branch) sets it true again along with
                    // isHidden and queryText.
                    archived.value = flag
                    val repository = vm.getApplication<MibeTraApp>().tastingRepository()
                    val email = vm.getKeyword()
                    val onSuccess = AccountActionLambda(vm, 5)
                    val authState = AuthStateHandler(vm, 13)
                    val auth = FirebaseAuth.getInstance()
                    FirebaseFirestore.getInstance()
                    // On success AccountActionLambda branch 5 runs; any failure message goes to
                    // authState.
                    val task = auth.sendPasswordResetEmail(email)
                    task.addOnSuccessListener { onSuccess() }.addOnFailureListener { authState(it.message.toString()) }
                }
            }
            10 -> {
                viewModel.setShowDialog(false)
            }
            11 -> {
                viewModel.setShowDialog(false)
            }
            12 -> {
                val saved = viewModel.isSaved
                saved.value = !saved.value
            }
            13 -> {
                val vm = viewModel
                if (vm.getApplication<MibeTraApp>().isOnline()) {
                    vm.setShowLoading(true)
                    val repository = vm.getApplication<MibeTraApp>().tastingRepository()
                    // For sign-in the keyword field carries the email and the category field
                    // carries the password.
                    val email = vm.getKeyword()
                    val password = vm.getCategory()
                    val onSuccess = AccountActionLambda(vm, 3)
                    val authState = AuthStateHandler(vm, 11)
                    val firebaseRepository = FirebaseRepository(1)
                    val userActionsAdapter = DataActions(authState, repository, onSuccess)
                    val auth1 = firebaseRepository.auth
                    // The auth instance comes from firebaseRepository, the same object handed to
                    // OnCompleteAdapter together with the DataActions completion and mode 1.
                    auth1.signInWithEmailAndPassword(email, password).addOnCompleteListener(OnCompleteAdapter(firebaseRepository, userActionsAdapter, 1))
                } else {
                    val flag = true
                    val hasItems = vm.hasItems
                    hasItems.value = flag
                }
            }
            14 -> {
                val vm = viewModel
                // Branch 14 empties both input fields, closes the dialog and shows the banner.
                vm.setKeyword("")
                vm.setCategory("")
                vm.setShowDialog(false)
                vm.setShowBanner(true)
            }
            15 -> {
                // Branch 15 sets isArchived true and clears both isPinned and isHidden with the
                // same false value.
                val vm = viewModel
                val flag = true
                val archived = vm.isArchived
                archived.value = flag
                val flag3 = false
                val pinned = vm.isPinned
                pinned.value = flag3
                val hidden = vm.isHidden
                hidden.value = flag3
            }
            16 -> {
                viewModel.setShowBanner(false)
            }
            17 -> {
                viewModel.setShowBanner(false)
            }
            18 -> {
                val saved = viewModel.isSaved
                saved.value = !saved.value
            }
            19 -> {
                val vm = viewModel
                // The category field holds the password, and fewer than 8 characters blocks
                // sign-up with no network call. For example, "abc1234" (length 7) sets isDeleted
                // and isBusy true and stops there.
                val length = vm.getCategory().length
                val deleted = vm.isDeleted
                if (length < 8) {
                    val flag = true
                    deleted.value = flag
                    val busy = vm.isBusy
                    busy.value = flag
                } else if (vm.getApplication<MibeTraApp>().isOnline()) {
                    vm.setShowLoading(true)
                    val repository = vm.getApplication<MibeTraApp>().tastingRepository()
                    val email = vm.getKeyword()
                    val password = vm.getCategory()
                    val onSuccess = AccountActionLambda(vm, 2)
                    // On failure AuthStateHandler branch 7 turns loading off. It sets isConfirmed
                    // for an "already in use" message or isValid for a "badly formatted" one, and
                    // sets isDeleted true in every case.
                    val authState = AuthStateHandler(vm, 7)
                    val firebaseRepository = FirebaseRepository(1)
                    // Unlike the sign-in branch, the completion here is also given the email.
                    val completion = LambdaAction(email, repository, authState, onSuccess)
                    val auth1 = firebaseRepository.auth
                    auth1.createUserWithEmailAndPassword(email, password).addOnCompleteListener(OnCompleteAdapter(firebaseRepository, completion, 0))
                } else {
                    // Offline sign-up sets both isDeleted and hasItems true.
                    val flag = true
                    deleted.value = flag
                    val hasItems = vm.hasItems
                    hasItems.value = flag
                }
            }
            20 -> {
                // Branches 20 and 23 open the dialog with empty fields and the banner hidden.
                val vm = viewModel
                vm.setFavorite(false)
                vm.setKeyword("")
                vm.setCategory("")
                vm.setShowBanner(false)
                vm.setShowDialog(true)
            }
            21 -> {
                viewModel.setFavorite(false)
            }
            22 -> {
                viewModel.setFavorite(false)
            }
            23 -> {
                val vm = viewModel
                vm.setFavorite(false)
                vm.setKeyword("")
                vm.setCategory("")
                vm.setShowBanner(false)
                vm.setShowDialog(true)
            }
            24 -> {
                val vm = viewModel
                // Branch 24 clears favorite and shows the banner.
                vm.setFavorite(false)
                vm.setShowBanner(true)
            }
            25 -> {
                // Sign out of Firebase and Google, then clear the local tables.
                val vm = viewModel
                val repository = vm.getApplication<MibeTraApp>().tastingRepository()
                val auth = FirebaseAuth.getInstance()
                FirebaseFirestore.getInstance()
                auth.signOut()
                val appContext = repository.application
                val clientId = appContext.getString(R.string.default_web_client_id)
                // The options are built from the defaults, with default_web_client_id as the
                // client id and the email asked for.
                val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(clientId).requestEmail().build()
                // GoogleSignIn signOut returns a Task that is not awaited, so the local clearing
                // below starts without waiting for it.
                GoogleSignIn.getClient(appContext, options).signOut()
                // Each of the four queries runs on a different DAO's database, each in its own
                // blocking transaction, in this order.
                val userQuery = DatabaseQuery(17)
                performBlocking(repository.userDao.database as MibeTraDatabase_Impl, false, true, userQuery)
                val settingsQuery = DatabaseQuery(9)
                performBlocking(repository.tastingDao.database as MibeTraDatabase_Impl, false, true, settingsQuery)
                val cacheQuery = DatabaseQuery(12)
                performBlocking(repository.tastingDataDao.database as MibeTraDatabase_Impl, false, true, cacheQuery)
                val catalogQuery = DatabaseQuery(1)
                performBlocking(repository.currentTastingDao.database as MibeTraDatabase_Impl, false, true, catalogQuery)
                // The view state is reset only after the clearing calls above. The title goes back
                // to defaultTitle, page size to 5 and sort order to "BASIC".
                vm.setTitle(vm.defaultTitle)
                vm.setFavorite(false)
                vm.setSelectionMode(false)
                vm.setPageSize(5)
                vm.setSortOrder("BASIC")
            }
            26 -> {
                val vm = viewModel
                val flag = true
                // Branches 26 and 27 only set isRefreshing, to true and to false respectively.
                vm.isRefreshing.value = flag
            }
            27 -> {
                val vm = viewModel
                val flag2 = false
                vm.isRefreshing.value = flag2
            }
            28 -> {
                viewModel.setFavorite(true)
            }
            else -> {
                // Any branch outside 0 to 28 turns editing on.
                viewModel.setEditing(true)
            }
        }
    }
}

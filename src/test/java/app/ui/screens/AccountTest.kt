/*
 * Runs account actions of AuthActionRunner directly against a MainViewModel and the app's
 * TastingRepository, with Firebase Auth, Firestore and the local database behind them. Before each
 * test the user is signed out, the app goes online and an empty User is stored, so no earlier
 * state carries over. run invokes one numbered branch and then idles the main looper, so callbacks
 * posted there finish before the asserts. The view model's setters supply the input: setKeyword
 * takes the email and setCategory the password.
 */
package app.ui.screens

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.tasting5.MainViewModel
import app.user.TastingRepository
import app.user.User
import app.tasting4.TaskRunnerWithLambda
import com.bravavex.mibetra.MibeTraApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.goOnline

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private val app = ApplicationProvider.getApplicationContext<MibeTraApp>()
    private val auth = FirebaseAuth.getInstance()
    private lateinit var vm: MainViewModel
    private lateinit var repository: TastingRepository

    @Before
    fun setUp() {
        auth.signOut()
        goOnline(app)
        vm = MainViewModel(app)
        repository = app.tastingRepository()
        repository.saveUser(User())
    }

    private fun run(branch: Int) {
        AuthActionRunner(vm, branch).invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun registerRefusesShortPasswordThenCreatesTheAccount() {
        vm.setKeyword("new@mibetra.test")
        vm.setCategory("abc1234")
        // A seven-character password is refused before any account is made. The refusal shows as
        // isBusy and isDeleted both true, with no user signed in.
        run(19)
        assertTrue(vm.isBusy.value)
        assertTrue(vm.isDeleted.value)
        assertNull(auth.currentUser)

        // resetState clears the refusal flags, so the second run's result is not mixed with the
        // first.
        vm.resetState()
        vm.setCategory("abc12345")
        // Eight characters pass: the account is created and the same email is saved to the local
        // user.
        run(19)
        assertEquals("new@mibetra.test", auth.currentUser!!.email)
        assertEquals("new@mibetra.test", repository.getUser().email)
        assertTrue(vm.isSelectionMode.value)
        assertFalse(vm.isDeleted.value)
    }

    @Test
    fun signInRefusesWrongPasswordThenSignsIn() {
        auth.createUserWithEmailAndPassword("known@mibetra.test", "right-pass")
        auth.signOut()
        // The dialog is opened before the attempt, so that a successful sign-in can be seen to
        // close it.
        vm.setShowDialog(true)
        vm.setKeyword("known@mibetra.test")
        vm.setCategory("wrong-pass")
        // A wrong password keeps the user signed out, raises showSort with a message in
        // searchQuery that names the password, and leaves no loading shown.
        run(13)
        assertNull(auth.currentUser)
        assertTrue(vm.showSort.value)
        assertTrue(vm.searchQuery.value.contains("password"))
        assertFalse(vm.showLoading.value)

        vm.setCategory("right-pass")
        run(13)
        assertEquals("known@mibetra.test", auth.currentUser!!.email)
        assertEquals("known@mibetra.test", repository.getUser().email)
        assertFalse(vm.showDialog.value)
        assertTrue(vm.isSelectionMode.value)
    }

    @Test
    fun signOutClearsTheLocalTables() {
        auth.createUserWithEmailAndPassword("out@mibetra.test", "out-pass1")
        // The nickname and, below, the title are set so that signing out can be seen to reset the
        // title to defaultTitle.
        repository.saveUser(User(nickname = "Somm"))
        val db = repository.userDao.database.openHelper.writableDatabase
        // The VALUES list is positional: its seventeen entries must match the tasting table's
        // column count and order, so a schema change breaks this insert.
        db.execSQL("INSERT INTO tasting VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
            arrayOf("t1", "w", "p", "r", null, "now", "me", 0, "ABCDEF", 0, 0, 0, "", 0, 0, 0, 0))
        // The tastingData row points at t1 and currentTasting names it, so all four tables hold a
        // row before sign-out.
        db.execSQL("INSERT INTO tastingData VALUES (?,?,?,?,?,?,?)", arrayOf("d1", "t1", null, null, 1, null, null))
        db.execSQL("INSERT INTO currentTasting (tastingID) VALUES (?)", arrayOf("t1"))
        vm.setTitle("Somm")

        run(25)
        assertNull(auth.currentUser)
        // Each table is counted after sign-out, and its name is the assertion message, so a
        // failure names the table.
        for (table in listOf("user", "tasting", "tastingData", "currentTasting")) {
            db.query("SELECT COUNT(*) FROM $table").use { it.moveToFirst(); assertEquals(table, 0, it.getInt(0)) }
        }
        assertEquals(vm.defaultTitle, vm.title.value)
    }

    @Test
    fun nicknameIsSavedToTheCloudAndLocally() {
        auth.createUserWithEmailAndPassword("nick@mibetra.test", "nick-pass1")
        // The nickname comes from subtitle; after saving it appears as the title too.
        vm.subtitle.value = "Somm"
        run(3)
        val document = FirebaseFirestore.getInstance().collection("User").document(auth.currentUser!!.uid).get().result
        // The cloud document is keyed by the signed-in uid and keeps the name under Nickname.
        assertEquals("Somm", document.get("Nickname"))
        assertEquals("Somm", repository.getUser().nickname)
        assertEquals("Somm", vm.title.value)
    }

    @Test
    fun profileLoadMakesTheCloudUserTheLocalUser() {
        auth.createUserWithEmailAndPassword("load@mibetra.test", "load-pass1")
        FirebaseFirestore.getInstance().collection("User").document(auth.currentUser!!.uid).set(
            mapOf("AccessPlan" to "PRO", "Nickname" to "Somm", "StoreReview" to true, "Scoring" to 20L), SetOptions.merge())
        // TaskRunnerWithLambda with 5 runs outside the view model, and the idle lets its result
        // reach the local database.
        TaskRunnerWithLambda(repository, 5).invoke()
        shadowOf(Looper.getMainLooper()).idle()
        // Scoring 20L comes back as the User's first field, 20, and the email comes from the
        // signed-in account, since the cloud document has none.
        assertEquals(User(20, "1", "PRO", "Somm", "load@mibetra.test", true), repository.getUser())
    }
}

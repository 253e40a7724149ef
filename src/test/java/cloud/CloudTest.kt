/*
 * Checks TastingManager, TastingDataFetcher and FirestoreResultHandler against Firebase Auth,
 * Firestore and the local Room database. A test signs in by creating an account, makes the call,
 * then idles the main looper so the callbacks posted there finish before results are read. After
 * each test the user is signed out, the database is closed and MibeTraDatabase.instance is
 * cleared, so the stored instance is not reused by the next test.
 */
package cloud

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.firebase.FirestoreResultHandler
import app.support3.AppSupport
import app.tasting4.Tasting
import app.tasting4.TastingManager
import com.bravavex.mibetra.data.MibeTraDatabase
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tasting.TastingDataFetcher

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CloudTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val auth = FirebaseAuth.getInstance()
    private val firestore = FirebaseFirestore.getInstance()

    @After
    fun close() {
        auth.signOut()
        AppSupport.getDatabase(app).close()
        MibeTraDatabase.instance = null
    }

    /**
     * createUserWithEmailAndPassword leaves the new user signed in, and its uid prefixes the cloud
     * document keys below.
     */
    private fun signIn(email: String): String {
        auth.createUserWithEmailAndPassword(email, "secret123")
        return auth.currentUser!!.uid
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Reads the task's result at once; data is null when no such document exists, so the !! at the
     * call site fails on a missing document.
     */
    private fun cloudTasting(key: String) =
        firestore.collection("Tasting").document(key).get().result.data

    @Test
    fun savingSignedInReachesTheCloudAndTheLocalDatabase() {
        val uid = signIn("save@example.com")
        val tasting = Tasting().apply { wineName = "Riesling"; groupLimit = 12 }
        var done = false
        TastingManager(app).saveTasting(tasting) { done = true }
        idle()
        assertTrue(done)
        // The cloud key is the signed-in uid followed by the tasting id, and the owner is set to
        // that uid both in the cloud and locally.
        val doc = cloudTasting(uid + tasting.tastingId)!!
        assertEquals("Riesling", doc["WineName"])
        assertEquals(uid, doc["Owner"])
        assertEquals(uid, AppSupport.getDatabase(app).tastingDao().getTasting(tasting.tastingId).owner)
    }

    @Test
    fun fetchingByIdAndForTheUser() {
        val uid = signIn("fetch@example.com")
        // The key starts with the user's uid, but Owner says host, so the owner read back below
        // shows the field is taken from the document.
        firestore.collection("Tasting").document(uid + "t7").set(
            hashMapOf("ID" to "t7", "CreatedAt" to "today", "Owner" to "host", "WineName" to "Barolo",
                "GroupLimit" to 100, "ScoringSystem" to 20), SetOptions.merge())
        val manager = TastingManager(app)
        val byId = ArrayList<Tasting>()
        // The callback receives one Tasting per call, so single fails if it is called none or
        // several times.
        manager.fetchTasting("t7") { byId.add(it) }
        idle()
        assertEquals("Barolo", byId.single().wineName)
        assertEquals(100, byId.single().groupLimit)
        assertEquals(20, byId.single().scoringSystem)

        val forUser = ArrayList<Tasting>()
        // fetchTastingForUser also writes the tasting to the local table, which the last assert
        // reads.
        manager.fetchTastingForUser("t7") { forUser.add(it) }
        idle()
        assertEquals("host", forUser.single().owner)
        assertEquals("Barolo", AppSupport.getDatabase(app).tastingDao().getTasting("t7").wineName)
    }

    @Test
    fun signedOutSavingLeavesTheCloudAlone() {
        // No one is signed in, so the save still completes and is written locally, while nothing
        // goes to the cloud.
        val tasting = Tasting()
        var done = false
        TastingManager(app).saveTasting(tasting) { done = true }
        idle()
        assertTrue(done)
        // The check queries by the ID field, because with no uid there is no document key to read.
        assertTrue(firestore.collection("Tasting").whereEqualTo("ID", tasting.tastingId).get().result.documents.isEmpty())
        assertEquals(tasting.tastingId, AppSupport.getDatabase(app).tastingDao().getTasting(tasting.tastingId).tastingId)
    }

    @Test
    fun fetchingTastingDataFillsTheLocalTable() {
        val uid = signIn("data@example.com")
        // The null Note stays null locally, and Amount 2 becomes the row's amount.
        val rows = listOf(hashMapOf("ID" to "r1", "FileStructure" to "40-20-10-10", "Note" to null,
            "Amount" to 2, "CustomItem" to null, "Result" to "good"))
        firestore.collection("TastingData").document(uid + "t9").set(
            hashMapOf("UserID" to uid, "TastingID" to "t9", "TastingData" to rows), SetOptions.merge())
        // fetch writes the cloud rows into the local tastingData table under t9.
        TastingDataFetcher(app).fetch("t9")
        idle()
        val read = AppSupport.getDatabase(app).tastingDataDao().getTastingData("t9").single()
        assertEquals("40-20-10-10", read.fileStructure)
        assertEquals(2, read.amount)
        assertNull(read.note)
    }

    // FirestoreResultHandler 2 takes a query's first tasting; an empty result hands nothing on.
    @Test
    fun anEmptyQueryResultHandsNoTastingOn() {
        var handed: Any? = null
        val empty = firestore.collection("Tasting").whereEqualTo("ID", "none").get().result
        // The handler is applied directly to the empty snapshot; handed stays null whether the
        // callback is skipped or given null, so either passes.
        FirestoreResultHandler({ handed = it }, 2)(empty)
        assertNull(handed)
    }
}

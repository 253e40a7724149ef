/*
 * Exercises joining a friends' tasting through TastingViewModel2 with no screen at all. The host
 * writes tastings straight to Firestore and signs out, and a guest then joins by putting codes
 * into the view model's search input. Each join resets the filtering flag, runs the action and
 * drains the main looper, so the assertions after it read the state that the Firestore callbacks
 * left. A successful join shows as a TastingData document whose id joins the guest's uid and the
 * tasting id.
 */
package friends

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.account.ui.ViewModelActionLambda
import app.tasting5.TastingViewModel2
import com.bravavex.mibetra.MibeTraApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date
import start.closeApp
import start.goOnline

@RunWith(RobolectricTestRunner::class)
class JoinTastingTest {
    @After
    fun close() = closeApp()

    /**
     * Writes a complete tasting document under owner plus id, so T1 lands at the host's uid
     * followed by T1; the Locked and FriendsTasting flags are the only fields the tests vary.
     */
    private fun hostTasting(owner: String, id: String, code: String, locked: Boolean, friends: Boolean = true) {
        FirebaseFirestore.getInstance().collection("Tasting").document(owner + id).set(
            hashMapOf(
                "ID" to id, "Owner" to owner, "UserID" to owner, "CreatedAt" to Date().toString(),
                "WineName" to "Merlot", "WineProducer" to "Estate", "WineRegion" to "Rioja", "Image" to null,
                "FriendsTasting" to friends, "InviteCode" to code, "GroupLimit" to 5L, "BlindTasting" to false,
                "ScoringSystem" to 5L, "WinePseudo" to "", "ShowWineData" to false, "ShowSummary" to false,
                "ShowDetailed" to false, "Locked" to locked,
            ),
            SetOptions.merge(),
        )
    }

    // ViewModelActionLambda's join: TastingCallback 9 (code, lock), TastingSyncLambda 3 (group
    // limit), MultiStepLambda 2's answer on TastingViewModel2.
    @Test
    fun joiningRefusesAWrongAndALockedCodeAndJoinsByAValidOne() {
        val app = ApplicationProvider.getApplicationContext<MibeTraApp>()
        goOnline(app)
        val auth = FirebaseAuth.getInstance()
        auth.createUserWithEmailAndPassword("host@mibetra.test", "host-pass1")
        val host = auth.currentUser!!.uid
        hostTasting(host, "T1", "ABC123", false)
        hostTasting(host, "T2", "LOCK42", true)
        // The host's own tasting, not hosted: its invite code is empty.
        hostTasting(host, "P1", "", false, friends = false)
        // The view model is built while signed out, so the first join has no user to join as.
        auth.signOut()
        val vm = TastingViewModel2(app)
        fun join(code: String) {
            // Reset before every join so that the flag read afterwards reflects only that join's
            // outcome.
            vm.isFilteringHolder.value = false
            vm.searchInput.value = code
            ViewModelActionLambda(vm, 10)()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Signed out, the join answers with its error and stops loading.
        join("ABC123")
        assertTrue(vm.errorMessage.value && !vm.isBusy.value)
        auth.createUserWithEmailAndPassword("guest@mibetra.test", "guest-pass1")
        val guest = auth.currentUser!!.uid

        // An unknown code finds no tasting, and the flag goes back to true.
        join("ZZZ999")
        assertTrue(vm.isFilteringHolder.value)
        // The host's unhosted tasting has an empty invite code, yet an empty input must not join
        // it.
        join("")
        assertTrue(vm.isFilteringHolder.value && !vm.saveTasting.value)
        // A locked tasting is refused with a dialog instead of being joined.
        join("LOCK42")
        assertTrue(vm.showDialog.value)
        assertEquals("Tasting Locked", vm.errorText.value)
        assertFalse(vm.saveTasting.value)
        join("ABC123")
        assertTrue(vm.saveTasting.value)
        // The joined record is keyed by the guest's uid, not the host's.
        val joined = FirebaseFirestore.getInstance().collection("TastingData").document(guest + "T1").get().result
        assertEquals("T1", joined.get("TastingID"))
    }
}

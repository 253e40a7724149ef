/*
 * Drives the host flow of friends' tastings end to end through the Compose UI under Robolectric,
 * with the app started to its sheet and put online by the shared start helpers. Each test reads
 * its results back from the Firestore Tasting collection, whose document ids join the host's uid
 * and the tasting id. So a signed-in user must exist before anything can be written there.
 * Firestore callbacks land on the main looper, so every step that writes waits on idle() before
 * asserting, and closeApp after each test tears the app down for the next one.
 */
package friends

import android.os.Looper
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.billing.PurchaseTest
import app.support3.AppSupport
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.bravavex.mibetra.MainActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.closeApp
import start.goOnline
import start.idleUntil
import start.navController
import start.openMenuEntry
import start.startToSheet
import start.textsOnScreen

@RunWith(RobolectricTestRunner::class)
class HostTastingTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun close() = closeApp()

    /**
     * Signs up a fresh account so Firebase Auth has a current user, which is why the non-null
     * assertion on currentUser holds; the uid is returned alongside the activity because the
     * assertions build document ids from it.
     */
    private fun startOnlineAsHost(email: String): Pair<MainActivity, String> {
        val activity = compose.startToSheet()
        goOnline(activity)
        val auth = FirebaseAuth.getInstance()
        auth.createUserWithEmailAndPassword(email, "host-pass1")
        return activity to auth.currentUser!!.uid
    }

    /**
     * Drains the tasks queued on the Robolectric main looper, where Firestore success listeners
     * run; compose.waitForIdle alone only waits for recomposition.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    // "host_tasting": choose one of my tastings, make it blind, create it (ViewModelActionLambda 6,
    // TastingSyncLambda 1, TastingActions 2): its invite code shows and the cloud holds it; then buy
    // participants.
    @Test
    fun hostingATastingCreatesItWithAUniqueInviteCodeAndBoughtParticipantsRaiseItsLimit() {
        val (activity, uid) = startOnlineAsHost("host@mibetra.test")
        // The wine named on the sheet is the tasting to host.
        compose.onNodeWithText("Wine").performTextInput("Merlot")
        // Typing the wine creates exactly one local tasting, and single() fails the test if there
        // is none or more than one; its tastingId later forms the cloud document id.
        val merlot = AppSupport.getDatabase(activity).tastingDao().getAll().single()
        compose.openMenuEntry("Friends' tastings")
        compose.onNodeWithText("Host a tasting").performClick()
        compose.onNodeWithText("Tasting").performClick()
        compose.onNodeWithText("Merlot").performClick()
        compose.onNodeWithText("Blind tasting").performClick()
        compose.onNodeWithText("○ Yes").performClick()
        compose.onNodeWithText("OK").performClick()
        // The create button sits below the visible part of the scrollable form, so the list is
        // scrolled to it before the click.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Create the tasting"))
        compose.onNodeWithText("Create the tasting").performClick()
        idle()
        compose.waitForIdle()
        val texts = activity.textsOnScreen()
        // The code is read as the text that directly follows its label on screen, and it must then
        // be six upper-case letters or digits.
        val code = texts[texts.indexOf("Invite code") + 1]
        assertEquals(true, Regex("[A-Z0-9]{6}").matches(code))
        val stored = FirebaseFirestore.getInstance().collection("Tasting").whereEqualTo("InviteCode", code).get().result.documents
        // Exactly one document holds the code, and its id is the uid followed by the tastingId, so
        // a uid u1 with tasting id 7 gives u17.
        assertEquals(listOf(uid + merlot.tastingId), stored.map { it.id })
        assertEquals(true, stored[0].get("BlindTasting"))
        assertEquals(true, stored[0].get("FriendsTasting"))

        // A 10-participants pack (TastingCallback 24): unpaid, the group limit stays; once the
        // test's own store hands the purchase, billingEvents raises it (ScreenActionHandler 3).
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Participants"))
        compose.onNodeWithText("Participants").performClick()
        compose.onNodeWithText("10 participants", substring = true).performClick()
        idle()
        val tasting = FirebaseFirestore.getInstance().collection("Tasting").document(uid + merlot.tastingId)
        // Choosing the pack alone raises nothing: the limit stays at 10 until a purchase is
        // delivered.
        assertEquals(10L, tasting.get().result.get("GroupLimit"))
        // The test's own store becomes the activity's billing client before the purchase update is
        // fed straight to the listener with an OK result.
        activity.billingClient = PurchaseTest.AnsweringStore()
        val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        activity.purchaseListener.onPurchasesUpdated(ok, listOf(Purchase("""{"productId":"participants_10","purchaseToken":"t","purchaseState":0,"quantity":1}""", "")))
        // The raise is written asynchronously, so the test polls until the limit moves off 10; it
        // then expects 10 plus the pack's 10, that is 20.
        idleUntil { tasting.get().result.get("GroupLimit") != 10L }
        assertEquals(20L, tasting.get().result.get("GroupLimit"))
    }

    // Signed out, creating asks to sign in (the tasting is stored under the host's uid).
    @Test
    fun creatingSignedOutAsksToSignIn() {
        // No account is created here, so there is no current user to own the tasting.
        goOnline(compose.startToSheet())
        compose.openMenuEntry("Friends' tastings")
        compose.onNodeWithText("Host a tasting").performClick()
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Create the tasting"))
        compose.onNodeWithText("Create the tasting").performClick()
        idle()
        compose.onNodeWithText("Sign in from the menu to host a friends' tasting.").assertExists()
    }

    // "admin_panel/{id}": a flag click writes the flipped flag and the panel reloads the tasting,
    // so locking and then unlocking leaves it open (TastingLambda 3 and 9).
    @Test
    fun theAdminPanelLocksAndUnlocksTheTasting() {
        val (activity, uid) = startOnlineAsHost("admin@mibetra.test")
        // The id is uid plus T1, the same join the app uses, so the route admin_panel/T1 finds
        // this document; merge keeps any fields already stored.
        val document = FirebaseFirestore.getInstance().collection("Tasting").document(uid + "T1")
        document.set(
            hashMapOf("ID" to "T1", "Owner" to uid, "UserID" to uid, "CreatedAt" to "Mon Dec 14 20:00:00 UTC 2026",
                "WineName" to "Merlot", "FriendsTasting" to true, "InviteCode" to "ABC123", "GroupLimit" to 5L, "Locked" to false),
            SetOptions.merge(),
        )
        activity.navController().navigate("admin_panel/T1")
        idle()
        compose.onNodeWithText("ABC123").assertExists()
        // Each click writes the inverse of the flag the panel last loaded: false becomes true
        // here, and after the reload the second click turns true back to false.
        compose.onNodeWithText("Locked").performScrollTo().performClick()
        idle()
        assertEquals(true, document.get().result.get("Locked"))
        compose.onNodeWithText("Locked").performScrollTo().performClick()
        idle()
        assertEquals(false, document.get().result.get("Locked"))
    }
}

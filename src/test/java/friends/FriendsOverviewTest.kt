/*
 * Tests the friends' tasting screens, with a host and a friend sharing a tasting through Firebase
 * Auth and Firestore: joining by invite code, the results overview, and the details per
 * participant. notes uploads one participant's terms plus a score row. hostedTasting writes the
 * host's open tasting and notes, then leaves a new friend account signed in. Each test uses its
 * own tasting id because accounts and cloud documents persist between tests, while the local app
 * is closed after each one; the main looper is idled after each navigation so cloud callbacks land
 * before the screen is read.
 */
package friends

import android.net.ConnectivityManager
import android.os.Looper
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.support3.AppSupport
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import start.closeApp
import start.goOnline
import start.navController
import start.openMenuEntry
import start.startToSheet
import start.startApp
import start.textsOnScreen
import tasting.TastingData

@RunWith(RobolectricTestRunner::class)
class FriendsOverviewTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun close() = closeApp()

    private val cloud = FirebaseFirestore.getInstance()

    // A participant's uploaded notes: chosen terms and a score.
    private fun notes(uid: String, tasting: String, score: String, vararg terms: String) {
        // Each term becomes a row with amount 1 and its index as ID; the score is one extra row at
        // 40-20-40-10, with the score text in Result.
        val items = terms.mapIndexed { i, term -> hashMapOf("ID" to "$i", "FileStructure" to term, "Amount" to 1L, "CustomItem" to null, "Note" to null, "Result" to null) } +
            hashMapOf("ID" to "s", "FileStructure" to "40-20-40-10", "Amount" to 1L, "CustomItem" to null, "Note" to null, "Result" to score)
        // The document is keyed uid plus tasting, and the uid doubles as the nickname, so the
        // screens show the uid as the participant's name.
        cloud.collection("TastingData").document(uid + tasting).set(hashMapOf("TastingID" to tasting, "UserID" to uid, "Nickname" to uid, "TastingData" to items), SetOptions.merge())
    }

    // The host's open tasting, its results shown, with the host's notes in the cloud; then the friend signs in (the
    // accounts and the cloud stay for the next test: each test has its own tasting).
    private fun hostedTasting(tasting: String, score: String = "4/5"): String {
        val auth = FirebaseAuth.getInstance()
        // The email includes the tasting id, so it never clashes with an account left by an
        // earlier test.
        auth.createUserWithEmailAndPassword("owner-$tasting@mibetra.test", "owner-pass1")
        val host = auth.currentUser!!.uid
        // Keyed host uid plus tasting; the invite code is CODE plus the id, and ShowDetailed
        // starts false, so the details stay hidden until a test changes it.
        cloud.collection("Tasting").document(host + tasting).set(
            hashMapOf("ID" to tasting, "Owner" to host, "UserID" to host, "CreatedAt" to "Mon Dec 14 20:00:00 UTC 2026",
                "WineName" to "Merlot", "WineProducer" to "", "WineRegion" to "", "Image" to null, "FriendsTasting" to true,
                "InviteCode" to "CODE$tasting", "GroupLimit" to 5L, "BlindTasting" to false, "ScoringSystem" to 5L, "WinePseudo" to "",
                "ShowWineData" to true, "ShowSummary" to true, "ShowDetailed" to false, "Locked" to false),
            SetOptions.merge(),
        )
        notes(host, tasting, score, "40-20-10-10-10", "40-20-10-10-20")
        auth.signOut()
        // Creating the friend's account signs the friend in, so the screens that follow run as the
        // friend.
        auth.createUserWithEmailAndPassword("friend-$tasting@mibetra.test", "friend-pass1")
        return host
    }

    // "friends_tasting_overview/{id}" (ScreenUtils.TastingDetailScreen; fetchTastingForUser saves
    // the tasting and uploads my notes through TastingSyncLambda 0, then TastingCallback 25, 14, 12
    // and ScreenActionHandler 3): my choices against all participants', their count and average.
    @Test
    fun theOverviewShowsMyChoicesAgainstAllWithCountAndAverage() {
        val activity = compose.startToSheet()
        goOnline(activity)
        val host = hostedTasting("T1")
        compose.openMenuEntry("Friends' tastings")
        compose.onNodeWithText("Join a tasting").performClick()
        // CODET1 is the invite code that hostedTasting wrote for T1.
        compose.onNodeWithText("Invite code").performTextInput("CODET1")
        compose.onNodeWithText("Join").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Then the host locks it. My notes are on the device; opening the overview saves the
        // tasting, which uploads them.
        cloud.collection("Tasting").document(host + "T1").set(hashMapOf("Locked" to true), SetOptions.merge())
        val myNotes = AppSupport.getDatabase(activity).tastingDataDao()
        // These local rows are the friend's notes: one term and a 5/5 score row.
        myNotes.insert(TastingData(tastingID = "T1", fileStructure = "40-20-10-10-10", amount = 1))
        myNotes.insert(TastingData(tastingID = "T1", fileStructure = "40-20-40-10", amount = 1, rating = "5/5"))

        // My tastings lists the joined tasting; after the row itself, its first button opens the
        // results overview.
        compose.openMenuEntry("Friends' tastings")
        compose.onNodeWithText("My tastings").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        compose.onAllNodes(hasClickAction() and hasContentDescription(""))[1].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("friends_tasting_overview/{id}", activity.navController().currentDestination?.route)
        compose.waitForIdle()
        val texts = activity.textsOnScreen()
        // Worked case: the host's 4/5 and the friend's 5/5 average 4.50/5 over 2 participants. The
        // term both chose counts 2 and the host's other term counts 1. The friend's own choice
        // appears once with no count, and the term the friend did not choose appears only with its
        // count.
        assertTrue(texts.toString(), texts.containsAll(listOf("All participants (2)", "Score 4.50/5", "clear", "clear (2)", "hazy (1)")))
        assertTrue(texts.toString(), "hazy" !in texts)
        // The host locked it: the tasting saved on my device stays locked, so only its host edits it.
        assertEquals(true, AppSupport.getDatabase(activity).tastingDao().getTasting("T1").locked)
    }

    // No score in the tasting's scoring system (the host scored out of 10): no average; my choices
    // (none) are named for me, not for the host. Offline, the overview says so and stops loading.
    @Test
    fun theOverviewShowsNoAverageWithoutAScoreInItsSystemAndStopsOffline() {
        val activity = startApp().get()
        goOnline(activity)
        // The host scores 8/10 while the tasting uses the 5 scale.
        val host = hostedTasting("T3", "8/10")
        // The route with the id is opened directly, without going through the menu.
        activity.navController().navigate("friends_tasting_overview/T3")
        shadowOf(Looper.getMainLooper()).idle()
        compose.waitForIdle()
        val texts = activity.textsOnScreen()
        // With no score in the tasting's scale the average shows as Score -, and the choices are
        // named (User), not the host's uid in parentheses.
        assertTrue(texts.toString(), "Score -" in texts && "(User)" in texts && "($host)" !in texts)

        val connectivity = activity.getSystemService(ConnectivityManager::class.java)!!
        // Empty capabilities on the active network leave the app with no connection for the second
        // load.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        activity.navController().navigate("friends_tasting_overview/T3")
        shadowOf(Looper.getMainLooper()).idle()
        // The error message shows, and no indeterminate progress indicator remains.
        compose.onNodeWithText("That did not work. Please try again.").assertExists()
        compose.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).assertDoesNotExist()
    }

    // "friends_tasting_details/{id}" (FriendsTastingDetailsContent on the overview's load): each
    // participant's name, terms and score once the host released them (ShowDetailed), not before.
    @Test
    fun theDetailsShowEachParticipantOnlyOnceTheHostReleasedThem() {
        val activity = startApp().get()
        goOnline(activity)
        val host = hostedTasting("T2")
        activity.navController().navigate("friends_tasting_details/T2")
        shadowOf(Looper.getMainLooper()).idle()
        compose.waitForIdle()
        var texts = activity.textsOnScreen()
        // Before release, the screen says so and the host's uid, the participant's name, does not
        // appear.
        assertTrue(texts.toString(), "The host hasn't released the details yet." in texts && host !in texts)

        // Releasing is a merge of ShowDetailed true, and navigating again reloads the details.
        cloud.collection("Tasting").document(host + "T2").set(hashMapOf("ShowDetailed" to true), SetOptions.merge())
        activity.navController().navigate("friends_tasting_details/T2")
        shadowOf(Looper.getMainLooper()).idle()
        compose.waitForIdle()
        texts = activity.textsOnScreen()
        // Now the host's name, both of the host's terms and the 4/5 score are listed.
        assertTrue(texts.toString(), texts.containsAll(listOf(host, "clear", "hazy", "4/5")))
    }
}

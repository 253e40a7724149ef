/*
 * Runs the app to the sheet and checks the My tastings list in two cases. Signed out, it lists the
 * local tastings, lets a pin be removed and opens a tapped tasting on its sheet. Signed in, it
 * shows a tasting read from Firestore, copies it into the local table and deletes it both locally
 * and in the cloud. closeApp runs after each test.
 */
package app.mylist

import android.os.Looper
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.support3.AppSupport
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.closeApp
import start.navController
import start.openMenuEntry
import start.startToSheet

@RunWith(RobolectricTestRunner::class)
class MyTastingsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun close() = closeApp()

    @Test
    fun signedOutTheListShowsTheLocalTastingsPinsAndOpensOne() {
        val activity = compose.startToSheet()
        val db = AppSupport.getDatabase(activity)
        // Two wines named on the sheet, the second on a new tasting from the menu: each is pinned
        // as the sheet opens it, and the last row's pin takes its pin off.
        compose.onNodeWithText("Wine").performTextInput("Riesling")
        // The new tasting leaves the Riesling tasting in place, so two tastings exist, each with
        // its own pin.
        compose.openMenuEntry("New tasting")
        compose.onNodeWithText("Wine").performTextInput("Barolo")
        compose.openMenuEntry("My tastings")
        compose.onNodeWithText("Barolo").assertExists()
        assertEquals(2, db.currentTastingDao().queryAll().size)
        // Pins are the clickable nodes with an empty content description, and onLast takes the pin
        // of the list's last row.
        compose.onAllNodes(hasClickAction() and hasContentDescription("")).onLast().performClick()
        // Idling the main looper lets the removal reach the database before the pinned rows are
        // counted.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, db.currentTastingDao().queryAll().size)
        // Removing a pin leaves the tasting table alone. Riesling is found there by name, and
        // single fails unless exactly one row has that name.
        val riesling = db.tastingDao().getAll().single { it.wineName == "Riesling" }

        compose.onNodeWithText("Riesling").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet route's id argument is the Riesling tasting's id, so the tap opened the right
        // tasting.
        assertEquals(riesling.tastingId, activity.navController().currentBackStackEntry!!.arguments!!.getString("id"))
        compose.onNodeWithText("Save and leave").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("main", activity.navController().currentDestination?.route)
        // Leaving through Save returns to main with both tastings still stored: nothing was
        // deleted or duplicated.
        assertEquals(2, db.tastingDao().getAll().size)
    }

    @Test
    fun signedInTheListShowsTheCloudTastingAndDeleteRemovesItLocallyAndFromTheCloud() {
        val activity = compose.startToSheet()
        val auth = FirebaseAuth.getInstance()
        // Creating the account also signs it in, which the list's cloud path needs; the next line
        // reads currentUser at once.
        auth.createUserWithEmailAndPassword("list@mibetra.test", "list-pass1")
        val uid = auth.currentUser!!.uid
        // The document id is the uid followed by the tasting ID c1, and both Owner and UserID
        // carry the uid.
        val document = FirebaseFirestore.getInstance().collection("Tasting").document(uid + "c1")
        document.set(
            hashMapOf("ID" to "c1", "WineName" to "Chablis", "WineProducer" to "", "WineRegion" to "", "CreatedAt" to "Mon Dec 14 20:00:00 UTC 2026",
                "Owner" to uid, "UserID" to uid, "FriendsTasting" to false, "InviteCode" to "", "GroupLimit" to 10L, "BlindTasting" to false,
                "ScoringSystem" to 20L, "WinePseudo" to "", "ShowWineData" to false, "ShowSummary" to false, "ShowDetailed" to false), SetOptions.merge())
        val db = AppSupport.getDatabase(activity)
        compose.openMenuEntry("My tastings")
        compose.onNodeWithText("Chablis").assertExists()
        // Idling lets the cloud copy be written into the local table before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Chablis", db.tastingDao().getTasting("c1").wineName)

        compose.onNodeWithText("Chablis").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        compose.onNodeWithText("Delete tasting").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("main", activity.navController().currentDestination?.route)
        // Only c1 is checked, so other local tastings left by startToSheet do not affect the
        // result.
        assertEquals(emptyList<String>(), db.tastingDao().getAll().map { it.tastingId }.filter { it == "c1" })
        // The snapshot of a deleted document has null data.
        assertNull(document.get().result.data)
    }
}

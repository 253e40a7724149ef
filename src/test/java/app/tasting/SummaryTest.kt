/*
 * Follows a tasting from the sheet into its summary and beyond. A code in the summary opens the
 * sheet at its entry, the named tasting survives a restart, and the tasting note goes out through
 * a send chooser. Wine data and a gallery photo are saved on the tasting, and the photo is
 * uploaded to Firebase Storage before the summary shows it. summaryOfANewTasting builds the common
 * starting point, and sheetsTasting reads the tasting behind the last currentTasting row; closeApp
 * runs before and after each test.
 */
package app.tasting

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ApplicationProvider
import androidx.lifecycle.ViewModelProvider
import app.support3.AppSupport
import app.tasting5.TastingViewModel3
import app.tasting4.Tasting
import com.bravavex.mibetra.MainActivity
import com.google.firebase.storage.FirebaseStorage
import java.io.File
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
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
import start.startApp
import start.startToSheet

@RunWith(RobolectricTestRunner::class)
class SummaryTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    @After
    fun closeDatabase() = closeApp()

    /**
     * A fresh install from the launcher through the onboarding to the sheet, its menu's "New
     * tasting": "Silvaner" as the wine, Appearance > General impression > "appealing" and
     * Appearance > Clarity > "clear", then the sheet's "Summary".
     */
    private fun summaryOfANewTasting(): MainActivity {
        // The English locale makes the texts the test looks for, such as "Summary" and the
        // category line, match.
        Locale.setDefault(Locale.ENGLISH)
        val activity = compose.startToSheet()
        compose.openMenuEntry("New tasting")
        compose.onNodeWithText("Wine").performTextInput("Silvaner")
        chooseFirstTerm("General impression")
        chooseFirstTerm("Clarity")
        compose.onNodeWithText("Summary").performClick()
        compose.waitForIdle()
        return activity
    }

    /** Appearance > [entry] > its first term. */
    private fun chooseFirstTerm(entry: String) {
        compose.onAllNodesWithText("Appearance")[0].performClick()
        compose.onNodeWithText(entry).performClick()
        // Index 0 takes the entry's first term: "appealing" in General impression and "clear" in
        // Clarity.
        compose.onAllNodesWithContentDescription("not chosen")[0].performClick()
        compose.onNodeWithText("Close").performClick()
    }

    /** The tasting the sheet continues. */
    private fun sheetsTasting(): Tasting {
        val db = AppSupport.getDatabase(app)
        // The last pinned row's id looks up the full Tasting, including its wine data and image.
        return db.tastingDao().getTasting(db.currentTastingDao().queryAll().last().tastingID)
    }

    @Test
    fun theSummaryShowsTheSheetsTastingAndItsCodesOpenTheSheetOnTheirCategory() {
        val activity = summaryOfANewTasting()
        // With producer and region still empty, the wine line shows the name alone.
        compose.onNodeWithTag("summary_wine").assertTextEquals("Silvaner")
        // The category's terms in one line; a click on the first opens its entry.
        compose.onNodeWithText("appealing, clear").performTouchInput { click(Offset(1f, centerY)) }
        compose.waitForIdle()
        val entry = activity.navController().currentBackStackEntry!!
        // The route is compared as a pattern, and the prefix and tasting id are read from the
        // arguments.
        assertEquals("main/open/{prefix}/{tastingID}", entry.destination.route)
        assertEquals(listOf("40-20-10-05-10", sheetsTasting().tastingId), listOf(entry.arguments?.getString("prefix"), entry.arguments?.getString("tastingID")))
    }

    @Test
    fun theSummaryOfTheFirstSheetBeforeAnyEntryShowsItsTasting() {
        val activity = compose.startToSheet()
        compose.onNodeWithText("Summary").performClick()
        // The button is scrolled into view first, since it may lie below the visible part of the
        // summary.
        compose.onNodeWithText("Tasting note").performScrollTo().performClick()
        compose.waitForIdle()
        // Even with no entry chosen and no wine named, the tasting note opens from the summary.
        assertEquals("tasting_note/{id}", activity.navController().currentDestination?.route)
    }

    @Test
    fun theNextStartContinuesTheNamedTastingAndItsSummaryShowsIt() {
        Locale.setDefault(Locale.ENGLISH)
        // startApp returns the activity controller, so this start can be ended and a second one
        // begun.
        val first = startApp()
        compose.startToSheet(first)
        compose.onNodeWithText("Wine").performTextInput("Silvaner")
        // The next start skips the onboarding: the sheet continues the tasting.
        first.pause().stop().destroy()
        // The second start creates a new activity, and its sheet shows the same tasting, whose
        // name appears in the summary.
        startApp()
        compose.waitForIdle()
        compose.onNodeWithText("Summary").performClick()
        compose.onNodeWithTag("summary_wine").assertTextEquals("Silvaner")
    }

    @Test
    fun theTastingNoteIsSharedThroughTheSendChooser() {
        val activity = summaryOfANewTasting()
        compose.onNodeWithText("Tasting note").performScrollTo().performClick()
        compose.waitForIdle()
        assertEquals("tasting_note/{id}", activity.navController().currentDestination?.route)
        compose.onNodeWithText("Share").performClick()
        // The chooser is the next activity started from this activity, and the send intent travels
        // as its EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The shared text contains the Appearance line with both chosen terms, separated by a
        // comma.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Appearance: appealing, clear"))
    }

    @Test
    fun theWineDataSavedFromTheSummaryStaysAndTheSummaryShowsIt() {
        val activity = summaryOfANewTasting()
        // Clicking the wine line opens the wine data form.
        compose.onNodeWithTag("summary_wine").performClick()
        compose.onNodeWithText("Producer").performTextInput("Weingut D")
        compose.onNodeWithText("Region").performTextInput("Franken")
        compose.onNodeWithText("Save").performClick()
        compose.waitForIdle()
        // Back on the sheet, which still shows the tasting it started.
        assertEquals("main/startNewTasting", activity.navController().currentDestination?.route)
        val saved = sheetsTasting()
        assertEquals(listOf("Silvaner", "Weingut D", "Franken"), listOf(saved.wineName, saved.wineProducer, saved.wineRegion))
        // Once filled, the wine line joins name, producer and region with a comma and a space.
        compose.onNodeWithTag("summary_wine").assertTextEquals("Silvaner, Weingut D, Franken")
    }

    @Test
    fun aPhotoFromTheGalleryIsStoredWithTheWineDataUploadedAndShownInTheSummary() {
        val activity = summaryOfANewTasting()
        // The photo's upload is checked below, so the test goes online first.
        goOnline(activity)
        compose.onNodeWithTag("summary_wine").performClick()
        compose.onNodeWithText("Photo").performClick()
        compose.onNodeWithText("Gallery").performClick()
        compose.waitForIdle()
        val pick = shadowOf(activity).nextStartedActivityForResult
        // The gallery is opened as ACTION_PICK with request code 300, and the result below is
        // delivered for that request.
        assertEquals(listOf(Intent.ACTION_PICK, 300), listOf(pick.intent.action, pick.requestCode))
        val picked = File(app.cacheDir, "picked.jpg")
        // A 4 by 3 bitmap written as JPEG at quality 90 is the file that gets picked.
        picked.outputStream().use { Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The public Pictures folder is created because the saved copy goes into a subfolder of
        // it.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs()
        // The picked file's Uri comes back as the data of an OK result, matched to the request by
        // its intent.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        compose.waitForIdle()
        compose.onNodeWithText("Save").performScrollTo().performClick()
        val image = sheetsTasting().image!!
        // The stored file name is the tasting's image field, and the file is found under the
        // subfolder of Pictures.
        assertTrue(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MibeTra/" + image).isFile)
        val uploaded = FirebaseStorage.getInstance().getReference("images/" + image)
        // downloadUrl succeeds only once the object exists, so polling it waits until the upload
        // is finished.
        idleUntil { uploaded.downloadUrl.isSuccessful }
        assertTrue(uploaded.downloadUrl.isSuccessful)
        // The summary shows the photo from the storage once its upload is done: on its next
        // opening, here back from the tasting note.
        compose.onNodeWithText("Tasting note").performScrollTo().performClick()
        compose.runOnIdle { activity.onBackPressedDispatcher.onBackPressed() }
        // The summary's TastingViewModel3 is read from its back stack entry, and its
        // photoUriHolder is polled until it is set.
        val summary = ViewModelProvider(activity.navController().currentBackStackEntry!!)[TastingViewModel3::class.java]
        idleUntil { summary.photoUriHolder.value != null }
        // The Uri contains the image's file name, so the summary loaded the uploaded photo.
        assertTrue(summary.photoUriHolder.value.toString().contains(image))
    }
}

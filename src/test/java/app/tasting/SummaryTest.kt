package app.tasting

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ApplicationProvider
import app.database.VocabularyData
import app.support3.AppSupport
import app.tasting3.CurrentTasting
import app.tasting4.Tasting
import app.user.User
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
import start.navController
import start.startApp
import tasting.TastingData

@RunWith(RobolectricTestRunner::class)
class SummaryTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    @After
    fun closeDatabase() = closeApp()

    private fun storedTasting(): Tasting {
        Locale.setDefault(Locale.ENGLISH)
        val db = AppSupport.getDatabase(app)
        VocabularyData.fill(db)
        db.userDao().insert(User())
        val tasting = Tasting()
        db.tastingDao().insert(tasting)
        db.currentTastingDao().loadFavorites(CurrentTasting(tasting.tastingId))
        db.tastingDataDao().insert(TastingData(tastingID = tasting.tastingId, fileStructure = "40-20-10-05-10", amount = 0))
        db.tastingDataDao().insert(TastingData(tastingID = tasting.tastingId, fileStructure = "40-20-10-10-20", amount = 0))
        // a rated row adds no text, so no separator follows the last term
        db.tastingDataDao().insert(TastingData(tastingID = tasting.tastingId, fileStructure = "40-20-10-15-30", amount = 0, rating = "4"))
        return tasting
    }

    /** The app started from its launcher, on [route]. */
    private fun open(route: String): MainActivity {
        val activity = startApp().get()
        activity.navController().navigate(route)
        compose.waitForIdle()
        return activity
    }

    @Test
    fun theSheetOpensTheSummaryWhoseCodesOpenTheSheetOnTheirCategory() {
        val tasting = storedTasting()
        val activity = open("main/" + tasting.tastingId)
        compose.onNodeWithText("Summary").performClick()
        compose.onNodeWithText("appealing, hazy").performTouchInput { click(Offset(1f, centerY)) }
        compose.waitForIdle()
        val entry = activity.navController().currentBackStackEntry!!
        assertEquals("main/open/{prefix}/{tastingID}", entry.destination.route)
        assertEquals(listOf("40-20-10-05-10", tasting.tastingId), listOf(entry.arguments?.getString("prefix"), entry.arguments?.getString("tastingID")))
    }

    @Test
    fun theTastingNoteIsSharedThroughTheSendChooser() {
        val tasting = storedTasting()
        val activity = open("main/" + tasting.tastingId)
        compose.onNodeWithText("Summary").performClick()
        compose.onNodeWithText("Tasting note").performClick()
        compose.waitForIdle()
        assertEquals("tasting_note/{id}", activity.navController().currentDestination?.route)
        compose.onNodeWithText("Share").performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Appearance: appealing, hazy"))
    }

    @Test
    fun theWineDataSaveKeepsProducerAndRegionApart() {
        val tasting = storedTasting()
        open("wine_data/" + tasting.tastingId)
        compose.onNodeWithText("Name").performTextInput("Riesling")
        compose.onNodeWithText("Producer").performTextInput("Weingut A")
        compose.onNodeWithText("Region").performTextInput("Mosel")
        compose.onNodeWithText("Save").performClick()
        val saved = AppSupport.getDatabase(app).tastingDao().getTasting(tasting.tastingId)
        assertEquals(listOf("Riesling", "Weingut A", "Mosel"), listOf(saved.wineName, saved.wineProducer, saved.wineRegion))
    }

    @Test
    fun aPhotoFromTheGalleryIsStoredWithTheWineDataAndUploaded() {
        val tasting = storedTasting()
        val activity = open("wine_data/" + tasting.tastingId)
        compose.onNodeWithText("Photo").performClick()
        compose.onNodeWithText("Gallery").performClick()
        compose.waitForIdle()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(listOf(Intent.ACTION_PICK, 300), listOf(pick.intent.action, pick.requestCode))
        val picked = File(app.cacheDir, "picked.jpg")
        picked.outputStream().use { Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs()
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        compose.waitForIdle()
        compose.onNodeWithText("Save").performScrollTo().performClick()
        val image = AppSupport.getDatabase(app).tastingDao().getTasting(tasting.tastingId).image!!
        assertTrue(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MibeTra/" + image).isFile)
        val uploaded = FirebaseStorage.getInstance().getReference("images/" + image)
        for (i in 0 until 50) if (!uploaded.downloadUrl.isSuccessful) Thread.sleep(100)
        assertTrue(uploaded.downloadUrl.isSuccessful)
    }
}

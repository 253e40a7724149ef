package app.mylist

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.support3.AppSupport
import app.tasting4.Tasting
import com.bravavex.mibetra.data.MibeTraDatabase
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
import start.navController
import start.startApp

@RunWith(RobolectricTestRunner::class)
class MyTastingsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun close() {
        FirebaseAuth.getInstance().signOut()
        MibeTraDatabase.instance?.close()
        MibeTraDatabase.instance = null
    }

    @Test
    fun deleteRemovesTheTastingLocallyAndFromTheCloud() {
        val activity = startApp().get()
        val auth = FirebaseAuth.getInstance()
        auth.createUserWithEmailAndPassword("delete@mibetra.test", "delete-pass1")
        val uid = auth.currentUser!!.uid
        val db = AppSupport.getDatabase(activity)
        val barolo = Tasting().apply { wineName = "Barolo"; owner = uid }
        db.tastingDao().insert(barolo)
        val document = FirebaseFirestore.getInstance().collection("Tasting").document(uid + barolo.tastingId)
        document.set(hashMapOf("ID" to barolo.tastingId, "WineName" to "Barolo", "UserID" to uid), SetOptions.merge())

        activity.navController().navigate("main/" + barolo.tastingId)
        compose.onNodeWithText("Barolo").assertExists()
        compose.onNodeWithText("Delete tasting").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("main", activity.navController().currentDestination?.route)
        assertEquals(emptyList<Tasting>(), db.tastingDao().getAll())
        assertNull(document.get().result.data)
    }
}

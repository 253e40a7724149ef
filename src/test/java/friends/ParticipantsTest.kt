/*
 * Checks that buying participants through ProductViewModel adds to the group limit both in the
 * Firestore Tasting document and in the view model's product. The test signs up a user first,
 * because the document id joins that user's uid with the product's tastingId.
 */
package friends

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.support3.AppSupport
import app.tasting4.Tasting
import app.tasting5.ProductViewModel
import com.bravavex.mibetra.MibeTraApp
import com.bravavex.mibetra.data.MibeTraDatabase
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = MibeTraApp::class)
class ParticipantsTest {
    private val app = ApplicationProvider.getApplicationContext<MibeTraApp>()

    /**
     * Signs out, closes the Room database and clears its singleton, so the next test builds a
     * fresh database instead of reusing a closed one.
     */
    @After
    fun close() {
        FirebaseAuth.getInstance().signOut()
        AppSupport.getDatabase(app).close()
        MibeTraDatabase.instance = null
    }

    @Test
    fun boughtParticipantsRaiseTheGroupLimit() {
        val auth = FirebaseAuth.getInstance()
        auth.createUserWithEmailAndPassword("host@example.com", "secret123")
        val viewModel = ProductViewModel(app)
        viewModel.productState.value = Tasting().apply { groupLimit = 5 }
        // With a limit of 5, adding 10 gives 15, the value checked in both places below.
        viewModel.changeQuantity(10)
        shadowOf(Looper.getMainLooper()).idle()
        val doc = FirebaseFirestore.getInstance().collection("Tasting")
            .document(auth.currentUser!!.uid + viewModel.product.value.tastingId).get().result.data!!
        assertEquals(15L, doc["GroupLimit"])
        assertEquals(15, viewModel.product.value.groupLimit)
        // The adding flag must be cleared again once the write has finished.
        assertFalse(viewModel.adding.value)
    }
}

/*
 * Checks the invite-code query answers without any UI: a Tasting document is written straight to
 * Firestore, and the query result is handed to CallbackAdapter with a kind number, as the app's
 * own lookups do.
 */
package friends

import android.app.Application
import android.os.Looper
import app.billing.CallbackAdapter
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InviteCodeTest {
    private val tastings = FirebaseFirestore.getInstance().collection("Tasting")

    // The invite-code lookup a new friends' tasting makes (kind 10: the code is free only when no
    // tasting holds it) and the participants count a join checks against the group limit (kind 2).
    private fun answer(code: String, kind: Int): Any? {
        // Stays null unless the success listener has run; idling the main looper below is what
        // lets it run before the return.
        var answer: Any? = null
        tastings.whereEqualTo("InviteCode", code).get()
            .addOnSuccessListener { CallbackAdapter({ value: Any? -> answer = value }, kind).invoke(it) }
        shadowOf(Looper.getMainLooper()).idle()
        return answer
    }

    @Test
    fun aCodeInUseIsNotFreeAndIsCounted() {
        tastings.document("hostA").set(hashMapOf("ID" to "A", "InviteCode" to "K7Q2ZX"), SetOptions.merge())
        // The stored code is taken, while one that differs only in its last character is free;
        // kind 2 counts the single matching document.
        assertEquals(false, answer("K7Q2ZX", 10))
        assertEquals(true, answer("K7Q2ZY", 10))
        assertEquals(1, answer("K7Q2ZX", 2))
    }
}

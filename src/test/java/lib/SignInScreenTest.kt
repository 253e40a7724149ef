/*
 * Walks the account row in settings through registering, signing out, a password-reset mail and
 * signing in again, checking Firebase Auth's current user after each step. The helpers find input
 * fields by their set-text action and buttons by their click action together with their text.
 */
package lib

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performTextInput
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.closeApp
import start.goOnline
import start.navController
import start.startApp

@RunWith(RobolectricTestRunner::class)
class SignInScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun close() = closeApp()

    /**
     * The first editable field takes the email and the second the password; a null password is for
     * the reset dialog, which types into the first field only.
     */
    private fun type(email: String, password: String?) {
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput(email)
        password?.let { fields[1].performTextInput(it) }
    }

    // Through the click action, so a button below the dialog's visible part is reached too.
    private fun click(text: String) = compose.onNode(hasClickAction() and hasText(text)).performSemanticsAction(SemanticsActions.OnClick)

    @Test
    fun settingsAccountRowRegistersSignsOutSendsAResetMailAndSignsIn() {
        val activity = startApp().get()
        goOnline(activity)
        val auth = FirebaseAuth.getInstance()
        activity.navController().navigate("settings")

        compose.onNodeWithText("Not signed in").performClick()
        // The first Register opens the form and the second one submits it.
        click("Register")
        type("new@mibetra.test", "abc12345")
        click("Register")
        compose.onNodeWithText("Your account is created.").assertExists()
        click("OK")
        assertEquals("new@mibetra.test", auth.currentUser!!.email)

        // Once signed in, the row shows the account's email, and clicking it offers signing out.
        compose.onNodeWithText("new@mibetra.test").performClick()
        click("Sign out")
        assertNull(auth.currentUser)

        compose.onNodeWithText("Not signed in").performClick()
        click("Sign in")
        click("Forgot password?")
        // Send is pressed once before the address is typed and once after; only the second press
        // is followed by the sent message.
        click("Send")
        type("new@mibetra.test", null)
        click("Send")
        compose.onNodeWithText("Email has been sent to new@mibetra.test!").assertExists()
        click("OK")
        // Text input appends, so an empty email leaves that field as it already stands, and the
        // sign-in then succeeds with the registered address.
        type("", "abc12345")
        click("Sign in")
        assertEquals("new@mibetra.test", auth.currentUser!!.email)
        compose.onNodeWithText("new@mibetra.test").assertExists()
    }
}

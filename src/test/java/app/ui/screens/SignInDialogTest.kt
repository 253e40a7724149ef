/*
 * Renders SignInSection inside a bare ComponentActivity, types an email and password into its
 * fields and presses its button. It then checks that Firebase Auth holds the typed user and that
 * the dialog flag was cleared. The rule chain wraps the compose rule with componentActivityRule
 * and hands it goOnline to run.
 */
package app.ui.screens

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.premium.ui.SignInSection
import app.tasting5.MainViewModel
import com.bravavex.mibetra.MibeTraApp
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.componentActivityRule
import start.goOnline

@RunWith(RobolectricTestRunner::class)
class SignInDialogTest {
    private val compose = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val rules: RuleChain = componentActivityRule(compose) { goOnline(ApplicationProvider.getApplicationContext()) }

    @Test
    fun theSignInDialogSignsInWithTheTypedEmailAndPassword() {
        val auth = FirebaseAuth.getInstance()
        // The account is created and then signed out, so that only the dialog's sign-in can sign
        // it back in.
        auth.createUserWithEmailAndPassword("dialog@mibetra.test", "dialog-pass")
        auth.signOut()
        val vm = MainViewModel(ApplicationProvider.getApplicationContext<MibeTraApp>())
        vm.setShowDialog(true)
        // The section is shown only while showDialog is true, so a sign-in that clears the flag
        // also removes the section.
        compose.setContent { if (vm.showDialog.value) SignInSection(vm) {} }

        // The fields are taken by order: the first gets the email, the second the password.
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("dialog@mibetra.test")
        fields[1].performTextInput("dialog-pass")
        compose.onNode(hasClickAction() and hasText("Sign in")).performClick()
        // waitForIdle lets the sign-in finish and the screen recompose before the asserts.
        compose.waitForIdle()

        assertEquals("dialog@mibetra.test", auth.currentUser!!.email)
        assertFalse(vm.showDialog.value)
    }
}

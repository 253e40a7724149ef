/*
 * Composable pieces of the account and upgrade screens. The label objects hold RowScope lambdas
 * for Button-style content slots, each showing a string resource in a fixed colour; LoginButtons
 * and LoginContent reuse one private visibility icon. AccountFieldDecoration draws an empty
 * field's hint under the text box, and the two wrappers fix it to the email or the password.
 * TastingAction and TastingAccountAction are the upgrade card's click callbacks over
 * MibeTraViewModel.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.navigation.AccountActions
import app.tasting5.MainViewModel
import app.tasting5.MibeTraViewModel
import com.bravavex.mibetra.R
import theme.ButtonColor
import theme.TextColor

/** The label of one of ChoiceDialogContent's buttons. */
@Composable
fun ChoiceButtonLabel(label: String, index: Int) {
    Text(text = label, color = Color.White, fontSize = 14.sp)
}

/** The reset dialog's button labels, one for each of its states. */
object EmailStatusButtons {
    /**
     * afterSent and afterError render the same OK text; only the dialog state that picks one
     * differs.
     */
    val afterSent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.ok), color = Color.White) }
    val afterError: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.ok), color = Color.White) }
    val send: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.account_reset_send), color = Color.White) }
}

/** An account form field: its hint while the field (1 and 4 the email, 5 the password) is empty, then the text. */
@Composable
fun AccountFieldDecoration(viewModel: MainViewModel, field: Int, innerTextField: @Composable () -> Unit) {
    // Only field 5 means the password; any other value, such as 1 or 4, checks the email.
    val isPassword = field == 5
    val empty = if (isPassword) viewModel.password.isEmpty() else viewModel.email.isEmpty()
    Box(contentAlignment = Alignment.CenterStart) {
        // The hint shows only while the chosen value is empty: an email of "" shows the email
        // hint, an email of "a" hides it.
        if (empty) {
            Text(
                text = stringResource(if (isPassword) R.string.account_password else R.string.account_email),
                color = Color.LightGray,
                fontSize = 14.sp
            )
        }
        // Called once in every case, as BasicTextField's decoration box requires; it is drawn
        // after the hint, so the text sits on top at the same start position.
        innerTextField()
    }
}

/**
 * Fixes field to 4, so the email decides the hint.
 */
@Composable
fun EmailDecoration(viewModel: MainViewModel, innerTextField: @Composable () -> Unit) =
    AccountFieldDecoration(viewModel, 4, innerTextField)

/**
 * Fixes field to 5, so the password decides the hint.
 */
@Composable
fun PasswordDecoration(viewModel: MainViewModel, innerTextField: @Composable () -> Unit) =
    AccountFieldDecoration(viewModel, 5, innerTextField)

/**
 * One icon lambda shared by both forms' visibility slots.
 */
private val visibilityToggle: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.ic_visibility), contentDescription = "password", modifier = Modifier.size(20.dp), tint = ButtonColor)
}

/** The registration form's button contents. */
object LoginButtons {
    /**
     * The Google button uses TextColor, while the filled register button uses white.
     */
    val primary: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.account_google), color = TextColor) }
    val passwordToggle: @Composable () -> Unit = visibilityToggle
    val outlined: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.account_register), color = Color.White) }
    val plain: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.account_have_account), color = ButtonColor) }
    val external: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.account_privacy), color = ButtonColor) }
}

/** The sign-in form's (ScreenLambda kind 2) button contents. */
object LoginContent {
    /**
     * Same Google label and colour as LoginButtons.primary.
     */
    val topButton: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.account_google), color = TextColor) }
    val visibilityIcon: @Composable () -> Unit = visibilityToggle
    val primaryButton: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.account_sign_in), color = Color.White) }
    val secondaryButton: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.account_to_register), color = ButtonColor) }
    val textButton: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.account_forgot), color = ButtonColor, fontSize = 14.sp) }
}

/** The upgrade card's (ScreenLambda kind 0) button contents. */
object UpgradePromoContent {
    val primaryButton: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.upgrade_promo_upgrade), color = Color.White) }
    /**
     * The later button uses the accent colour rather than white, unlike the upgrade button.
     */
    val secondaryButton: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.upgrade_promo_later), color = AppColors.accent) }
}

/** The manage-today card's (ScreenLambda kind 4) button content. */
object ManageTodayContent {
    val button: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.manage_today_confirm), color = Color.White) }
}

/** The upgrade card's close and later buttons: the sheet's flag reset, as ActionLambda 4 to 7 do. */
class TastingAction(val viewModel: MibeTraViewModel, val kind: Int) : () -> Unit {
    /**
     * No navigation happens here, unlike TastingAccountAction.
     */
    override fun invoke() = viewModel.resetFlags()
}

/** The upgrade card's upgrade button: closes the card and opens the access plan. */
class TastingAccountAction(val viewModel: MibeTraViewModel, val navigator: AccountActions, val kind: Int) : () -> Unit {
    override fun invoke() {
        // Flags are cleared before navigating, so the card is already closed when the access plan
        // opens.
        viewModel.resetFlags()
        // navigateTo is called on AccountActions with the navigator as its first argument and
        // "access_plan" as the route.
        AccountActions.navigateTo(navigator, "access_plan")
    }
}

/*
 * Builds the Compose content for the account dialogs and pages: a three-button choice panel, a
 * password-reset email panel with three states, a scrollable text page, and a sign-in/register
 * form. The composables hold no form data of their own. Text fields read from and write back to
 * MainViewModel, and the reset panel's mode comes from MutableState flags owned by the caller.
 * Every click or edit goes to a handler object built inside remember, keyed on whatever it
 * captures (view model, callback or context), so one instance survives recompositions until a key
 * changes. Handlers of the same class are told apart only by the fixed integer passed to them.
 */
package app.ui.screens

import app.R
import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.tasting5.MainViewModel
import app.ui.screens.InvokeActionWrapper
import app.ui.screens.ListUtils.DialogHeader
import app.ui.screens.ListUtils.Header
import app.ui.links.LinkClickHandler
import theme.AccentColor
import theme.ButtonColor
import theme.HeadingColor
import theme.TextColor
import java.util.Locale
import app.ui.screens.AuthActionRunner
import app.ui.screens.AuthStateHandler
import app.ui.screens.ConfirmAction
import app.ui.screens.IntegerCallbackAction
import app.ui.screens.OpenWebPageAction

/**
 * Shows a titled card with an explanatory text and three stacked buttons; the caller decides what
 * each index means through onChoice, and onBack is wired to the header.
 */
@Composable
fun ChoiceDialogContent(
    onBack: () -> Unit,
    onChoice: (Int) -> Unit,
    firstLabel: String,
    secondLabel: String
) {
    // Fixed 600dp width, so the card does not stretch with the window; the same rounded 8dp shape
    // is given to background and border so the fill and outline line up.
    Column(
        modifier = Modifier
            .width(600.dp)
            .background(Color.White, RoundedCornerShape(8.dp))
            .border(1.dp, Color.Blue, RoundedCornerShape(8.dp)),
        verticalArrangement = Arrangement.spacedBy(15.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Header receives onBack directly rather than a remembered wrapper, so whatever the caller
        // passes is what the header invokes.
        Header(stringResource(R.string.account_choice_title), onBack)

        Text(
            text = stringResource(R.string.account_choice_text),
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
            color = TextColor,
            style = TextStyle(fontSize = 16.sp)
        )

        // Inner column adds 20dp padding around the buttons, on top of the 15dp spacing it shares
        // with the outer column.
        Column(
            modifier = Modifier.fillMaxWidth().padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(15.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // remember(onChoice) rebuilds the click handler only when onChoice changes. Each
            // button passes a fixed index (0, 1, 2) to IntegerCallbackAction.
            Button(
                onClick = remember(onChoice) { IntegerCallbackAction(onChoice, 0) },
                modifier = Modifier.height(36.dp),
                shape = RoundedCornerShape(10.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = ButtonColor),
                contentPadding = PaddingValues(15.dp, 15.dp)
            ) { ChoiceButtonLabel(firstLabel, 1) }

            // Same styling as the button above; only the index given to IntegerCallbackAction and
            // the label arguments differ.
            Button(
                onClick = remember(onChoice) { IntegerCallbackAction(onChoice, 1) },
                modifier = Modifier.height(36.dp),
                shape = RoundedCornerShape(10.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = ButtonColor),
                contentPadding = PaddingValues(15.dp, 15.dp)
            ) { ChoiceButtonLabel(secondLabel, 2) }

            // Third button, keyed on onChoice like the others, so all three handlers are rebuilt
            // together when the caller supplies a new callback.
            Button(
                onClick = remember(onChoice) { IntegerCallbackAction(onChoice, 2) },
                modifier = Modifier.height(36.dp),
                shape = RoundedCornerShape(10.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = ButtonColor),
                contentPadding = PaddingValues(15.dp, 15.dp)
            ) { ChoiceButtonLabel(secondLabel, 3) }
        }
    }
}

/**
 * Shows one of three views for the reset flow, chosen from emailSent and failed, which this
 * composable only reads; the caller or the handlers must flip them for the view to change.
 */
@Composable
fun EmailStatusContent(
    viewModel: MainViewModel,
    emailSent: MutableState<Boolean>,
    failed: MutableState<Boolean>,
    errorMessage: MutableState<String>
) {
    // Unlike ChoiceDialogContent, the 20dp padding is applied to the card itself, so the header
    // also sits inside it.
    Column(
        modifier = Modifier
            .width(600.dp)
            .background(Color.White, RoundedCornerShape(8.dp))
            .border(1.dp, Color.Blue, RoundedCornerShape(8.dp))
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(15.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The header's back action is an AuthActionRunner with code 6, remembered per view model
        // instance.
        DialogHeader(stringResource(R.string.account_reset_title), remember(viewModel) { AuthActionRunner(viewModel, 6) })

        // emailSent is tested first, so if both flags are true the success view wins and
        // errorMessage is not shown.
        if (emailSent.value) {
            Text(
                text = "Email has been sent to " + viewModel.email + "!",
                modifier = Modifier.fillMaxWidth(),
                color = TextColor,
                textAlign = TextAlign.Start,
                style = TextStyle(fontSize = 16.sp)
            )
            // The 80dp width applies only to this button; the other two states let their buttons
            // size to content.
            Button(
                onClick = remember(viewModel) { AuthActionRunner(viewModel, 7) },
                modifier = Modifier.height(36.dp).width(80.dp),
                shape = RoundedCornerShape(10.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = ButtonColor),
                contentPadding = PaddingValues(15.dp, 15.dp),
                content = EmailStatusButtons.afterSent
            )
        } else if (failed.value) {
            // errorMessage is shown as given; an empty value renders an empty line above the retry
            // button.
            Text(
                text = errorMessage.value,
                modifier = Modifier.fillMaxWidth(),
                color = TextColor,
                textAlign = TextAlign.Start,
                style = TextStyle(fontSize = 16.sp)
            )
            // Code 8 distinguishes this handler from the 7 and 9 buttons in the other states, all
            // built on the same view model.
            Button(
                onClick = remember(viewModel) { AuthActionRunner(viewModel, 8) },
                modifier = Modifier.height(36.dp),
                shape = RoundedCornerShape(10.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = ButtonColor),
                contentPadding = PaddingValues(15.dp, 15.dp),
                content = EmailStatusButtons.afterError
            )
        } else {
            // Initial state when neither flag is set: an explanation, an email field and a send
            // button.
            Text(
                text = stringResource(R.string.account_reset_text),
                color = TextColor,
                textAlign = TextAlign.Start,
                style = TextStyle(fontSize = 16.sp)
            )
            // The Box supplies the visible border and vertical centring; the BasicTextField itself
            // has no decoration besides what AccountFieldDecoration draws.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(32.dp)
                    .border(1.dp, Color.LightGray, RoundedCornerShape(8.dp)),
                contentAlignment = Alignment.CenterStart
            ) {
                // Two-way binding: the field shows viewModel.email and each edit goes to
                // AuthStateHandler with code 1, so the view model must update email for the typed
                // text to appear; AccountFieldDecoration gets the same code.
                BasicTextField(
                    value = viewModel.email,
                    onValueChange = remember(viewModel) { AuthStateHandler(viewModel, 1) },
                    modifier = Modifier.fillMaxWidth().padding(start = 15.dp),
                    textStyle = TextStyle(color = TextColor, fontSize = 14.sp),
                    cursorBrush = Brush.verticalGradient(listOf(Color.DarkGray, Color.DarkGray)),
                    decorationBox = { innerTextField -> AccountFieldDecoration(viewModel, 1, innerTextField) }
                )
            }
            // Send button; since the email field writes into viewModel, this handler can read the
            // address from the same view model it is keyed on.
            Button(
                onClick = remember(viewModel) { AuthActionRunner(viewModel, 9) },
                modifier = Modifier.height(36.dp),
                shape = RoundedCornerShape(10.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = ButtonColor),
                contentPadding = PaddingValues(15.dp, 15.dp),
                content = EmailStatusButtons.send
            )
        }
    }
}

/**
 * Full-screen page with a scrollable white panel between two tappable 60dp strips; every close
 * path (both strips and the header) ends in onClose.
 */
@Composable
fun TextPageContent(
    onClose: () -> Unit,
    title: String,
    text: String,
    extra: String
) {
    // Column order matters: top spacer, weighted panel, bottom spacer, so the panel takes exactly
    // the height left after the two 60dp strips.
    Column(modifier = Modifier.fillMaxSize()) {
        // Tapping the empty area above or below the panel
        Spacer(
            modifier = Modifier
                .height(60.dp)
                .fillMaxWidth()
                .clickable(onClick = remember(onClose) { InvokeActionWrapper(24, onClose) })
        )

        // weight(1f) makes this panel fill the remaining height instead of growing with its text;
        // overflow is handled by the inner verticalScroll.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .background(Color.White, RoundedCornerShape(8.dp))
                .border(1.dp, Color.Blue, RoundedCornerShape(8.dp))
        ) {
            // Only the first character is uppercased, with Locale.ROOT so the result does not
            // depend on the device locale; e.g. "terms of use" becomes "Terms of use", and an
            // empty title stays empty.
            Header(title.replaceFirstChar { it.uppercase(Locale.ROOT) }, onClose)

            // verticalScroll sits after padding, so the 20dp inset stays fixed while the text
            // scrolls inside it.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(20.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                Text(
                    text = text,
                    color = TextColor,
                    style = TextStyle(fontSize = 16.sp, lineHeight = 24.sp)
                )
                // The heading and extra text appear only when extra is non-empty; otherwise the
                // page shows just the main text.
                if (extra != "") {
                    Text(
                        text = stringResource(R.string.account_page_more),
                        color = HeadingColor,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                    Text(
                        text = extra,
                        color = TextColor,
                        style = TextStyle(fontSize = 16.sp, lineHeight = 24.sp)
                    )
                }
            }
        }

        // Mirrors the top strip, using InvokeActionWrapper code 25 instead of 24 around the same
        // onClose.
        Spacer(
            modifier = Modifier
                .height(60.dp)
                .fillMaxWidth()
                .clickable(onClick = remember(onClose) { InvokeActionWrapper(25, onClose) })
        )
    }
}

/**
 * Sign-in/register form; email and password are kept in viewModel, while termsText and context
 * come from the caller and drive link taps and the external-page button.
 */
@Composable
fun LoginContent(
    viewModel: MainViewModel,
    termsText: AnnotatedString,
    context: Context,
    onBack: () -> Unit
) {
    // Outer column only stretches to full width; unlike TextPageContent it adds no tappable
    // margins.
    Column(modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(8.dp))
                .border(1.dp, Color.Blue, RoundedCornerShape(8.dp))
        ) {
            // The header's close goes through AuthActionRunner code 17, not onBack, which reaches
            // only the ConfirmAction button below.
            Header(stringResource(R.string.account_register_title), remember(viewModel) { AuthActionRunner(viewModel, 17) })

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                Text(
                    text = stringResource(R.string.account_register_text),
                    color = TextColor,
                    fontWeight = FontWeight.SemiBold,
                    style = TextStyle(color = AccentColor, fontSize = 20.sp)
                )

                // LinkClickHandler is keyed on both termsText and context, so a new annotated
                // string or a different context yields a fresh handler that sees the current
                // values.
                ClickableText(
                    text = termsText,
                    style = TextStyle(color = TextColor, fontSize = 16.sp, lineHeight = 20.sp),
                    onClick = remember(termsText, context) { LinkClickHandler(22, termsText, context) }
                )

                // ConfirmAction is the only action here that receives onBack. It is rebuilt
                // whenever either the view model or onBack changes.
                Button(
                    onClick = remember(viewModel, onBack) { ConfirmAction(viewModel, onBack, 1) },
                    modifier = Modifier.height(44.dp).fillMaxWidth(),
                    elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                    shape = RoundedCornerShape(8.dp),
                    border = BorderStroke(1.dp, Color.LightGray),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
                    contentPadding = PaddingValues(15.dp, 15.dp),
                    content = LoginButtons.primary
                )

                // Separator row: the two dividers share the free width equally through weight(1f),
                // with the text between them taking its natural width.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Divider(modifier = Modifier.weight(1f), color = Color.DarkGray, thickness = 0.5.dp)
                    Text(text = stringResource(R.string.account_or), color = Color.DarkGray, fontSize = 14.sp)
                    Divider(modifier = Modifier.weight(1f), color = Color.DarkGray, thickness = 0.5.dp)
                }

                Column(modifier = Modifier.fillMaxWidth()) {
                    Text(text = stringResource(R.string.account_email), color = TextColor, fontSize = 14.sp)
                    // CenterStart aligns the email field to the left edge of the bordered box.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(36.dp)
                            .border(1.dp, Color.LightGray, RoundedCornerShape(8.dp)),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        // Same binding pattern as the reset field, with code 4 for both the change
                        // handler and the decoration, so the typed email ends up in the same
                        // viewModel.email used by EmailStatusContent.
                        BasicTextField(
                            value = viewModel.email,
                            onValueChange = remember(viewModel) { AuthStateHandler(viewModel, 4) },
                            modifier = Modifier.fillMaxWidth().padding(start = 15.dp),
                            textStyle = TextStyle(color = TextColor, fontSize = 14.sp),
                            cursorBrush = Brush.verticalGradient(listOf(Color.DarkGray, Color.DarkGray)),
                            decorationBox = { innerTextField -> AccountFieldDecoration(viewModel, 4, innerTextField) }
                        )
                    }
                }

                Column(modifier = Modifier.fillMaxWidth()) {
                    Text(text = stringResource(R.string.account_password), color = TextColor, fontSize = 14.sp)
                    // CenterEnd puts the IconButton at the right edge; the text field still fills
                    // the whole width, so the button is drawn on top of its end.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(36.dp)
                            .border(1.dp, Color.LightGray, RoundedCornerShape(8.dp)),
                        contentAlignment = Alignment.CenterEnd
                    ) {
                        // Password text lives in viewModel.password and is written through
                        // AuthStateHandler code 5.
                        BasicTextField(
                            value = viewModel.password,
                            onValueChange = remember(viewModel) { AuthStateHandler(viewModel, 5) },
                            modifier = Modifier.fillMaxWidth().padding(start = 15.dp),
                            textStyle = TextStyle(color = TextColor, fontSize = 14.sp),
                            visualTransformation = if (viewModel.passwordVisible.value) {
                                // When passwordVisible is true the stored text is shown as is.
                                VisualTransformation.None
                            } else {
                                // Otherwise each character is drawn masked; only the display
                                // changes, viewModel.password keeps the plain text.
                                PasswordVisualTransformation()
                            },
                            cursorBrush = Brush.verticalGradient(listOf(Color.DarkGray, Color.DarkGray)),
                            decorationBox = { innerTextField -> AccountFieldDecoration(viewModel, 5, innerTextField) }
                        )
                        // Visibility toggle; the transformation above re-reads
                        // passwordVisible.value on recomposition, so the handler with code 18 must
                        // update that value for the field to switch.
                        IconButton(
                            onClick = remember(viewModel) { AuthActionRunner(viewModel, 18) },
                            modifier = Modifier,
                            content = LoginButtons.passwordToggle
                        )
                    }
                }

                // Filled button whose 2dp border uses the same ButtonColor as its background, so
                // the outline blends in.
                Button(
                    onClick = remember(viewModel) { AuthActionRunner(viewModel, 19) },
                    modifier = Modifier.height(36.dp).fillMaxWidth(),
                    elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                    shape = RoundedCornerShape(10.dp),
                    border = BorderStroke(2.dp, ButtonColor),
                    colors = ButtonDefaults.buttonColors(backgroundColor = ButtonColor),
                    contentPadding = PaddingValues(15.dp, 15.dp),
                    content = LoginButtons.outlined
                )

                // White, borderless variant with its own code 20 on the same view model.
                Button(
                    onClick = remember(viewModel) { AuthActionRunner(viewModel, 20) },
                    modifier = Modifier.height(36.dp).fillMaxWidth(),
                    elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
                    contentPadding = PaddingValues(15.dp, 15.dp),
                    content = LoginButtons.plain
                )

                // The only action keyed on context alone; it does not touch the view model and
                // passes a fixed 0 to OpenWebPageAction.
                Button(
                    onClick = remember(context) { OpenWebPageAction(context, 0) },
                    modifier = Modifier.height(36.dp).fillMaxWidth(),
                    elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
                    contentPadding = PaddingValues(15.dp, 15.dp),
                    content = LoginButtons.external
                )
            }
        }
    }
}

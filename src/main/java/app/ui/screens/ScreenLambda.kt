/*
 * Renders one of six Compose screens from a single Function2<Composer, Int, Unit> object, picking
 * the screen by an integer kind and reading its data from two untyped slots. A caller passes the
 * object wherever a composable lambda is expected. invoke forwards to the stored content lambda,
 * which branches on kind and casts input and extra to the types that branch needs. Kind 4 hands
 * off to the private drawContent function, while every other kind lays out its widgets inline.
 * Click and text-change handlers are small action objects wrapped in remember and keyed on the
 * values they capture, so recomposition reuses them until those values change.
 */
package app.ui.screens

import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.navigation.AccountActions
import app.ui.screens.ListUtils.DialogHeader
import app.ui.screens.ListUtils.Header
import app.media.UriImage
import app.tasting5.MainViewModel
import app.tasting5.MibeTraViewModel
import app.ui.screens.AppColors
import java.util.Locale
import app.ui.screens.AuthActionRunner
import app.ui.screens.AuthStateHandler
import app.ui.screens.ConfirmAction
import app.ui.screens.IntegerCallbackAction
import app.ui.screens.InvokeActionWrapper

/**
 * Each instance renders one screen chosen by kind, and input and extra are untyped, so each kind
 * expects its own pair: 0 takes a MibeTraViewModel and AccountActions, 1 a () -> Unit and a
 * String?, 2 a MainViewModel and a () -> Unit, 3 a () -> Unit and a Bitmap, 4 a () -> Unit and a
 * Function1, and any other value a () -> Unit and a Uri. A mismatched pair throws
 * ClassCastException during composition, not at construction.
 */
class ScreenLambda(
    val kind: Int,
    val input: Any?,
    val extra: Any?,
) : Function2<Composer, Int, Unit> {

    // A composable lambda is compiled to a (Composer, Int) function that skips itself when nothing changed.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, flags: Int) {
        (content as (Composer, Int) -> Unit).invoke(composer, flags)
    }

    /**
     * The lambda is built once per instance at construction, but the when on kind and every cast
     * inside it run each time it is composed. Because kind is a val, one instance always renders
     * the same branch.
     */
    @Suppress("UNCHECKED_CAST")
    private val content: @Composable () -> Unit = {
        when (kind) {
            // The upgrade card is 600dp wide with 20dp inner padding, which leaves its children
            // 560dp of width. Each of its four children is placed 15dp from the next.
            0 -> {
                // Both casts sit at the top of the branch, so a wrong input or extra fails before
                // any child is emitted.
                val viewModel = input as MibeTraViewModel
                val accountActions = extra as AccountActions
                Column(
                    modifier = Modifier
                        .width(600.dp)
                        .background(Color.White, RoundedCornerShape(8.dp))
                        .border(1.dp, Color.Transparent, RoundedCornerShape(8.dp))
                        .padding(20.dp),
                    verticalArrangement = Arrangement.spacedBy(15.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The action is remembered with viewModel as its key. Header therefore
                    // receives the same TastingAction instance across recompositions until a
                    // different view model arrives.
                    Header(
                        stringResource(R.string.upgrade_promo_title),
                        remember(viewModel) { TastingAction(viewModel, 5) },
                    )
                    // TextAlign.Start follows the layout direction. The description is
                    // left-aligned in left-to-right locales and right-aligned in right-to-left
                    // ones, even though the column centers its children.
                    Text(
                        text = stringResource(R.string.upgrade_promo_desc),
                        textAlign = TextAlign.Start,
                        style = TextStyle(
                            color = AppColors.text,
                            fontSize = 16.sp,
                            lineHeight = 24.sp,
                        ),
                    )
                    // The primary button has an accent fill and a 1dp border of the same color.
                    // Its inner content comes from UpgradePromoContent.primaryButton.
                    Button(
                        onClick = remember(viewModel, accountActions) {
                            // This action is keyed on both captured values, so a new action object
                            // is created when either the view model or the account actions change.
                            // Keying on viewModel alone would keep an old accountActions alive
                            // inside the remembered object.
                            TastingAccountAction(viewModel, accountActions, 0)
                        },
                        modifier = Modifier.height(36.dp),
                        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                        shape = RoundedCornerShape(10.dp),
                        border = BorderStroke(1.dp, AppColors.accent),
                        colors = ButtonDefaults.buttonColors(backgroundColor = AppColors.accent),
                        contentPadding = PaddingValues(horizontal = 15.dp, vertical = 15.dp),
                        content = UpgradePromoContent.primaryButton,
                    )
                    // This button's background is Color.White, the same as the card, so only its
                    // accent border sets it apart from the card.
                    Button(
                        onClick = remember(viewModel) { TastingAction(viewModel, 6) },
                        modifier = Modifier.height(36.dp),
                        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                        shape = RoundedCornerShape(10.dp),
                        border = BorderStroke(1.dp, AppColors.accent),
                        colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
                        contentPadding = PaddingValues(horizontal = 15.dp, vertical = 15.dp),
                        content = UpgradePromoContent.secondaryButton,
                    )
                }
            }
            // The outer column only supplies full width and the rounded white background. The
            // inner column adds 20dp of padding and puts 20dp between the header and the text.
            1 -> {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White, RoundedCornerShape(8.dp)),
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(20.dp),
                        verticalArrangement = Arrangement.spacedBy(20.dp),
                    ) {
                        // The label is read through stringResource during composition, so it
                        // follows the current configuration's language.
                        val label = stringResource(R.string.menu_manage_today)
                        // Capitalizes the first character of the label.
                        val displayLabel = if (label.isNotEmpty()) {
                            // Locale.ROOT keeps the casing the same whatever the device locale is.
                            // For a label of "today" this gives "T" + "oday" = "Today".
                            label.substring(0, 1).uppercase(Locale.ROOT) + label.substring(1)
                        } else {
                            // An empty label is returned unchanged, because substring(0, 1) on an
                            // empty string would throw StringIndexOutOfBoundsException.
                            label
                        }
                        // input is cast only here, during composition, so only this branch
                        // requires it to be a () -> Unit.
                        Header(displayLabel, input as () -> Unit)
                        // A null extra becomes an empty string, so the text still ends with the
                        // joining space. With extra "3", the line reads the loaded string, then a
                        // space, then 3.
                        Text(
                            text = stringResource(R.string.menu_manage_today_load_all) + " " + (extra as String? ?: ""),
                            style = TextStyle(
                                color = AppColors.text,
                                fontSize = 16.sp,
                                lineHeight = 24.sp,
                            ),
                        )
                    }
                }
            }
            // This branch builds the sign-in card: a dialog header, a top button, a divider row,
            // email and password fields, and a group of three actions.
            2 -> {
                val viewModel = input as MainViewModel
                // extra is handed, together with the view model, to the ConfirmAction behind the
                // top button.
                val onSignIn = extra as () -> Unit
                Column(modifier = Modifier.fillMaxWidth()) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color.White, RoundedCornerShape(8.dp))
                            .border(1.dp, Color.Transparent, RoundedCornerShape(8.dp)),
                    ) {
                        // The header's action is an AuthActionRunner remembered with viewModel as
                        // its key, the same pattern used by the icon button and the three bottom
                        // actions.
                        DialogHeader(
                            stringResource(R.string.my_bottle_collection_title),
                            remember(viewModel) { AuthActionRunner(viewModel, 11) },
                        )
                        // All body content sits in a column with 20dp of padding, 16dp between
                        // children, and horizontal centering.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(20.dp),
                            verticalArrangement = Arrangement.spacedBy(16.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Text(
                                text = stringResource(R.string.my_bottle_collection_detail1),
                                fontWeight = FontWeight.SemiBold,
                                style = TextStyle(color = AppColors.title, fontSize = 20.sp),
                            )
                            // A Spacer with no size still counts as a child for spacedBy, so it
                            // adds one more 16dp gap. The title and the button below therefore end
                            // up 32dp apart.
                            Spacer(Modifier)
                            // This action is keyed on viewModel and onSignIn together, so a new
                            // ConfirmAction is made when either one changes.
                            Button(
                                onClick = remember(viewModel, onSignIn) {
                                    ConfirmAction(viewModel, onSignIn, 0)
                                },
                                modifier = Modifier
                                    .height(44.dp)
                                    .fillMaxWidth(),
                                elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                                shape = RoundedCornerShape(8.dp),
                                border = BorderStroke(1.dp, Color.LightGray),
                                colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
                                contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp),
                                content = LoginContent.topButton,
                            )
                            // Each Divider has weight 1f. The text's width and the two 10dp gaps
                            // are taken first, and whatever width remains is split equally between
                            // the two lines.
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(10.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Divider(
                                    modifier = Modifier.weight(1f),
                                    color = AppColors.text,
                                    thickness = 0.5.dp,
                                )
                                Text(
                                    text = stringResource(R.string.my_bottle_collection_detail2),
                                    color = AppColors.accent,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.SemiBold,
                                )
                                Divider(
                                    modifier = Modifier.weight(1f),
                                    color = AppColors.text,
                                    thickness = 0.5.dp,
                                )
                            }
                            // The email label sits above a 36dp box with a 1dp light gray border
                            // and 8dp corners, which holds the field centered.
                            Column(modifier = Modifier.fillMaxWidth()) {
                                Text(
                                    text = stringResource(R.string.my_bottle_collection_detail3),
                                    color = AppColors.text,
                                    fontSize = 14.sp,
                                )
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(36.dp)
                                        .border(1.dp, Color.LightGray, RoundedCornerShape(8.dp)),
                                    contentAlignment = Alignment.Center,
                                ) {
                                    // The field is controlled: it always shows viewModel.email, so
                                    // typed text appears only once the change handler stores it
                                    // back in the view model. The cursor brush is a gradient
                                    // between two identical black stops, which paints a solid
                                    // black cursor.
                                    BasicTextField(
                                        value = viewModel.email,
                                        onValueChange = remember(viewModel) { AuthStateHandler(viewModel, 2) },
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(start = 15.dp),
                                        textStyle = TextStyle(color = AppColors.text, fontSize = 14.sp),
                                        cursorBrush = Brush.verticalGradient(listOf(Color.Black, Color.Black)),
                                        decorationBox = { innerTextField ->
                                            EmailDecoration(viewModel, innerTextField)
                                        },
                                    )
                                }
                            }
                            // The password block uses the same label-over-box layout as the email
                            // block. Its box aligns content to CenterEnd instead of Center.
                            Column(modifier = Modifier.fillMaxWidth()) {
                                Text(
                                    text = stringResource(R.string.my_bottle_collection_detail4),
                                    color = AppColors.text,
                                    fontSize = 14.sp,
                                )
                                // The IconButton is drawn after the full-width field, and a Box
                                // draws later children on top. With CenterEnd alignment, the icon
                                // therefore sits over the right end of the field.
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(36.dp)
                                        .border(1.dp, Color.LightGray, RoundedCornerShape(8.dp)),
                                    contentAlignment = Alignment.CenterEnd,
                                ) {
                                    // This field follows the same controlled pattern as the email
                                    // field, backed by viewModel.password, and uses a different
                                    // decoration composable.
                                    BasicTextField(
                                        value = viewModel.password,
                                        onValueChange = remember(viewModel) { AuthStateHandler(viewModel, 3) },
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(start = 15.dp),
                                        textStyle = TextStyle(color = AppColors.text, fontSize = 14.sp),
                                        // The password is shown in clear text only while it is toggled visible.
                                        visualTransformation = if (viewModel.passwordVisible.value) {
                                            VisualTransformation.None
                                        } else {
                                            PasswordVisualTransformation()
                                        },
                                        cursorBrush = Brush.verticalGradient(listOf(Color.Black, Color.Black)),
                                        decorationBox = { innerTextField ->
                                            PasswordDecoration(viewModel, innerTextField)
                                        },
                                    )
                                    // The icon content comes from LoginContent.visibilityIcon. The
                                    // click goes to its own AuthActionRunner remembered with
                                    // viewModel as the key.
                                    IconButton(
                                        onClick = remember(viewModel) { AuthActionRunner(viewModel, 12) },
                                        modifier = Modifier,
                                        content = LoginContent.visibilityIcon,
                                    )
                                }
                            }
                            // The action group's 20dp top padding separates it from the fields.
                            // Its three actions are 10dp apart and each one fills the width.
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 20.dp),
                                verticalArrangement = Arrangement.spacedBy(10.dp),
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                // The three full-width 36dp actions are: an accent-filled button
                                // with a 2dp accent border, a white button, and a text button.
                                // Each has its own remembered AuthActionRunner keyed on viewModel.
                                Button(
                                    onClick = remember(viewModel) { AuthActionRunner(viewModel, 13) },
                                    modifier = Modifier
                                        .height(36.dp)
                                        .fillMaxWidth(),
                                    elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                                    shape = RoundedCornerShape(10.dp),
                                    border = BorderStroke(2.dp, AppColors.accent),
                                    colors = ButtonDefaults.buttonColors(backgroundColor = AppColors.accent),
                                    contentPadding = PaddingValues(horizontal = 15.dp, vertical = 15.dp),
                                    content = LoginContent.primaryButton,
                                )
                                // No border is passed, so only its white fill and 8dp corners
                                // shape this button.
                                Button(
                                    onClick = remember(viewModel) { AuthActionRunner(viewModel, 14) },
                                    modifier = Modifier
                                        .height(36.dp)
                                        .fillMaxWidth(),
                                    elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                                    shape = RoundedCornerShape(8.dp),
                                    colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
                                    contentPadding = PaddingValues(horizontal = 15.dp, vertical = 15.dp),
                                    content = LoginContent.secondaryButton,
                                )
                                TextButton(
                                    onClick = remember(viewModel) { AuthActionRunner(viewModel, 15) },
                                    modifier = Modifier
                                        .height(36.dp)
                                        .fillMaxWidth(),
                                    elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                                    contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp),
                                    content = LoginContent.textButton,
                                )
                            }
                        }
                    }
                }
            }
            // This branch shows a bitmap with a small icon over its top-left corner, the default
            // alignment of a Box. Each of the two click targets wraps onMenuClick in its own
            // remembered InvokeActionWrapper.
            3 -> {
                val onMenuClick = input as () -> Unit
                Box {
                    // With fillMaxWidth and ContentScale.FillWidth, the bitmap is scaled to the
                    // available width and keeps its aspect ratio. For example, a 1000x500 bitmap
                    // in a 400dp-wide box is drawn 200dp tall.
                    Image(
                        bitmap = (extra as Bitmap).asImageBitmap(),
                        contentDescription = "menu",
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(onClick = remember(onMenuClick) { InvokeActionWrapper(15, onMenuClick) }),
                        alignment = Alignment.Center,
                        contentScale = ContentScale.FillWidth,
                    )
                    // size(25.dp) comes before padding, so the 10dp top and end padding is cut
                    // from inside those 25dp, leaving the icon a 15x15dp area. Because clickable
                    // follows the padding, only that inner area takes clicks.
                    Icon(
                        painter = painterResource(R.drawable.left_arrow),
                        contentDescription = "menu",
                        modifier = Modifier
                            .size(25.dp)
                            .padding(top = 10.dp, end = 10.dp)
                            .clickable(onClick = remember(onMenuClick) { InvokeActionWrapper(16, onMenuClick) }),
                        tint = AppColors.text,
                    )
                }
            }
            // Kind 4 keeps its body in drawContent. That function reads input and extra itself, so
            // nothing is passed to it.
            4 -> {
                drawContent()
            }
            else -> {
                // Every kind not matched above lands in this branch, so any unknown number needs
                // input to be a () -> Unit and extra to be a Uri.
                val onMenuClick = input as () -> Unit
                // spacedBy(0.dp) leaves no gap, so the icon row sits directly on the image box
                // inside the 20dp padding and the surface background.
                Column(
                    modifier = Modifier
                        .background(AppColors.surface, RoundedCornerShape(8.dp))
                        .padding(20.dp),
                    verticalArrangement = Arrangement.spacedBy(0.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Arrangement.End pushes the lone 12dp icon to the right edge of the
                    // full-width row, above the image.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.left_arrow),
                            contentDescription = "menu",
                            modifier = Modifier
                                .size(12.dp)
                                .clickable(onClick = remember(onMenuClick) { InvokeActionWrapper(26, onMenuClick) }),
                            tint = Color.Black,
                        )
                    }
                    // UriImage receives a modifier that fixes its height at 500dp. The full-width
                    // Box centers it.
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.Center,
                    ) {
                        UriImage(extra as Uri, Modifier.height(500.dp))
                    }
                }
            }
        }
    }

    /**
     * This is the body for kind 4. Its layout matches the kind 0 card: 600dp wide, Color.White
     * background and 8dp corners.
     */
    @Composable
    private fun drawContent() {
        // input is passed straight to DialogHeader as its action, without being wrapped or
        // remembered.
        val onClose = input as () -> Unit
        // The star-projected cast accepts a function of any parameter type, and IntegerCallbackAction
        // receives it unchanged.
        val onConfirm = extra as Function1<*, *>
        // Unlike the kind 0 card, this column has no inner padding. The text and the button each
        // carry their own 20dp padding instead.
        Column(
            modifier = Modifier
                .width(600.dp)
                .background(Color.White, RoundedCornerShape(8.dp))
                .border(1.dp, Color.Transparent, RoundedCornerShape(8.dp)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            DialogHeader(stringResource(R.string.manage_today_title), onClose)
            // The 20dp padding on every side separates the text from the header above and the
            // button below.
            Text(
                text = stringResource(R.string.everyone_free_today),
                modifier = Modifier.padding(20.dp),
                color = AppColors.text,
                style = TextStyle(
                    color = AppColors.text,
                    fontSize = 16.sp,
                    lineHeight = 24.sp,
                ),
            )
            // Padding comes before height, so the 20dp margin wraps a 36dp button and the whole
            // takes 76dp vertically. The action is remembered with onConfirm as its key, so a new
            // callback gets a new IntegerCallbackAction.
            Button(
                onClick = remember(onConfirm) { IntegerCallbackAction(onConfirm, 3) },
                modifier = Modifier
                    .padding(20.dp)
                    .height(36.dp),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = AppColors.accent),
                contentPadding = PaddingValues(horizontal = 20.dp, vertical = 20.dp),
                content = ManageTodayContent.button,
            )
        }
    }
}

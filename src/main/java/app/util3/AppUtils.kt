/*
 * Gathers small helpers used across the app: coroutine-context element arithmetic, Compose
 * change-list argument writes, a tooltip setter with a pre-API-26 path, Firebase credential
 * conversion, Firestore server-timestamp readers, image-header probing, emoji font lookup and
 * stream closing. The rest are screens and controls written directly against Composer. Each opens
 * a restart group and folds the caller's changed bits with its own comparisons into a dirty mask.
 * It skips when every parameter slot reads unchanged; otherwise it emits layout nodes and
 * remembered callbacks, then registers a restart block that calls it again with the same
 * arguments. The helpers share no state, while the composables share the composition they run in,
 * so their group start and end calls must stay balanced and in a fixed order.
 */
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PARAMETER_TYPE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:JvmName("AppUtils")

package app.util3

import transition.VisibilityAnimations
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FacebookAuthCredential
import com.google.firebase.auth.zze as GenericCredential
import com.google.firebase.auth.GithubAuthCredential
import com.google.firebase.auth.GoogleAuthCredential
import com.google.firebase.auth.PlayGamesAuthCredential
import com.google.firebase.auth.TwitterAuthCredential
import androidx.navigation.compose.BackStackEntryIdViewModel
import app.ui.screens.InvokeActionWrapper
import callbacks.WelcomeRestart
import checks.Checks
import combine.ContextCombiner
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.google.android.gms.internal.firebase_auth_api.zzaic
import com.google.protobuf.Timestamp
import androidx.appcompat.content.res.AppCompatResources
import coordinates.LayoutBounds
import corners.CornerShapes
import dialog.Dialogs
import dialogprops.DialogOptions
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import androidx.core.util.Preconditions
import androidx.emoji2.text.DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper_API28
import com.google.firestore.v1.Value
import font.FontWeights
import androidx.core.provider.FontRequest
import geometry.Offsets
import helpers.NodeKeys
import images.Images
import input.PointerInputs
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext
import androidx.compose.runtime.internal.ComposableLambda
import lambdas.ComposableLambdas
import layout.Arrangements
import layout.BoxLayouts
import layout.ColumnLayouts
import layout.ProvideLocalsRestart
import layout.ProvidedContent
import layout.RowLayouts
import layout.SpacedArrangement
import layoutnode.ContentScales
import material.ButtonStyles
import material.Buttons
import material.Texts
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import node.NodeSetters
import app.tasting5.SplashViewModel
import com.bravavex.mibetra.R
import org.json.JSONException
import org.json.JSONObject
import app.ui.ChoiceAction
import app.ui.ValueCallback
import app.ui.BinaryInvoker
import app.ui.FlagAction
import app.ui.WindowSize
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import resources.Painters
import runtime.Composables
import androidx.compose.runtime.Composer
import runtime.ComposerValues
import savedstatelocal.LocalSavedState
import androidx.compose.runtime.saveable.SaveableStateHolder
import screens.ConfirmContent
import screens.ConfirmRestart
import app.ui.screens.NavigateAction
import app.navigation.AccountActions
import screens.NicknameContent
import screens.NicknameRestart
import screens.OnboardingRestart
import screens.ScreenRestart
import androidx.compose.foundation.text.selection.OffsetProvider
import selection.PointerBlock
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import selection.ToggleCallback
import selection.TextFieldSelectionHandleRestart
import selection.ToggleValue
import shapes.RectangleShapes
import androidx.emoji2.text.DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper
import app.tasting3.DatabaseQuery
import androidx.compose.runtime.changelist.Operation
import androidx.compose.runtime.changelist.Operations
import com.google.android.exoplayer2.upstream.DataSource
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import strings.StringLoader
import style.TextAlignment
import androidx.compose.ui.text.style.ResolvedTextDirection
import text.BindContentRestart
import androidx.compose.foundation.text.TextDragObserver
import text.TextStyling
import textlayout.TextRanges
import theme.AppColors
import tooltip.Api26Impl
import tooltip.TooltipHelper
import transition.Transitions
import animationspec.Specs
import ui.Alignments
import androidx.compose.ui.Modifier.Companion as EmptyModifier
import modifier.Modifiers
import units.UiUnits
import viewmodelfactory.ViewModelFactory
import viewmodellocal.LocalOwners
import app.account.ui.FlagResetAction
import app.account.ui.ArrowAnimatedContent
import app.account.ui.NegateIfFlagLambda
import welcome.WelcomeContent
import welcome.WelcomeLambdas
import windowsize.WindowSizes

/**
 * Adds a context to this single element. An empty context leaves the element unchanged. Otherwise
 * context is folded in its own element order onto an accumulator that starts at this element, and
 * ContextCombiner decides each step.
 */
fun Element.mergeContexts(
    context: CoroutineContext
): CoroutineContext = if (context === EmptyCoroutineContext) this
else context.fold<CoroutineContext>(this, ContextCombiner(2))

/**
 * Writes value into the object argument at offset of the operation being written, through a
 * WriteScope opened over this Operations.
 */
fun Operations.setSlotValue(offset: Int, value: Any?) {
    Operations.WriteScope(this).setObject(Operation.ObjectParameter(offset), value)
}

fun Operations.setTwoSlotValues(
    offset1: Int,
    value1: Any?,
    offset2: Int,
    value2: Any?
) {
    // One WriteScope serves both writes, so both values land in the object arguments of the same
    // operation.
    val scope = Operations.WriteScope(this)
    scope.setObject(Operation.ObjectParameter(offset1), value1)
    scope.setObject(Operation.ObjectParameter(offset2), value2)
}

/**
 * Pre-26 devices have no platform tooltip, so this path keeps the view's tooltip state through
 * TooltipHelper's static active and pending helpers instead.
 */
fun View.setTooltipText(tooltipText: CharSequence?) {
    if (Build.VERSION.SDK_INT >= 26) {
        Api26Impl.setTooltipText(this, tooltipText)
    } else {
        // Only a helper anchored to this exact view, by reference, is touched; a tooltip showing
        // for another view stays up.
        val helper = TooltipHelper.sActiveHelper
        if (helper != null && helper.anchor === this) {
            // Current TooltipHelper is showing this tooltip, so dismiss it.
            TooltipHelper.setActiveHelper(null)
        }
        // TextUtils.isEmpty treats null and zero-length text alike, so either one removes the
        // tooltip from this view.
        if (TextUtils.isEmpty(tooltipText)) {
            val helper2 = TooltipHelper.sPendingHelper
            if (helper2 != null && helper2.anchor === this) {
                // Current TooltipHelper is pending to be shown, cancel showing it.
                helper2.hide()
            }
            // Clearing the long-click listener, the long-clickable flag and the hover listener
            // leaves the view with no gesture that could raise a tooltip.
            setOnLongClickListener(null)
            isLongClickable = false
            setOnHoverListener(null)
        } else {
            // Non-empty text builds a new TooltipHelper for this view and text; the instance is
            // not kept here.
            TooltipHelper(this, tooltipText)
        }
    }
}

/**
 * Locale.US pins the decimal point to '.', whatever the device locale. Alpha is scaled from 0..255
 * to 0..1 with three decimals: 0x80FF0000 has alpha 128, so it yields rgba(255,0,0,0.502).
 */
fun colorToRgbaString(color: Int): String {
    return String.format(
        Locale.US,
        "rgba(%d,%d,%d,%.3f)",
        Color.red(color), Color.green(color), Color.blue(color),
        Color.alpha(color) / 255.0
    )
}

/**
 * Each known credential subclass fills a fixed set of constructor arguments, and tenantId, which
 * may be null, always goes in the seventh position. The type checks run top to bottom and the
 * first match wins. Any other credential type raises IllegalArgumentException.
 */
fun toAuthRequest(
    authCredential: AuthCredential,
    tenantId: String?
): zzaic =
    if (authCredential is GoogleAuthCredential) {
        // Google credentials supply both the ID token, as the first argument, and the access
        // token, as the second.
        zzaic(
            authCredential.idToken,
            authCredential.accessToken,
            "google.com",
            null,
            null,
            null,
            tenantId,
            null,
            null
        )
    } else if (authCredential is FacebookAuthCredential) {
        // Facebook supplies only its access token, in the same second position Google uses.
        zzaic(
            null,
            authCredential.accessToken,
            "facebook.com",
            null,
            null,
            null,
            tenantId,
            null,
            null
        )
    } else if (authCredential is TwitterAuthCredential) {
        // Twitter's token goes in the second position and its secret in the fifth.
        zzaic(
            null,
            authCredential.token,
            "twitter.com",
            null,
            authCredential.secret,
            null,
            tenantId,
            null,
            null
        )
    } else if (authCredential is GithubAuthCredential) {
        // GitHub, like Facebook, passes only its token in the second position.
        zzaic(
            null,
            authCredential.token,
            "github.com",
            null,
            null,
            null,
            tenantId,
            null,
            null
        )
    } else if (authCredential is PlayGamesAuthCredential) {
        // Play Games carries no token; only its server auth code is passed, in the sixth argument.
        zzaic(
            null,
            null,
            "playgames.google.com",
            null,
            null,
            authCredential.serverAuthCode,
            tenantId,
            null,
            null
        )
    } else if (authCredential is GenericCredential) {
        // A request already attached to the credential wins over a rebuilt one
        authCredential.request
            ?: zzaic(
                authCredential.idToken,
                authCredential.accessToken,
                authCredential.providerId,
                null,
                authCredential.secret,
                null,
                tenantId,
                authCredential.pendingToken,
                authCredential.nonce
            )
    } else {
        // Any credential type not matched above ends here, including other subclasses of
        // AuthCredential.
        throw IllegalArgumentException("Unsupported credential type.")
    }

/**
 * Draws a 16 dp circle, filled when isChecked and outlined otherwise, whose click calls click with
 * page and index. Each parameter owns a 3-bit slot in changed and dirty: isChecked in bits 1-3,
 * page in 4-6, index in 7-9 and click in 10-12, with bit 0 forcing recomposition. Within a slot, 2
 * means unchanged and 4 means changed.
 */
fun IconToggleButton(
    isChecked: Boolean,
    page: Int,
    index: Int,
    click: (Int, Int) -> Unit,
    composer: Composer,
    changed: Int
) {
    composer.startRestartGroup(-1244982472)
    // A slot is compared here only when the caller left it 0. A slot the caller already filled is
    // taken as given, which saves a comparison.
    var dirty = if ((changed and 6) == 0) {
        (if (composer.changed(isChecked)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(page)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changed(index)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.changedInstance(click)) 2048 else 1024)
    }
    // 0x493 keeps bit 0 and the low bit of each of the four slots. 1170 = 2+16+128+1024 means all
    // four read unchanged and nothing forces recomposition, and only then is the whole body
    // skipped.
    if ((dirty and 0x493) == 1170 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        val modifier = EmptyModifier.size(16.dp)
        composer.startReplaceGroup(981709918)
        // The click handler is rebuilt only when click, page or index changed. isChecked is left
        // out because BinaryInvoker is not built from it.
        val invalid = ((dirty and 0x1c00) == 2048) or ((dirty and 0x70) == 32) or ((dirty and 0x380) == 256)
        // On first composition rememberedValue returns ComposerValues.EMPTY, so the handler is
        // always built at least once.
        var onClick = composer.rememberedValue()
        if (invalid || onClick === ComposerValues.EMPTY) {
            onClick = BinaryInvoker(click, page, index)
            composer.updateRememberedValue(onClick)
        }
        composer.endGroup(false)
        // clickable receives the remembered handler, so the same instance is passed while click,
        // page and index stay unchanged.
        val clickable = modifier.clickable(onClick = onClick as () -> Unit)
        Images.image(
            Painters.loadPainter(if (isChecked) R.drawable.ic_circle else R.drawable.ic_circle_outline, composer, 0),
            "",
            clickable,
            null,
            null,
            0f,
            composer,
            48,
            120
        )
    }
    // When endRestartGroup returns a scope, its block is set to a FlagAction holding the same
    // arguments and the caller's changed, so this group can be rerun on its own when state it read
    // changes.
    composer.endRestartGroup()?.block = FlagAction(isChecked, page, index, click, changed)
}

/**
 * Lays out a full-size box that holds a full-size column, which in turn holds a 600 dp wide,
 * full-height column with 30 dp padding. Three sections animate in and out there on isSyncing,
 * isShowingMenu and showCartBadge. The box also shows an arrow overlay tied to showCartBadge.
 * viewModel is the only parameter.
 */
fun OnboardingContent(viewModel: SplashViewModel, composer: Composer, changed: Int) {
    composer.startRestartGroup(2079461147)
    // With one parameter, the 4 for "changed" falls outside mask 3. Skipping needs bit 1 set (viewModel
    // compared equal, or supplied by the caller) and bit 0 clear.
    if (((((if (composer.changed(viewModel)) 4 else 2) or changed) and 3) == 2) && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        val base = EmptyModifier
        // Every layout node here follows the same order: read the measure policy, key hash and
        // locals, then create the node on insert or reuse it otherwise, then apply policy, locals,
        // key hash and modifier. A matching endGroup(true) further down closes each node.
        val boxPolicy = BoxLayouts.measurePolicy(Alignments.boxAlignment, false)
        val boxHash = composer.compoundKeyHash
        val boxLocals = composer.currentCompositionLocalMap()
        val fill = Modifier.fillMaxSize()
        val boxModifier = Modifiers.materialize(composer, fill)
        val factory = NodeSetters.nodeFactory
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        val setPolicy = NodeSetters.setMeasurePolicy
        Composables.set(composer, setPolicy, boxPolicy)
        val setLocals = NodeSetters.setLocals
        Composables.set(composer, setLocals, boxLocals)
        val setKeyHash = NodeSetters.setKeyHash
        // The key hash is written only on insert or when the stored hash differs, so a reused node
        // whose place in the tree is unchanged is left alone.
        if (composer.inserting || composer.rememberedValue() != boxHash) {
            NodeKeys.updateKeyHash(boxHash, composer, boxHash, setKeyHash)
        }
        val setModifier = NodeSetters.setModifier
        Composables.set(composer, setModifier, boxModifier)

        val screenArrangement = Arrangements.screenArrangement
        val centerAlignment = Alignments.columnAlignment
        // The centered column uses screenArrangement here, and the inner column below uses
        // contentArrangement with the same alignment.
        val columnPolicy = ColumnLayouts.measurePolicy(screenArrangement, centerAlignment, composer, 54)
        val columnHash = composer.compoundKeyHash
        val columnLocals = composer.currentCompositionLocalMap()
        val columnModifier = Modifiers.materialize(composer, fill)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        Composables.set(composer, setPolicy, columnPolicy)
        Composables.set(composer, setLocals, columnLocals)
        if (composer.inserting || composer.rememberedValue() != columnHash) {
            NodeKeys.updateKeyHash(columnHash, composer, columnHash, setKeyHash)
        }
        Composables.set(composer, setModifier, columnModifier)

        val innerModifier = Modifier.fillMaxHeight().padding(30.dp).width(600.dp)
        val innerPolicy = ColumnLayouts.measurePolicy(Arrangements.contentArrangement, centerAlignment, composer, 54)
        val innerHash = composer.compoundKeyHash
        val innerLocals = composer.currentCompositionLocalMap()
        val innerMaterialized = Modifiers.materialize(composer, innerModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        Composables.set(composer, setPolicy, innerPolicy)
        Composables.set(composer, setLocals, innerLocals)
        if (composer.inserting || composer.rememberedValue() != innerHash) {
            NodeKeys.updateKeyHash(innerHash, composer, innerHash, setKeyHash)
        }
        Composables.set(composer, setModifier, innerMaterialized)

        // The first and third sections both pass an exit transition and differ only in their
        // visible flag, top padding (56 vs 50 dp) and content. The second section passes no
        // transitions of its own.
        VisibilityAnimations.animatedVisibilityInColumn(
            viewModel.isSyncing.value, base.padding(top = 56.dp), null,
            Transitions.exit(null, 1), null, WelcomeLambdas.firstPage, composer, 1597830, 20
        )
        VisibilityAnimations.animatedVisibilityInColumn(
            viewModel.isShowingMenu.value, base.padding(top = 20.dp), null, null,
            null, WelcomeLambdas.secondPage, composer, 1573254, 28
        )
        // showCartBadge is read into one local and reused, so the third section and the arrow
        // overlay below use the same state object.
        val pageThree = viewModel.showCartBadge
        VisibilityAnimations.animatedVisibilityInColumn(
            pageThree.value, base.padding(top = 50.dp), null,
            Transitions.exit(null, 1), null, WelcomeLambdas.thirdPage, composer, 1597830, 20
        )
        // These two endGroup(true) calls close the inner column and then the outer column, so the
        // arrow overlay that follows becomes a child of the box, not of either column.
        composer.endGroup(true)
        composer.endGroup(true)
        VisibilityAnimations.animatedVisibility(
            pageThree.value, null, Transitions.enter(null, 1), null, null,
            ComposableLambdas.rememberLambda(-593964935, ArrowAnimatedContent(viewModel, 0), composer), composer, 196992, 26
        )
        // Closes the box node opened first, balancing the three startReusableNode calls.
        composer.endGroup(true)
    }
    // The restart block reruns OnboardingContent with the same viewModel and the caller's changed
    // bits.
    composer.endRestartGroup()?.block = OnboardingRestart(viewModel, changed, 1)
}

/**
 * Builds the welcome page: a full-size column holding a 600 dp content column (title, image,
 * navigation button) and a 600 dp row with a back arrow. navigation sits in bits 1-3 and viewModel
 * in bits 4-6.
 */
fun WelcomeScreen(navigation: NavController, viewModel: SplashViewModel, composer: Composer, changed: Int) {
    composer.startRestartGroup(961780852)
    val dirty = changed or (if (composer.changedInstance(navigation)) 4 else 2) or (if (composer.changed(viewModel)) 32 else 16)
    // Both fields are always compared here, whatever the caller passed. 18 = 2 (navigation same) +
    // 16 (viewModel same) with bit 0 clear.
    if ((dirty and 0x13) == 18 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        val base = EmptyModifier
        val arrangement = Arrangements.welcomeArrangement
        val centerAlignment = Alignments.columnAlignment
        val columnPolicy = ColumnLayouts.measurePolicy(arrangement, centerAlignment, composer, 54)
        val columnHash = composer.compoundKeyHash
        val columnLocals = composer.currentCompositionLocalMap()
        val columnModifier = Modifiers.materialize(composer, Modifier.fillMaxSize())
        val factory = NodeSetters.nodeFactory
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        val setPolicy = NodeSetters.setMeasurePolicy
        Composables.set(composer, setPolicy, columnPolicy)
        val setLocals = NodeSetters.setLocals
        Composables.set(composer, setLocals, columnLocals)
        val setKeyHash = NodeSetters.setKeyHash
        if (composer.inserting || composer.rememberedValue() != columnHash) {
            NodeKeys.updateKeyHash(columnHash, composer, columnHash, setKeyHash)
        }
        val setModifier = NodeSetters.setModifier
        Composables.set(composer, setModifier, columnModifier)

        // 30 serves as the content column's padding, the spacing between its items and the title's
        // top padding.
        val spacing = 30f
        val paddedModifier = base.padding(spacing.dp)
        val maxWidth = 600f
        val contentModifier = paddedModifier.width(maxWidth.dp)
        val contentPolicy = ColumnLayouts.measurePolicy(SpacedArrangement(spacing), centerAlignment, composer, 54)
        val contentHash = composer.compoundKeyHash
        val contentLocals = composer.currentCompositionLocalMap()
        val contentMaterialized = Modifiers.materialize(composer, contentModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        Composables.set(composer, setPolicy, contentPolicy)
        Composables.set(composer, setLocals, contentLocals)
        if (composer.inserting || composer.rememberedValue() != contentHash) {
            NodeKeys.updateKeyHash(contentHash, composer, contentHash, setKeyHash)
        }
        Composables.set(composer, setModifier, contentMaterialized)

        val titleModifier = base.padding(top = spacing.dp)
        val title = StringLoader.loadString(R.string.onboard_welcome_title, composer)
        val titleColor = AppColors.titleColor
        val fontSize = UiUnits.sp(20)
        val lineHeight = UiUnits.sp(28)
        val fontWeight = FontWeights.title
        // The title style combines titleColor, 20 sp size, 28 sp line height and the title font
        // weight.
        val titleStyle = TextStyling(titleColor, fontSize, fontWeight, 0L, 0, lineHeight, 16646136)
        Texts.text(
            title, titleModifier, 0L, 0L, null, 0L, TextAlignment(5), 0L, 0, false, 0, 0,
            titleStyle, composer, 48, 0, 65020
        )
        val welcomePainter = Painters.loadPainter(R.drawable.welcome_img, composer, 6)
        // 50 is used both as the image height and as the button's top padding inside the button's
        // 100 dp height.
        val buttonSpacing = 50f
        Images.image(
            welcomePainter, "welcome", base.height(buttonSpacing.dp), null,
            ContentScales.welcomeScale, 0f, composer, 25008, 104
        )
        val buttonModifier = base.height(100.dp).padding(top = buttonSpacing.dp)
        val buttonColors = ButtonStyles.colors(AppColors.buttonColor, composer, 6, 14)
        val buttonShape = CornerShapes.rounded(8)
        val buttonElevation = ButtonStyles.elevation(0, composer, 6, 30)
        // This handler is keyed on a fresh changedInstance(navigation) inside the group instead of
        // on dirty. That call stores navigation in the group's next slot, so it must stay before
        // rememberedValue.
        composer.startReplaceGroup(-493080107)
        val navigationChanged = composer.changedInstance(navigation)
        var onNavigate = composer.rememberedValue()
        val empty = ComposerValues.EMPTY
        if (navigationChanged || onNavigate === empty) {
            // The remembered handler wraps an AccountActions built from navigation, so a new
            // NavController rebuilds it.
            onNavigate = NavigateAction(AccountActions(navigation), 27)
            composer.updateRememberedValue(onNavigate)
        }
        composer.endGroup(false)
        Buttons.button(
            onNavigate as () -> Unit, buttonModifier, false, buttonElevation, buttonShape, null,
            buttonColors, null, WelcomeLambdas.buttonContent, composer, 805306416, 332
        )
        // Ends the content column, so the row that follows is its sibling inside the full-size
        // column.
        composer.endGroup(true)

        val rowModifier = base.width(maxWidth.dp)
        // The row reuses welcomeArrangement, the same arrangement as the outer column.
        val rowPolicy = RowLayouts.measurePolicy(arrangement, Alignments.rowAlignment, composer, 54)
        val rowHash = composer.compoundKeyHash
        val rowLocals = composer.currentCompositionLocalMap()
        val rowMaterialized = Modifiers.materialize(composer, rowModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        Composables.set(composer, setPolicy, rowPolicy)
        Composables.set(composer, setLocals, rowLocals)
        if (composer.inserting || composer.rememberedValue() != rowHash) {
            NodeKeys.updateKeyHash(rowHash, composer, rowHash, setKeyHash)
        }
        Composables.set(composer, setModifier, rowMaterialized)

        // The arrow's touch area is 80 by 60 dp, with 25 dp horizontal and 15 dp vertical padding
        // around the image.
        val arrowModifier = base.height(60.dp).width(80.dp).padding(25.dp, 15.dp)
        composer.startReplaceGroup(-493048630)
        // onBack captures viewModel, so it is rebuilt only when viewModel's field reads 32 (changed).
        val pageChanged = (dirty and 0x70) == 32
        var onBack = composer.rememberedValue()
        if (pageChanged || onBack === empty) {
            onBack = FlagResetAction(viewModel, 0)
            composer.updateRememberedValue(onBack)
        }
        composer.endGroup(false)
        val clickableArrow = arrowModifier.clickable(onClick = onBack as () -> Unit)
        Images.image(
            Painters.loadPainter(R.drawable.circle_left_arrow, composer, 6), "left_arrow", clickableArrow,
            null, null, 0f, composer, 48, 120
        )
        // Closes the row, then the full-size column, matching the two remaining startReusableNode
        // calls.
        composer.endGroup(true)
        composer.endGroup(true)
    }
    composer.endRestartGroup()?.block = WelcomeRestart(navigation, viewModel, changed, 6)
}

/**
 * Shows a dialog whose content is built from pseudo, setNickname and onClose; dismissing it runs
 * the remembered wrapper around onClose. Slots: pseudo in bits 1-3, setNickname in 4-6, onClose in
 * 7-9.
 */
fun NicknameDialog(
    pseudo: String,
    setNickname: (String) -> Unit,
    onClose: () -> Unit,
    composer: Composer,
    changed: Int
) {
    composer.startRestartGroup(-85914657)
    // All three arguments are compared on each call, whatever slots the caller already filled.
    val dirty = (if (composer.changed(pseudo)) 4 else 2) or changed or
        (if (composer.changedInstance(setNickname)) 32 else 16) or
        (if (composer.changedInstance(onClose)) 256 else 128)
    // 0x93 keeps bit 0 and each slot's low bit, and 146 = 2+16+128 means all three read unchanged.
    if ((dirty and 0x93) == 146 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        composer.startReplaceGroup(-1193349641)
        // Only onClose feeds the dismiss wrapper, so only its slot reading 256 (changed) rebuilds
        // the wrapper.
        val invalid = (dirty and 0x380) == 256
        var onDismiss = composer.rememberedValue()
        if (invalid || onDismiss === ComposerValues.EMPTY) {
            onDismiss = InvokeActionWrapper(26, onClose)
            composer.updateRememberedValue(onDismiss)
        }
        composer.endGroup(false)
        Dialogs.dialog(
            onDismiss as () -> Unit,
            DialogOptions.create(composer, false, true, true, 4),
            ComposableLambdas.rememberLambda(-1228165706, NicknameContent(onClose, pseudo, setNickname, 1), composer),
            composer,
            432
        )
    }
    composer.endRestartGroup()?.block = NicknameRestart(pseudo, setNickname, onClose, changed, 1)
}

/**
 * Provides owner under three composition locals, LocalLifecycleOwner among them, and runs content
 * through ProvidedContent together with screen.
 */
fun ProvideCompositionLocals(
    owner: NavBackStackEntry,
    screen: SaveableStateHolder,
    content: ComposableLambda,
    composer: Composer,
    changed: Int
) {
    composer.startRestartGroup(-1579360880)
    // Only owner and screen get slots here. content takes no part in the skip test, so skipping
    // depends on those two alone.
    val dirty = (if (composer.changedInstance(owner)) 4 else 2) or changed or
        (if (composer.changedInstance(screen)) 32 else 16)
    // 146 = 2 (owner unchanged) + 16 (screen unchanged) + 128, and the 128 bit only passes if
    // changed already carries it.
    if ((dirty and 0x93) == 146 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        Composables.provide(
            arrayOf(
                LocalOwners.ownerLocal.provides(owner),
                LocalSavedState.local.provides(owner),
                LocalLifecycleOwner.provides(owner)
            ),
            ComposableLambdas.rememberLambda(-52928304, ProvidedContent(screen, content, 10), composer),
            composer,
            56
        )
    }
    composer.endRestartGroup()?.block = ProvideLocalsRestart(owner, screen, content, changed, 3)
}

/**
 * Draws a 20 dp filled circle whose click runs a ValueCallback over click and index. index sits in
 * bits 1-3 and click in bits 4-6.
 */
fun PrimaryIconButton(
    index: Int,
    click: (Int) -> Unit,
    composer: Composer,
    changed: Int
) {
    composer.startRestartGroup(1205752648)
    var dirty = if ((changed and 6) == 0) {
        (if (composer.changed(index)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changedInstance(click)) 32 else 16)
    }
    if ((dirty and 0x13) == 18 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        val modifier = EmptyModifier.size(20.dp)
        composer.startReplaceGroup(193332503)
        // Either argument reading changed rebuilds the handler: click's slot at 32 or index's at
        // 4. With index at 2 and click at 16, the remembered handler is reused.
        val invalid = ((dirty and 0x70) == 32) or ((dirty and 0xe) == 4)
        var onClick = composer.rememberedValue()
        if (invalid || onClick === ComposerValues.EMPTY) {
            onClick = ValueCallback(click, index, 1)
            composer.updateRememberedValue(onClick)
        }
        composer.endGroup(false)
        val clickable = modifier.clickable(onClick = onClick as () -> Unit)
        Images.image(
            Painters.loadPainter(R.drawable.ic_circle, composer, 6), "", clickable,
            null, null, 0f, composer, 48, 120
        )
    }
    // The restart block carries the same index, click and caller bits, with flag 1 to match the
    // ValueCallback above.
    composer.endRestartGroup()?.block = ChoiceAction(index, click, changed, 1)
}

/**
 * Looks up the SplashViewModel from the current store owner, leaves for main once hasWines is
 * true, draws a background chosen by window size and animates the intro and welcome sections.
 * navigation is the only parameter, in bits 1-3.
 */
fun OnboardingScreen(navigation: NavController, composer: Composer, changed: Int) {
    composer.startRestartGroup(-1749891280)
    if (((((if (composer.changedInstance(navigation)) 4 else 2) or changed) and 3) == 2) && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        // The replaceable group keeps the view model lookup's slots together so they line up
        // across passes.
        composer.startReplaceableGroup(1729797275)
        // Having no store owner in scope is a hard error, so every caller must run under one.
        val viewModelStoreOwner = LocalOwners.currentOwner(composer)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        // Owners with a default factory contribute their own creation extras; any other owner gets
        // CreationExtras.Empty.
        val extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
            viewModelStoreOwner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
        val viewModel = ViewModelFactory.getViewModel(SplashViewModel::class, viewModelStoreOwner, extras, composer)
        composer.endGroup(false)
        if (viewModel.hasWines.value) {
            // The sheet replaces the splash, so Back on it leaves the app.
            navigation.navigate("main") { popUpTo("splash") { inclusive = true }; launchSingleTop = true }
        }
        val windowInfo = WindowSizes.current(composer)
        // Only WindowSize.COMPACT picks the compact background and overlay; every other size takes
        // the wide branch.
        val isCompact = windowInfo.windowSize == WindowSize.COMPACT
        val shape = RectangleShapes.rectangle
        val fill = Modifier.fillMaxSize()
        // The two branches use different replace-group keys, so switching between compact and wide
        // drops one branch's slots and builds the other's from scratch.
        if (isCompact) {
            composer.startReplaceGroup(238762303)
            Images.image(
                Painters.loadPainter(R.drawable.onboarding_bg_compact, composer, 6), "welcome",
                fill.background(AppColors.backgroundColor, shape),
                null, ContentScales.compactScale, 0f, composer, 25008, 104
            )
            // Only the compact layout shows the overlay driven by isLocked.
            VisibilityAnimations.animatedVisibility(
                viewModel.isLocked.value, null, Transitions.enter(null, 1), null, null,
                WelcomeLambdas.overlay, composer, 196992, 26
            )
            composer.endGroup(false)
        } else {
            composer.startReplaceGroup(239313700)
            Images.image(
                Painters.loadPainter(R.drawable.onboarding_bg_wide, composer, 6), "welcome",
                fill.background(AppColors.backgroundColor, shape),
                null, ContentScales.wideScale, 0f, composer, 25008, 104
            )
            composer.endGroup(false)
        }

        // isFirstRun drives the intro section and showLoginHint the welcome section. Each section
        // enters and exits by combining a transition built from a remembered offset function with
        // a second stock transition.
        val showIntro = viewModel.isFirstRun.value
        val introEnterSpec = Specs.spec(200f, null, 5)
        composer.startReplaceGroup(1393206531)
        var introEnterOffset = composer.rememberedValue()
        val empty = ComposerValues.EMPTY
        // No key is checked here, so the intro offset functions are built once and kept for the
        // life of the group.
        if (introEnterOffset === empty) {
            introEnterOffset = DatabaseQuery(20)
            composer.updateRememberedValue(introEnterOffset)
        }
        composer.endGroup(false)
        val introEnter = Transitions.enterWith(introEnterOffset as (Int) -> Int, introEnterSpec)
            .plus(Transitions.enter(null, 3))
        val introExitSpec = Specs.spec(200f, null, 5)
        composer.startReplaceGroup(1393211427)
        var introExitOffset = composer.rememberedValue()
        if (introExitOffset === empty) {
            introExitOffset = DatabaseQuery(21)
            composer.updateRememberedValue(introExitOffset)
        }
        composer.endGroup(false)
        VisibilityAnimations.animatedVisibility(
            showIntro, null, introEnter,
            Transitions.exitWith(introExitOffset as (Int) -> Int, introExitSpec).plus(Transitions.exit(null, 3)),
            null,
            ComposableLambdas.rememberLambda(-594661032, ArrowAnimatedContent(viewModel, 1), composer), composer, 200064, 18
        )

        val showWelcome = viewModel.showLoginHint.value
        val welcomeEnterSpec = Specs.spec(200f, null, 5)
        composer.startReplaceGroup(1393220719)
        // composer.changed(viewModel) is called in each of the two groups, so each group compares
        // viewModel against its own stored copy.
        val enterChanged = composer.changed(viewModel)
        var welcomeEnterOffset = composer.rememberedValue()
        // NegateIfFlagLambda is built from viewModel, so both welcome offsets are rebuilt when viewModel changes.
        if (enterChanged || welcomeEnterOffset === empty) {
            welcomeEnterOffset = NegateIfFlagLambda(viewModel, 0)
            composer.updateRememberedValue(welcomeEnterOffset)
        }
        composer.endGroup(false)
        val welcomeEnter = Transitions.enterWith(welcomeEnterOffset as (Int) -> Int, welcomeEnterSpec)
            .plus(Transitions.enter(null, 3))
        val welcomeExitSpec = Specs.spec(200f, null, 5)
        composer.startReplaceGroup(1393227023)
        val exitChanged = composer.changed(viewModel)
        var welcomeExitOffset = composer.rememberedValue()
        if (exitChanged || welcomeExitOffset === empty) {
            welcomeExitOffset = NegateIfFlagLambda(viewModel, 1)
            composer.updateRememberedValue(welcomeExitOffset)
        }
        composer.endGroup(false)
        VisibilityAnimations.animatedVisibility(
            showWelcome, null, welcomeEnter,
            Transitions.exitWith(welcomeExitOffset as (Int) -> Int, welcomeExitSpec).plus(Transitions.exit(null, 3)),
            null,
            ComposableLambdas.rememberLambda(2113442049, WelcomeContent(5, navigation, viewModel), composer),
            composer, 196608, 18
        )
    }
    // The restart block carries only navigation and changed, so the view model is looked up again
    // on each rerun.
    composer.endRestartGroup()?.block = ScreenRestart(navigation, changed, 10)
}

/**
 * Draws one selection handle of a text field; isStartHandle picks which one. Its drag handling and
 * offset come from callbacks built from manager. Slots: isStartHandle in bits 1-3, direction in
 * 4-6, manager in 7-9.
 */
fun TextFieldSelectionHandle(
    isStartHandle: Boolean,
    direction: ResolvedTextDirection,
    manager: TextFieldSelectionManager,
    composer: Composer,
    changed: Int
) {
    composer.startRestartGroup(-1344558920)
    var dirty = if ((changed and 6) == 0) {
        (if (composer.changed(isStartHandle)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(direction)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changedInstance(manager)) 256 else 128)
    }
    // 146 = 2+16+128: isStartHandle, direction and manager all unchanged, with no forced
    // recomposition.
    if ((dirty and 0x93) == 146 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        // startBits is 4 when isStartHandle changed. Both handlers capture isStartHandle and
        // manager, so either changing rebuilds them.
        val startBits = dirty and 0xe
        // composer.changed and composer.changedInstance each store manager in the next slot, so
        // the two handlers keep separate keys. These calls must run in the same order on every
        // pass.
        val callbackInvalid = (startBits == 4) or composer.changed(manager)
        var onSwitch = composer.rememberedValue()
        val empty = ComposerValues.EMPTY
        if (callbackInvalid || onSwitch === empty) {
            onSwitch = ToggleCallback(manager, isStartHandle)
            composer.updateRememberedValue(onSwitch)
        }
        val observer = onSwitch as TextDragObserver
        // The offset provider is keyed like the drag observer: a new manager instance or a changed
        // isStartHandle rebuilds it.
        val toggleInvalid = composer.changedInstance(manager) or (startBits == 4)
        var onToggle = composer.rememberedValue()
        if (toggleInvalid || onToggle === empty) {
            onToggle = ToggleValue(manager, isStartHandle)
            composer.updateRememberedValue(onToggle)
        }
        val provider = onToggle as OffsetProvider
        // collapsed is read from the manager's current selection on every pass that is not
        // skipped; it is not remembered.
        val collapsed = TextRanges.isCollapsed(manager.state().selection)
        val base = EmptyModifier
        val observerChanged = composer.changedInstance(observer)
        var pointerBlock = composer.rememberedValue()
        // The pointer block is rebuilt only when a different observer instance arrives, which
        // happens exactly when the drag handler above was rebuilt.
        if (observerChanged || pointerBlock === empty) {
            pointerBlock = PointerBlock(observer, null)
            composer.updateRememberedValue(pointerBlock)
        }
        // Shifting by 3 moves the isStartHandle and direction fields one 3-bit slot up to match
        // selectionHandle's parameter order. For example, isStartHandle changed (4) becomes 32.
        // 0x3f0 keeps only bits 4-9, the two shifted fields.
        UiUnits.selectionHandle(
            provider, isStartHandle, direction, collapsed, 0L,
            PointerInputs.pointerInput(base, observer, pointerBlock as Function2<Any?, Any?, Any?>),
            composer, (dirty shl 3) and 0x3f0
        )
    }
    // The restart block carries the caller's changed bits, not dirty, so a rerun compares the
    // arguments again.
    composer.endRestartGroup()?.block = TextFieldSelectionHandleRestart(isStartHandle, direction, manager, changed)
}

/**
 * Same slot layout as PrimaryIconButton: index in bits 1-3 and click in 4-6.
 */
fun SecondaryIconButton(
    index: Int,
    click: (Int) -> Unit,
    composer: Composer,
    changed: Int
) {
    composer.startRestartGroup(1839401249)
    var dirty = if ((changed and 6) == 0) {
        (if (composer.changed(index)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changedInstance(click)) 32 else 16)
    }
    if ((dirty and 0x13) == 18 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        val modifier = EmptyModifier.size(20.dp)
        composer.startReplaceGroup(-1028197232)
        // The rule matches PrimaryIconButton; only the outline icon and the ValueCallback flag
        // differ.
        val invalid = ((dirty and 0x70) == 32) or ((dirty and 0xe) == 4)
        var onClick = composer.rememberedValue()
        if (invalid || onClick === ComposerValues.EMPTY) {
            onClick = ValueCallback(click, index, 0)
            composer.updateRememberedValue(onClick)
        }
        composer.endGroup(false)
        val clickable = modifier.clickable(onClick = onClick as () -> Unit)
        Images.image(
            Painters.loadPainter(R.drawable.ic_circle_outline, composer, 6), "", clickable,
            null, null, 0f, composer, 48, 120
        )
    }
    // Flag 0 here matches the ValueCallback above, as flag 1 does in PrimaryIconButton.
    composer.endRestartGroup()?.block = ChoiceAction(index, click, changed, 0)
}

/**
 * Shows a confirmation dialog whose content receives both callbacks. Slots: onClick in bits 1-3
 * and onDismiss in 4-6, both always compared.
 */
fun ConfirmDialog(
    onClick: () -> Unit,
    onDismiss: () -> Unit,
    composer: Composer,
    changed: Int
) {
    composer.startRestartGroup(-2139980783)
    val dirty = (if (composer.changedInstance(onClick)) 4 else 2) or changed or
        (if (composer.changedInstance(onDismiss)) 32 else 16)
    if ((dirty and 0x13) == 18 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        composer.startReplaceGroup(428338706)
        // The dismiss wrapper holds only onDismiss, so only that slot reading 32 rebuilds it; a
        // new onClick reaches the dialog through the content lambda instead.
        val invalid = (dirty and 0x70) == 32
        var dismissAction = composer.rememberedValue()
        if (invalid || dismissAction === ComposerValues.EMPTY) {
            dismissAction = InvokeActionWrapper(22, onDismiss)
            composer.updateRememberedValue(dismissAction)
        }
        composer.endGroup(false)
        Dialogs.dialog(
            dismissAction as () -> Unit,
            DialogOptions.create(composer, false, false, false, 4),
            ComposableLambdas.rememberLambda(-773429094, ConfirmContent(onDismiss, onClick, 3), composer),
            composer,
            432
        )
    }
    composer.endRestartGroup()?.block = ConfirmRestart(onClick, onDismiss, changed, 3)
}

/**
 * Fetches the BackStackEntryIdViewModel of the current store owner, points it at screen through a
 * weak reference, and has screen bind the model's state to uiState. Slots: screen in bits 1-3 and
 * uiState in 4-6.
 */
fun BindViewModelContent(
    screen: SaveableStateHolder,
    uiState: ComposableLambda,
    composer: Composer,
    changed: Int
) {
    composer.startRestartGroup(1211832233)
    var dirty = if ((changed and 6) == 0) {
        (if (composer.changedInstance(screen)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changedInstance(uiState)) 32 else 16)
    }
    if ((dirty and 0x13) == 18 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        composer.startReplaceableGroup(1729797275)
        val viewModelStoreOwner = LocalOwners.currentOwner(composer)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
            viewModelStoreOwner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
        val viewModel = ViewModelFactory.getViewModel(BackStackEntryIdViewModel::class, viewModelStoreOwner, extras, composer)
        composer.endGroup(false)
        val uiViewModel = viewModel as BackStackEntryIdViewModel
        // The reference is reassigned on every pass that is not skipped. Because it is weak, it
        // does not keep screen alive.
        uiViewModel.ref = WeakReference(screen)
        // The mask rearranges slots to bind's parameter order. screen's slot shifts by 6 into bits
        // 7-9, uiState stays in bits 4-6, and the first slot is left 0 so bind compares state
        // itself. With screen changed (4) and uiState unchanged (16), (4 shl 6) and 0x380 = 256,
        // plus 16, gives 272.
        screen.bind(uiViewModel.state, uiState, composer, ((dirty shl 6) and 0x380) or (dirty and 0x70))
    }
    composer.endRestartGroup()?.block = BindContentRestart(screen, uiState, changed, 4)
}

/**
 * A null receiver does nothing. With no pending throwable, a failing close propagates to the
 * caller. With one, the close failure is attached to it as suppressed and swallowed, so the
 * original stays the primary error.
 */
fun Closeable?.closeAndAddSuppressed(throwable: Throwable?) {
    if (this == null) {
        return
    }

    if (throwable == null) {
        close()
    } else {
        try {
            close()
        } catch (exception: Throwable) {
            Checks.addSuppressed(throwable, exception)
        }
    }
}

/**
 * A null receiver is ignored. Only IOException from close is swallowed; any other exception still
 * propagates.
 */
fun DataSource?.closeQuietly() {
    if (this == null) {
        return
    }

    try {
        close()
    } catch (ignored: IOException) {
    }
}

/**
 * Finds an emoji font provider installed with the system image and wraps it in a
 * FontRequestEmojiCompatConfig. It returns null when no such provider exists or its package can't
 * be read.
 */
fun createEmojiConfig(context: Context): FontRequestEmojiCompatConfig? {
    // From API 28 on, the API-28 helper variant reads the package's signing signatures.
    val helper: DefaultEmojiCompatConfigHelper = if (Build.VERSION.SDK_INT >= 28) DefaultEmojiCompatConfigHelper_API28() else DefaultEmojiCompatConfigHelper()
    val packageManager = context.packageManager
    Preconditions.checkNotNull(packageManager, "Package manager required to locate emoji font provider")
    val intent = Intent("androidx.content.action.LOAD_EMOJI_FONT")
    // Only a provider shipped with the system image is trusted
    var providerInfo: ProviderInfo? = null
    // The first resolved provider with FLAG_SYSTEM set wins. Entries with no providerInfo or no
    // applicationInfo are passed over.
    for (resolveInfo in packageManager.queryIntentContentProviders(intent, 0)) {
        val info = resolveInfo.providerInfo ?: continue
        val applicationInfo = info.applicationInfo
        if (applicationInfo != null &&
            (applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM
        ) {
            providerInfo = info
            break
        }
    }
    val request: FontRequest? = if (providerInfo != null) {
        try {
            val authority = providerInfo.authority
            val packageName = providerInfo.packageName
            val signatures = helper.getSigningSignatures(packageManager, packageName)
            // Every signature of the provider's package becomes one byte array, and the whole list
            // is passed as the request's only certificate set.
            val list = ArrayList<ByteArray>()
            for (signature in signatures) {
                list.add(signature.toByteArray())
            }
            FontRequest(authority, packageName, "emojicompat-emoji-font", Collections.singletonList<List<ByteArray>>(list))
        } catch (e: PackageManager.NameNotFoundException) {
            // A NameNotFoundException, for example when the package is gone by the time its
            // signatures are read, is logged with Log.wtf and yields no config instead of an
            // exception.
            Log.wtf("emoji2.text.DefaultEmojiConfig", e)
            null
        }
    } else {
        null
    }
    return if (request != null) FontRequestEmojiCompatConfig(context, request) else null
}

fun resolveColorStateList(
    context: Context,
    array: TypedArray,
    index: Int
): ColorStateList? {
    // Check if the attribute is defined and has a single resource reference
    if (array.hasValue(index)) {
        // Resources.ID_NULL (0) is the default, so an inline color or a value with no resource
        // reference falls through to getColorStateList.
        val resId = array.getResourceId(index, Resources.ID_NULL)
        if (resId != Resources.ID_NULL) {
            // It is a single color resource reference, resolve it immediately
            val colorStateList = AppCompatResources.getColorStateList(context, resId)
            if (colorStateList != null) {
                return colorStateList
            }
        }
    }
    // Otherwise, use the standard method which handles inline lists or if the above check failed
    return array.getColorStateList(index)
}

/**
 * Returns the local write time stored in a server timestamp value.
 */
fun getLocalWriteTime(value: Value): Timestamp {
    // fieldOrThrow fails when the map has no __local_write_time__ entry, so this only suits values
    // that isServerTimestamp accepts.
    return value.mapValue().fieldOrThrow("__local_write_time__").timestampValue()
}

/**
 * has() screens out missing keys, so getString is reached only for a key that is present and a
 * missing key yields null.
 */
@Throws(JSONException::class)
fun getStringOrNull(key: String, json: JSONObject): String? =
    if (json.has(key)) json.getString(key) else null

/**
 * Asks each parser in list order for the stream's orientation and returns the first answer other
 * than -1. It returns -1 for a null stream or when no parser knows.
 */
@Throws(IOException::class)
fun getOrientation(
    byteArrayPool: ArrayPool,
    stream: InputStream?,
    parsers: ArrayList<ImageHeaderParser>
): Int {
    if (stream != null) {
        var toRestore: InputStream = stream
        // A stream that can't mark is wrapped in a RecyclableBufferedInputStream that takes its
        // buffer from byteArrayPool, so every parser can be rewound.
        if (!toRestore.markSupported()) {
            toRestore = RecyclableBufferedInputStream(toRestore, byteArrayPool)
        }
        // 5 MB read limit for the header parsers
        toRestore.mark(5242880)

        val parsersSize = parsers.size
        for (index in 0 until parsersSize) {
            val parser: ImageHeaderParser = parsers[index]
            // reset runs in finally, so the next parser starts at the mark even when this one read
            // only part of the header. An exception from a parser still propagates and ends the
            // search.
            val orientation: Int = try {
                parser.getOrientation(toRestore, byteArrayPool)
            } finally {
                toRestore.reset()
            }
            // -1 is the no-answer value. With parsers [A, B], where A gives -1 and B gives 6, the
            // result is 6 and any later parser is not asked.
            if (orientation != -1) {
                return orientation
            }
        }
    }
    return -1
}

/**
 * Follows __previous_value__ links past server-timestamp values. If this value's previous value B
 * is another server timestamp whose previous value is the number 7, the result is 7. An absent
 * field gives null.
 */
fun Value.getPreviousValue(): Value? {
    val previous = mapValue().field("__previous_value__")
    return if (isServerTimestamp(previous)) previous!!.getPreviousValue() else previous
}

/**
 * Uses the same probing loop as getOrientation, with ImageType.UNKNOWN as the no-answer value. A
 * null stream returns UNKNOWN before any wrapping.
 */
@Throws(IOException::class)
fun getImageType(
    byteArrayPool: ArrayPool,
    stream: InputStream?,
    parsers: ArrayList<ImageHeaderParser>
): ImageType {
    if (stream == null) {
        return ImageType.UNKNOWN
    }
    var toRestore: InputStream = stream
    if (!stream.markSupported()) {
        toRestore = RecyclableBufferedInputStream(stream, byteArrayPool)
    }

    // The mark covers up to 5242880 bytes read, the same limit getOrientation uses.
    toRestore.mark(5242880)

    val parsersSize = parsers.size
    for (index in 0 until parsersSize) {
        val parser: ImageHeaderParser = parsers[index]
        val type = try {
            parser.getType(toRestore)
        } finally {
            toRestore.reset()
        }
        // The first parser to name a type other than UNKNOWN decides; the stream is already back
        // at the mark when this returns.
        if (type != ImageType.UNKNOWN) {
            return type
        }
    }

    return ImageType.UNKNOWN
}

/**
 * A single element acts as a context holding only itself: it answers for its own key and gives
 * null for any other.
 */
fun Element.getElement(key: Key<*>): Element? {
    if (this.key == key) return this
    return null
}

/**
 * Reports whether the chosen handle's position lies inside the bounds of the field's layout
 * coordinates. A missing layout holder or missing coordinates counts as outside.
 */
fun isPositionInBounds(
    manager: TextFieldSelectionManager,
    isStartHandle: Boolean
): Boolean {
    val layoutHolder = manager.layoutHolder ?: return false
    val coordinates = layoutHolder.coordinates() ?: return false
    val bounds = LayoutBounds.boundsOf(coordinates)

    val position = manager.handlePosition(isStartHandle)

    val x = Offsets.x(position)
    // Edges count as inside: with bounds from 0 to 100, x = 100 passes, as long as y is also
    // within top and bottom.
    if (bounds.left <= x && x <= bounds.right) {
        val y = Offsets.y(position)
        if (bounds.top <= y && y <= bounds.bottom) {
            return true
        }
    }
    return false
}

/**
 * A null value, a map with no __type__ field, or a __type__ string other than server_timestamp all
 * give false.
 */
fun isServerTimestamp(value: Value?): Boolean {
    val type = if (value == null) null else value.mapValue().field("__type__")
    return type != null && "server_timestamp" == type.stringValue()
}

/** Logs the message if verbose logging is enabled for the tag. */
public fun logDebug(str: String) {
    // Log.isLoggable checks the level set for this tag, which defaults to INFO, so verbose
    // messages are dropped unless that level is lowered.
    if (Log.isLoggable("InstallReferrerClient", Log.VERBOSE)) {
        Log.v("InstallReferrerClient", str)
    }
}

/** Logs the message if warning logging is enabled for the tag. */
public fun logWarning(str: String) {
    // WARN sits above the default INFO threshold, so warnings are written unless the tag's level
    // has been raised.
    if (Log.isLoggable("InstallReferrerClient", Log.WARN)) {
        Log.w("InstallReferrerClient", str)
    }
}

/**
 * Removing this element's own key leaves an empty context; any other key leaves the element
 * unchanged.
 */
fun Element.minusElement(key: Key<*>): CoroutineContext = when {
    this.key == key -> EmptyCoroutineContext
    else -> this
}

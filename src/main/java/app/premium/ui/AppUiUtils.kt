/*
 * Collects top-level helpers used across the app: Compose screens and dialogs for a
 * plan-comparison paywall, sign-in and nickname entry, plus non-UI utilities for reports, caption
 * parsing, dependency ordering, arithmetic, key events, text extraction, subtitle styles and
 * identifier checks. The paywall screen reads its state from a view model's flows, builds its
 * comparison table from TripleTextRow calls and uses TitledIconRow as its header. createAnrReport
 * and createCrashReport name report files as a type prefix plus epoch seconds plus .json, and
 * parseReportFile maps those same prefixes back to a type before loading the stored JSON.
 * parseSeiNalUnits walks a buffer of SEI messages and hands matching caption payloads to
 * consumeCeaPayload, which copies them to every track output. The remaining functions keep no
 * state of their own, except validateEventName, which records accepted identifiers in a shared
 * cache.
 */
@file:JvmName("AppUiUtils")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.premium.ui

import app.R
import components.SharedComposables
import android.content.pm.PackageManager
import android.os.Looper
import android.view.KeyEvent
import android.view.inputmethod.ExtractedText
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.resolveDefaults
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewmodel.compose.viewModel
import app.support3.AppSupport
import com.facebook.FacebookException
import billing.BillingResultSource
import collections.BuilderList
import com.google.android.gms.common.api.internal.ListenerHolder
import com.google.android.gms.common.api.internal.ListenerHolders
import com.google.android.gms.common.internal.Preconditions
import components.AppBottomBar
import dependencies.ComponentNode
import dependencies.ComponentSpec
import dependencies.DependencyCycleException
import dependencies.NodeKey
import dialogs.PurchaseOfferDialog
import events.EventValidation
import loading.LoadingOverlay
import com.google.android.exoplayer2.util.Log
import androidx.navigation.NavController
import org.json.JSONArray
import com.facebook.internal.instrument.InstrumentData.Type as AnrLogType
import report.AnrReportData
import storage.ReportStorage
import subtitle.CueStyle
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.extractor.TrackOutput
import com.google.android.exoplayer2.util.ParsableByteArray
import androidx.compose.foundation.text.modifiers.MinLinesConstrainer
import theme.AccentColor
import theme.BodyTextColor
import theme.ButtonColor
import theme.DividerColor
import theme.PurchaseButtonColor
import viewmodel.PaywallViewModel
import viewmodel.SignInViewModel
import java.io.File
import java.lang.reflect.Field
import java.math.RoundingMode
import java.util.Arrays
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.regex.Pattern

@JvmField
var cachedField: Field? = null
@JvmField
var cachedFieldLoaded = false
@JvmField
var cachedClass: Class<*>? = null
@JvmField
var cachedClassLoaded = false
@JvmField
var cachedSecondField: Field? = null
@JvmField
var cachedSecondFieldLoaded = false
@JvmField
var cachedThirdField: Field? = null
@JvmField
var cachedThirdFieldLoaded = false

/**
 * Lays out one row of the comparison table with column weights 2 : 1.2 : 1.2, so the label column
 * takes 2/4.4, about 45%, of the width. With flag true the row is a 40dp header whose two value
 * cells get 0.8-alpha backgrounds and white text. Otherwise it is a 60dp body row with faint 0.1
 * and 0.05-alpha backgrounds and body-colored text.
 */
@Composable
fun TripleTextRow(first: String, second: String, third: String, flag: Boolean = false) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (flag) {
            // Header row
            Box(
                modifier = Modifier.weight(2f)
                    .background(AccentColor.copy(alpha = 0.1f), RectangleShape)
                    .height(40.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = first,
                    modifier = Modifier.padding(start = 20.dp).fillMaxWidth(),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start,
                    style = TextStyle(color = BodyTextColor, fontSize = 14.sp, lineHeight = 20.sp)
                )
            }
            Box(
                modifier = Modifier.weight(1.2f)
                    .background(AccentColor.copy(alpha = 0.8f), RectangleShape)
                    .height(40.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = second,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        lineHeight = 20.sp
                    )
                )
            }
            Box(
                modifier = Modifier.weight(1.2f)
                    .background(ButtonColor.copy(alpha = 0.8f), RectangleShape)
                    .height(40.dp),
                contentAlignment = Alignment.Center
            ) {
                // In material Text an explicit color argument takes precedence over the style's
                // color, so this header text renders white.
                Text(
                    text = third,
                    modifier = Modifier.fillMaxWidth(),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        color = BodyTextColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        lineHeight = 20.sp
                    )
                )
            }
        } else {
            Box(
                modifier = Modifier.weight(2f)
                    .background(AccentColor.copy(alpha = 0.1f), RectangleShape)
                    .height(60.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = first,
                    modifier = Modifier.padding(start = 20.dp, end = 5.dp).fillMaxWidth(),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start,
                    style = TextStyle(color = BodyTextColor, fontSize = 14.sp, lineHeight = 20.sp)
                )
            }
            Box(
                modifier = Modifier.weight(1.2f)
                    .background(AccentColor.copy(alpha = 0.05f), RectangleShape)
                    .height(60.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = second,
                    modifier = Modifier.padding(horizontal = 2.dp),
                    textAlign = TextAlign.Center,
                    style = TextStyle(color = BodyTextColor, fontSize = 14.sp, lineHeight = 20.sp)
                )
            }
            // Background comes before padding in the chain, so the tint spans the full cell while
            // the 10dp end padding only insets the text from the right edge.
            Box(
                modifier = Modifier.weight(1.2f)
                    .background(ButtonColor.copy(alpha = 0.05f), RectangleShape)
                    .padding(end = 10.dp)
                    .height(60.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = third,
                    modifier = Modifier.padding(horizontal = 2.dp),
                    textAlign = TextAlign.Center,
                    style = TextStyle(color = BodyTextColor, fontSize = 14.sp, lineHeight = 20.sp)
                )
            }
        }
    }
}

/**
 * Renders the plan-comparison screen as a header row, a scrolling middle with the table and notes,
 * then the plan buttons, the restore link and the bottom bar. Dialogs and a loading overlay appear
 * when the view model's flags turn on. Each collectAsState read below recomposes the screen when
 * its flow emits. Buying goes through launchBillingFlow with the current productDetails, and
 * restoring goes through the view model, which is handed restorePurchases.
 */
@Composable
fun PaywallScreen(
    navigation: NavController,
    launchBillingFlow: (Any?) -> Unit,
    billingRes: BillingResultSource,
    restorePurchases: () -> Unit,
    accessProPrice: String,
    accessProStandardPrice: String
) {
    val viewModel: PaywallViewModel = viewModel()
    val showInfoDialog by viewModel.showInfoDialog.collectAsState()
    val showPurchaseDialog by viewModel.showPurchaseDialog.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val showPurchaseButton by viewModel.showPurchaseButton.collectAsState()
    val priceDetails by viewModel.priceDetails.collectAsState()
    val productDetails by viewModel.productDetails.collectAsState()

    // Keyed on Unit, each effect starts once when the screen enters composition and is not
    // relaunched on recomposition.
    LaunchedEffect(Unit) {
        viewModel.observeNavigation(navigation)
    }
    LaunchedEffect(Unit) {
        // isLoading is read once, when this effect starts, so the view model receives its value at
        // that moment only.
        viewModel.handleBillingResult(billingRes, isLoading)
    }

    Column(
        modifier = Modifier.fillMaxSize().background(Color.White, RectangleShape),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TitledIconRow(
            title = stringResource(R.string.access_plan_title),
            iconRes = R.drawable.ic_access_plan_back,
            onClick = { navigation.popBackStack() },
            onLongClick = { }
        )
        // weight(1f) gives this scrolling column all the height left over by the header and bottom
        // controls, which keeps the buttons pinned at the bottom under SpaceBetween. widthIn caps
        // it at 600dp on wide screens.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState())
                .weight(1f)
                .widthIn(max = 600.dp),
            verticalArrangement = Arrangement.spacedBy(15.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.access_plan_heading),
                modifier = Modifier.padding(start = 20.dp, top = 20.dp, end = 20.dp).fillMaxWidth(),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start,
                style = TextStyle(color = AccentColor, fontSize = 20.sp, lineHeight = 32.sp)
            )
            Text(
                text = stringResource(R.string.access_plan_intro),
                modifier = Modifier.padding(horizontal = 20.dp).fillMaxWidth(),
                style = TextStyle(color = BodyTextColor, fontSize = 16.sp, lineHeight = 24.sp)
            )
            Column(modifier = Modifier.widthIn(max = 560.dp)) {
                // An empty first label with flag true makes this the column-header row, and each
                // following call adds one feature row.
                TripleTextRow("", stringResource(R.string.access_plan_column_basic), stringResource(R.string.access_plan_column_pro), true)
                TripleTextRow(stringResource(R.string.access_plan_feature_1), stringResource(R.string.access_plan_included), stringResource(R.string.access_plan_included))
                TripleTextRow(stringResource(R.string.access_plan_feature_2), stringResource(R.string.access_plan_none), stringResource(R.string.access_plan_included))
                TripleTextRow(stringResource(R.string.access_plan_feature_3), stringResource(R.string.access_plan_included), stringResource(R.string.access_plan_included))
                TripleTextRow(stringResource(R.string.access_plan_feature_4), stringResource(R.string.access_plan_limited_1), stringResource(R.string.access_plan_extended_1))
                TripleTextRow(stringResource(R.string.access_plan_feature_5), stringResource(R.string.access_plan_limited_2), stringResource(R.string.access_plan_unlimited))
                TripleTextRow(stringResource(R.string.access_plan_feature_6), stringResource(R.string.access_plan_unlimited), stringResource(R.string.access_plan_unlimited))
                // The " *)" marker is appended in code to the resource text, not taken from the
                // string resource.
                TripleTextRow(
                    stringResource(R.string.access_plan_feature_7),
                    stringResource(R.string.access_plan_none),
                    stringResource(R.string.access_plan_included) + " *)"
                )
                TripleTextRow(stringResource(R.string.access_plan_feature_8), stringResource(R.string.access_plan_none), stringResource(R.string.access_plan_included))
                TripleTextRow(stringResource(R.string.access_plan_feature_9), stringResource(R.string.access_plan_limited_3), stringResource(R.string.access_plan_extended_2))
            }
            Text(
                text = stringResource(R.string.access_plan_note_1),
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp).fillMaxWidth(),
                style = TextStyle(color = BodyTextColor, fontSize = 16.sp, lineHeight = 24.sp)
            )
            Text(
                text = stringResource(R.string.access_plan_note_2),
                modifier = Modifier.padding(horizontal = 20.dp).fillMaxWidth(),
                style = TextStyle(color = BodyTextColor, fontSize = 16.sp, lineHeight = 24.sp)
            )
            // A zero-size spacer still counts for spacedBy, so it adds one more 15dp gap below the
            // last note.
            Spacer(modifier = Modifier)
        }
        Divider(modifier = Modifier.fillMaxWidth(), color = DividerColor)
        // Always shown, unlike the purchase button below. Its label is the caller's
        // accessProStandardPrice, and a tap only calls selectStandardPlan.
        Button(
            onClick = { viewModel.selectStandardPlan() },
            modifier = Modifier.height(76.dp)
                .widthIn(max = 600.dp)
                .padding(horizontal = 20.dp, vertical = 20.dp),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = ButtonColor),
            contentPadding = PaddingValues(horizontal = 10.dp, vertical = 10.dp)
        ) {
            Text(text = accessProStandardPrice)
        }
        // Hidden until the view model sets showPurchaseButton. Its label joins accessProPrice and
        // priceDetails with no separator, so any spacing must come from those strings.
        if (showPurchaseButton) {
            Button(
                onClick = { launchBillingFlow(productDetails) },
                modifier = Modifier.height(56.dp)
                    .widthIn(max = 600.dp)
                    .padding(horizontal = 20.dp)
                    .padding(bottom = 20.dp),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = PurchaseButtonColor),
                contentPadding = PaddingValues(horizontal = 10.dp, vertical = 10.dp)
            ) {
                Text(text = accessProPrice + priceDetails)
            }
        }
        Text(
            text = stringResource(R.string.access_plan_restore),
            modifier = Modifier.clickable { viewModel.restore(restorePurchases) }.padding(bottom = 20.dp),
            fontWeight = FontWeight.Bold,
            style = TextStyle(color = ButtonColor, fontSize = 16.sp)
        )
        AppBottomBar(navigation)
    }

    // Declared after the main column so they compose over it. Both dialogs dismiss through the
    // same closeDialogs.
    if (showInfoDialog) {
        SharedComposables.ErrorDialog(viewModel::closeDialogs)
    }
    if (showPurchaseDialog) {
        PurchaseOfferDialog(viewModel::closeDialogs, launchBillingFlow)
    }
    if (isLoading) {
        LoadingOverlay()
    }
}

/**
 * Wraps NicknameDialogContent in a dialog. usePlatformDefaultWidth = false lets the content choose
 * its own width instead of the platform's default dialog width, and any dismiss request calls
 * onClose.
 */
@Composable
fun NicknameDialog(pseudo: String, setNickname: (String) -> Unit, onClose: () -> Unit) {
    Dialog(
        onDismissRequest = { onClose() },
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        NicknameDialogContent(onClose, pseudo, setNickname)
    }
}

/**
 * Shows the sign-in dialog, closing it through viewModel.closeDialog on dismiss. While
 * viewModel.isLoading is true it also adds a loading overlay outside the dialog.
 */
@Composable
fun SignInSection(viewModel: SignInViewModel, signInWithGoogle: () -> Unit) {
    Dialog(
        onDismissRequest = { viewModel.closeDialog() },
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        SignInDialogContent(viewModel, signInWithGoogle)
    }
    if (viewModel.isLoading.value) {
        LoadingOverlay()
    }
}

/**
 * Draws a header row with an optional left image, a title and an optional right icon, plus a
 * divider beneath. When an icon is absent, an empty Box of the same size takes its place, so
 * SpaceBetween keeps the title centered. A tap on the left image calls onClick and a tap on the
 * right icon calls onLongClick, and each is skipped when null.
 */
@Composable
fun TitledIconRow(
    title: String,
    iconRes: Int? = null,
    iconRes2: Int? = null,
    onClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // height comes before padding(top), so the row is 80dp tall with its content in the lower
        // 60dp.
        Row(
            modifier = Modifier.height(80.dp)
                .padding(top = 20.dp)
                .widthIn(max = 600.dp)
                .padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (iconRes != null) {
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = "exit",
                    modifier = Modifier.size(20.dp).clickable { onClick?.invoke() }
                )
            } else {
                Box(modifier = Modifier.size(20.dp))
            }
            Text(text = title, color = AccentColor, fontSize = 24.sp, fontWeight = FontWeight.Bold)
            if (iconRes2 != null) {
                // Only the ic_menu_open drawable gets wrapContentSize, which lets the vector keep
                // its own size centered in the 25dp slot. Because clickable follows it, the touch
                // area is the icon's own size rather than the full slot.
                if (iconRes2 == R.drawable.ic_menu_open) {
                    Icon(
                        imageVector = ImageVector.vectorResource(iconRes2),
                        contentDescription = "menu",
                        modifier = Modifier.size(25.dp).wrapContentSize().clickable { onLongClick?.invoke() }
                    )
                } else {
                    Icon(
                        imageVector = ImageVector.vectorResource(iconRes2),
                        contentDescription = "menu",
                        modifier = Modifier.size(25.dp).clickable { onLongClick?.invoke() }
                    )
                }
            } else {
                Box(modifier = Modifier.size(25.dp))
            }
        }
        Divider(modifier = Modifier.fillMaxWidth(), color = DividerColor)
    }
}

/**
 * Compares count elements of this array, starting at offset, with list element by element using
 * equals. A size mismatch returns false without reading the array. The caller must keep offset +
 * count within the array, or the read throws. Example: array [a, b, c, d] with offset 1 and count
 * 2 matches the list [b, c].
 */
fun Array<Any?>.rangeEqualsList(offset: Int, count: Int, list: List<*>): Boolean {
    if (count != list.size) return false
    for (i in 0 until count) {
        if (this[offset + i] != list[i]) return false
    }
    return true
}

/**
 * Builds the bracketed, comma-separated text of count elements starting at offset. An element that
 * is the owner itself prints as (this Collection), so the owner's toString is not re-entered. The
 * capacity count * 3 + 2 is only a starting size, and the builder grows as needed.
 */
fun Array<Any?>.arrayToString(offset: Int, count: Int, owner: BuilderList): String {
    val sb = StringBuilder(count * 3 + 2)
    sb.append("[")
    for (i in 0 until count) {
        if (i > 0) sb.append(", ")
        val element = this[offset + i]
        if (element === owner) {
            sb.append("(this Collection)")
        } else {
            sb.append(element)
        }
    }
    sb.append("]")
    return sb.toString()
}

/**
 * Picks a result from totalLength, cursorOffset and delta through nested branches. When
 * cursorOffset >= delta, forward gives 0 and backward gives delta - cursorOffset. Otherwise
 * backward gives totalLength - cursorOffset if cursorOffset <= totalLength; failing that, it gives
 * 0 when delta - cursorOffset <= totalLength, else totalLength. Forward gives totalLength if delta
 * - cursorOffset > totalLength; failing that, it gives delta - cursorOffset if cursorOffset >
 * totalLength, else totalLength - cursorOffset.
 */
fun clampOffset(totalLength: Int, cursorOffset: Int, delta: Int, isForward: Boolean): Int {
    if (cursorOffset >= delta) {
        return if (isForward) 0 else delta - cursorOffset
    }
    // Example with totalLength 10, cursorOffset 3 and delta 5: backward passes this test (3 <= 10)
    // and returns 7. Forward fails it (2 > 10 is false), fails the next test (3 > 10 is false) and
    // also returns 7.
    if (if (!isForward) cursorOffset <= totalLength else delta - cursorOffset > totalLength) {
        if (!isForward) {
            return totalLength - cursorOffset
        }
    } else {
        if (if (isForward) cursorOffset > totalLength else delta - cursorOffset <= totalLength) {
            return if (isForward) delta - cursorOffset else 0
        }
        if (isForward) {
            return totalLength - cursorOffset
        }
    }
    return totalLength
}

/**
 * Builds an ANR report record from the given reason and call stack, stamped with the app's version
 * name and the current time in whole seconds. The file name is anr_log_ plus those seconds plus
 * .json, which parseReportFile maps back to the ANR type.
 */
fun createAnrReport(reason: String?, callstack: String?): AnrReportData {
    val c = AnrReportData()
    c.type = AnrLogType.AnrReport

    val context = AppSupport.getApplicationContext()
    val pkgName = context.packageName
    var versionName: String? = null
    // If the package lookup throws NameNotFoundException, the version stays null and the report is
    // still built.
    try {
        val pkgInfo = context.packageManager.getPackageInfo(pkgName, 0)
        versionName = pkgInfo?.versionName
    } catch (_: PackageManager.NameNotFoundException) {
    }
    c.version = versionName
    c.message = reason
    c.stack = callstack

    // Integer division by 1000 turns milliseconds into whole seconds, dropping the rest. For
    // example, 5999 ms becomes 5.
    val timestamp: Long = System.currentTimeMillis() / 1000
    c.timestamp = timestamp
    val timeStr = timestamp.toString()
    c.fileName = StringBuffer("anr_log_")
        .append(timeStr)
        .append(".json")
        .toString()

    return c
}

/**
 * Builds a report record of the given type. The version name is found as in createAnrReport, the
 * message comes from the throwable's cause when it has one, and the stack is a JSON array of every
 * frame along the cause chain. The file-name prefix follows logType, so parseReportFile recovers
 * the same type.
 */
fun createCrashReport(throwable: Throwable, logType: AnrLogType): AnrReportData {
    val c = AnrReportData()
    c.type = logType

    val context = AppSupport.getApplicationContext()
    val pkgName = context.packageName
    var versionName: String? = null
    try {
        val pkgInfo = context.packageManager.getPackageInfo(pkgName, 0)
        versionName = pkgInfo?.versionName
    } catch (_: PackageManager.NameNotFoundException) {
    }
    c.version = versionName

    // When a cause is present, only the cause's toString is kept, and the outer exception's own
    // message does not appear in the report.
    val errorMsg = throwable.cause?.toString() ?: throwable.toString()
    c.message = errorMsg

    val stackArray = JSONArray()
    var lastThrowable: Throwable? = null
    var currentThrowable: Throwable? = throwable
    // The identity check against the previous throwable ends the walk when a throwable names
    // itself as its cause. Frames are appended level by level, so for A caused by B the array
    // holds all of A's frames and then all of B's.
    while (currentThrowable != null && currentThrowable !== lastThrowable) {
        for (elem in currentThrowable.stackTrace) {
            stackArray.put(elem.toString())
        }
        lastThrowable = currentThrowable
        currentThrowable = currentThrowable.cause
    }
    c.stack = stackArray.toString()

    val timestamp: Long = System.currentTimeMillis() / 1000
    c.timestamp = timestamp
    val timeStr = timestamp.toString()

    val sb = StringBuffer()
    c.fileName = sb.append(
        when (logType) {
            AnrLogType.CrashReport -> "crash_log_"
            AnrLogType.CrashShield -> "shield_log_"
            AnrLogType.AnrReport -> "anr_log_"
            AnrLogType.ThreadCheck -> "thread_check_log_"
            AnrLogType.Analysis -> "analysis_log_"
            else -> "Unknown"
        }
    ).append(timeStr).append(".json").toString()

    return c
}

/**
 * Loops over SEI messages until the data.bytesLeft() check is 1 or less. Each pass ends with
 * data.setPosition(nextPos), so the next pass starts at the following message.
 */
fun parseSeiNalUnits(timeUs: Long, data: ParsableByteArray, outputs: Array<TrackOutput>) {
    while (true) {
        if (data.bytesLeft() <= 1) return

        // Type and size both use a run-length coding. Each 255 byte adds 255 and continues, and
        // the first byte below 255 adds itself and ends the value. Example: bytes 255, 255, 4 give
        // 514, while a single byte 6 gives 6.
        var payloadType = 0
        while (true) {
            if (data.bytesLeft() == 0) {
                // If data.bytesLeft() hits 0 before a value below 255, the type is -1, which matches
                // no payload type.
                payloadType = -1
                break
            }
            val typeByte = data.readUnsignedByte()
            payloadType += typeByte
            if (typeByte != 255) {
                break
            }
        }

        var payloadSize = 0
        while (true) {
            if (data.bytesLeft() == 0) {
                // As with the type, running out of bytes partway through the value marks the size
                // as -1.
                payloadSize = -1
                break
            }
            val sizeByte = data.readUnsignedByte()
            payloadSize += sizeByte
            if (sizeByte != 255) {
                break
            }
        }

        // nextPos is fixed before any payload byte is read. However much the branch below
        // consumes, setPosition(nextPos) lands right after this message's payload.
        var nextPos = data.position + payloadSize
        // A size of -1 or one above data.bytesLeft() seeks to data.limit() in place of nextPos.
        if (payloadSize == -1 || payloadSize > data.bytesLeft()) {
            Log.w("CeaUtil", "Skipping remainder of malformed SEI NAL unit.")
            nextPos = data.limit()
        } else if (payloadType == 4 && payloadSize >= 8) {
            val countryCode = data.readUnsignedByte()
            val providerCode = data.readUnsignedShort()
            val userIdentifier = if (providerCode == 49) data.readInt() else 0
            val userDataTypeCode = data.readUnsignedByte()
            if (providerCode == 47) {
                data.skipBytes(1)
            }

            // A payload counts as captions only when the country, provider and data type codes all
            // match, and for provider 49 the identifier must match as well. Anything else is
            // passed over by the setPosition below.
            var isCaptionPayload = countryCode == 181 && (providerCode == 49 || providerCode == 47) && userDataTypeCode == 3
            if (providerCode == 49) {
                isCaptionPayload = isCaptionPayload and (userIdentifier == 1195456820)
            }
            if (isCaptionPayload) {
                consumeCeaPayload(timeUs, data, outputs)
            }
        }

        data.setPosition(nextPos)
    }
}

/**
 * Reads the flags byte. When bit 64 is set, it skips one byte and takes the low five bits as a
 * count of three-byte units, so flags 0x45 yields 5 * 3 = 15 bytes. Each sampleData call advances
 * the position, so it is reset to startPos before every call and each output gets the same bytes.
 * Without bit 64, nothing past the flags byte is read.
 */
fun consumeCeaPayload(timeUs: Long, data: ParsableByteArray, outputs: Array<TrackOutput>) {
    val flags = data.readUnsignedByte()
    if ((flags and 64) != 0) {
        data.skipBytes(1)
        val sampleLength = (flags and 31) * 3
        val startPos = data.position
        for (output in outputs) {
            data.setPosition(startPos)
            output.sampleData(data, sampleLength)
            // output.sampleMetadata is skipped when timeUs is unset, but output.sampleData still runs.
            if (timeUs != C.TIME_UNSET) {
                output.sampleMetadata(timeUs, 1, sampleLength, 0, null)
            }
        }
    }
}

/**
 * Checks listener, looper and listener type for null in that order, so the first null found
 * decides which message is thrown, then wraps the listener in a holder tied to the looper.
 */
fun createListenerHolder(looper: Looper, listener: Any, listenerType: String): ListenerHolder<Any> {
    Preconditions.checkNotNull(listener, "Listener must not be null")
    Preconditions.checkNotNull(looper, "Looper must not be null")
    Preconditions.checkNotNull(listenerType, "Listener type must not be null")
    return ListenerHolders.createListenerHolder(listener, looper, listenerType)
}

/**
 * Checks that a list of component specs can be ordered by their dependencies, throwing on a
 * duplicate provider or a cycle and returning nothing otherwise. Each spec becomes one
 * ComponentNode, registered under a NodeKey for every type it provides. Edges then link each node
 * to every provider of its qualifying dependencies, and a topological pass peels off nodes that
 * nothing depends on.
 */
fun resolveDependencyGraph(list: ArrayList<ComponentSpec>) {
    val count = list.size
    val map = HashMap<NodeKey, HashSet<ComponentNode>>(count)

    for (comp in list) {
        val node = ComponentNode(comp)
        for (iface in comp.providedTypes) {
            // The key's second part is true for any instantiation other than 0. Only keys whose
            // second part is false reject a second provider. Keys with true collect every
            // provider, so two specs with nonzero instantiation that provide the same type both
            // land in one set.
            val isLazy = comp.instantiation == 0
            val key = NodeKey(iface, !isLazy)
            if (!map.containsKey(key)) {
                map[key] = HashSet()
            }
            val set = map[key]!!
            if (set.isNotEmpty() && isLazy) {
                throw IllegalArgumentException("Multiple components provide $iface.")
            }
            set.add(node)
        }
    }

    for (set in map.values) {
        for (node in set) {
            for (dep in node.component.dependencies) {
                // Only dependencies with injection 0 become edges. They are looked up under a key
                // whose second part is true when kind is 2, and a dependency that no spec provides
                // is skipped rather than reported.
                if (dep.injection == 0) {
                    val isSet = dep.kind == 2
                    val depType = dep.type
                    val resolved = map[NodeKey(depType, isSet)] ?: continue
                    for (other in resolved) {
                        node.dependencies.add(other)
                        other.dependents.add(node)
                    }
                }
            }
        }
    }

    val allNodes = HashSet<ComponentNode>()
    for (set in map.values) {
        allNodes.addAll(set)
    }

    // Seeds the pass with nodes that nothing depends on. Each removed node drops itself from its
    // dependencies' dependent sets, and a dependency joins the seed set once its last dependent is
    // gone.
    val noDeps = HashSet<ComponentNode>()
    for (node in allNodes) {
        if (node.dependents.isEmpty()) {
            noDeps.add(node)
        }
    }

    var processed = 0
    // Example: if A depends on B and B depends on A, neither starts without dependents, so
    // processed stays 0 and both end up in the exception message.
    while (noDeps.isNotEmpty()) {
        val node = noDeps.iterator().next()
        noDeps.remove(node)
        processed++
        for (other in node.dependencies) {
            other.dependents.remove(node)
            if (other.dependents.isEmpty()) {
                noDeps.add(other)
            }
        }
    }

    // processed counts nodes removed by the pass and is compared with the number of specs.
    // Left-over nodes lie on a cycle or are depended on, directly or through others, by one that
    // does. The message lists those that still have both dependents and dependencies.
    if (processed != list.size) {
        val cycle = ArrayList<ComponentSpec>()
        for (node in allNodes) {
            if (node.dependents.isNotEmpty() && node.dependencies.isNotEmpty()) {
                cycle.add(node.component)
            }
        }
        throw DependencyCycleException("Dependency cycle detected: " + Arrays.toString(cycle.toTypedArray()))
    }
}

/**
 * Integer division that rounds any inexact quotient away from zero. mode is fixed to UP, so only
 * the remainder test and the UP branch decide the result. Examples: 7 / 2 gives quotient 3,
 * remainder 1, sign 1 and result 4; -7 / 2 gives -3, -1, sign -1 and result -4; 6 / 3 is exact and
 * returns 2.
 */
fun divideRoundUp(numerator: Int, denominator: Int): Int {
    val mode = RoundingMode.UP
    if (denominator == 0) {
        throw ArithmeticException("/ by zero")
    }
    val quotient = numerator / denominator
    // Integer division truncates toward zero, so the remainder carries the numerator's sign.
    val remainder = numerator - denominator * quotient
    if (remainder != 0) {
        // The xor's top bit is set only when the signs differ. shr 31 spreads that bit to -1 or 0,
        // and or 1 turns 0 into 1, giving -1 for opposite signs and 1 otherwise.
        val sign = ((numerator xor denominator) shr 31) or 1
        val shouldRound = when (mode) {
            RoundingMode.UNNECESSARY,
            RoundingMode.DOWN -> false

            RoundingMode.FLOOR -> sign < 0
            RoundingMode.CEILING -> sign > 0
            RoundingMode.HALF_EVEN,
            RoundingMode.HALF_DOWN,
            RoundingMode.HALF_UP -> {
                val absR = Math.abs(remainder)
                val diff = absR - (Math.abs(denominator) - absR)
                when {
                    diff == 0 -> false
                    diff > 0 -> true
                    else -> false
                }
            }
            RoundingMode.UP -> true
            else -> throw AssertionError()
        }
        return if (shouldRound) quotient + sign else quotient
    }
    return quotient
}

/**
 * Returns true when both arguments are the same reference, which includes both being null.
 * Otherwise it defers to first's equals, and a null first with a non-null second gives false.
 */
fun objectsEqual(first: Any?, second: Any?): Boolean {
    return first === second || (first != null && first.equals(second))
}

/**
 * Returns [previous] or the last created params when they match the given inputs; otherwise
 * creates new params with the style resolved for [layoutDirection] and remembers them.
 */
fun obtainMeasureParams(
    previous: MinLinesConstrainer?,
    layoutDirection: LayoutDirection,
    style: TextStyle,
    density: Density,
    fontFamilyResolver: FontFamily.Resolver
): MinLinesConstrainer {
    // Density is compared by density alone and the resolver by identity; the library keeps the
    // one shared last slot that every miss replaces.
    return MinLinesConstrainer.from(previous, layoutDirection, style, density, fontFamilyResolver)
}

/**
 * Converts a key event's key code to a [Key]
 */
fun keyEventToKeyCode(event: KeyEvent): Key {
    return Key(event.keyCode)
}

/**
 * Converts a raw key event action to a [KeyEventType]
 */
fun keyActionType(event: KeyEvent): KeyEventType {
    // Any action other than down or up, such as ACTION_MULTIPLE, maps to Unknown.
    return when (event.action) {
        KeyEvent.ACTION_DOWN -> KeyEventType.KeyDown
        KeyEvent.ACTION_UP -> KeyEventType.KeyUp
        else -> KeyEventType.Unknown
    }
}

/**
 * Treats the receiver as a Unicode code point and returns true for the seven punctuation
 * categories. getType returns an Int while Character's category constants are bytes, hence the
 * toInt calls. Example: '-' is DASH_PUNCTUATION and gives true, while a space or '$' gives false.
 */
fun Int.isPunctuation(): Boolean {
    val category = Character.getType(this)
    return category == Character.CONNECTOR_PUNCTUATION.toInt() ||
            category == Character.DASH_PUNCTUATION.toInt() ||
            category == Character.END_PUNCTUATION.toInt() ||
            category == Character.FINAL_QUOTE_PUNCTUATION.toInt() ||
            category == Character.INITIAL_QUOTE_PUNCTUATION.toInt() ||
            category == Character.OTHER_PUNCTUATION.toInt() ||
            category == Character.START_PUNCTUATION.toInt()
}

/**
 * Rebuilds a report record from a stored file. The type comes from the file-name prefix written by
 * createAnrReport or createCrashReport, and the other fields come from the JSON that ReportStorage
 * returns for that name. With no JSON only the name and type are set, and missing keys leave
 * timestamp 0 and the text fields null.
 */
fun parseReportFile(file: File): AnrReportData {
    val c = AnrReportData()
    val baseName = file.name
    c.fileName = baseName
    c.type = when {
        // The prefix tests are case-sensitive and the first match wins. No prefix here starts
        // another, so their order does not change the result.
        baseName.startsWith("crash_log_", false) -> AnrLogType.CrashReport
        baseName.startsWith("shield_log_", false) -> AnrLogType.CrashShield
        baseName.startsWith("thread_check_log_", false) -> AnrLogType.ThreadCheck
        baseName.startsWith("analysis_log_", false) -> AnrLogType.Analysis
        baseName.startsWith("anr_log_", false) -> AnrLogType.AnrReport
        else -> AnrLogType.Unknown
    }
    val json = ReportStorage.readJson(baseName)
    if (json != null) {
        c.timestamp = json.optLong("timestamp", 0L)
        c.version = json.optString("app_version", null)
        c.message = json.optString("reason", null)
        c.stack = json.optString("callstack", null)
        c.featureNames = json.optJSONArray("feature_names")
    }
    return c
}

/**
 * Sets indices from startIdx up to but not including endExclusive to null. An empty range, where
 * startIdx >= endExclusive, changes nothing.
 */
fun Array<Any?>.fillWithNulls(startIdx: Int, endExclusive: Int) {
    for (i in startIdx until endExclusive) {
        this[i] = null
    }
}

/**
 * Merges the global styles named by [styleIds] into [style], or into a new style when [style] is
 * null and more than one id is given.
 */
fun resolveStyle(style: CueStyle?, styleIds: Array<String>?, globalStyles: Map<String, CueStyle>): CueStyle? {
    if (style == null) {
        if (styleIds == null) {
            return null
        }
        // With one id, the shared entry from globalStyles is returned itself rather than a copy,
        // or null when the id is missing.
        if (styleIds.size == 1) {
            return globalStyles[styleIds[0]]
        }
        if (styleIds.size > 1) {
            // Chains each id's style into a fresh CueStyle in array order.
            val chained = CueStyle()
            for (id in styleIds) {
                chained.chain(globalStyles[id])
            }
            return chained
        }
    } else {
        // A non-null style is chained in place and then returned, so the caller's object is
        // changed.
        if (styleIds != null && styleIds.size == 1) {
            style.chain(globalStyles[styleIds[0]])
            return style
        }
        if (styleIds != null && styleIds.size > 1) {
            for (id in styleIds) {
                style.chain(globalStyles[id])
            }
        }
    }
    // This return is reached in four cases: style is null with an empty id array, giving null;
    // style is non-null with null or empty ids, giving style unchanged; or style is non-null after
    // chaining several ids.
    return style
}

/**
 * Builds an ExtractedText holding the whole field text for an input method. selection.min and max
 * order the ends, so a backwards selection still gives start <= end. FLAG_SINGLE_LINE is set only
 * when the text has no newline.
 */
fun toExtractedText(value: TextFieldValue) = ExtractedText().apply {
    text = value.annotatedString.text
    startOffset = 0
    partialEndOffset = text.length
    partialStartOffset = -1 // -1 means no partial text.
    val selection = value.selection
    selectionStart = selection.min
    selectionEnd = selection.max
    flags = if (!value.annotatedString.text.contains('\n')) {
        ExtractedText.FLAG_SINGLE_LINE
    } else {
        0
    }
}

/**
 * Validates an identifier against the naming rules for Events and Params.
 * Identifiers must be non-empty and at most 40 characters; identifiers that already passed
 * validation are taken from the cache, others must match the allowed pattern.
 *
 * @param identifier String identifier to evaluate
 */
fun validateEventName(identifier: String) {
    if (identifier.isEmpty() || identifier.length > 40) {
        throw FacebookException(
            String.format(
                Locale.ROOT,
                "Identifier '%s' must be less than %d characters",
                *arrayOf<Any>(identifier, 40)
            )
        )
    }
    val cachedIdentifiers = EventValidation.validatedIdentifiers
    // The lock is held only for this lookup and, later, for the insert. The pattern check in
    // between runs outside it.
    synchronized(cachedIdentifiers) {
        if (cachedIdentifiers.contains(identifier)) {
            return
        }
    }
    // The pattern needs a first character that is a letter, digit or underscore, then allows those
    // plus space and hyphen. Example: "level_up 2" passes, while " start" and "-x" fail.
    val pattern = Pattern.compile("^[0-9a-zA-Z_]+[0-9a-zA-Z _-]*$")
    if (!pattern.matcher(identifier).matches()) {
        throw FacebookException(
            String.format(
                "Skipping event named '%s' due to illegal name - must be under 40 chars and alphanumeric, _, - or space, and not start with a space or hyphen.",
                *arrayOf<Any>(identifier)
            )
        )
    }
    synchronized(cachedIdentifiers) {
        // Only identifiers that passed both checks are cached, so later calls with them return at
        // the cache lookup above.
        cachedIdentifiers.add(identifier)
    }
}

@file:JvmMultifileClass
@file:JvmName("AppUiUtils")

package app.premium.ui

import android.content.pm.PackageManager
import android.os.Looper
import android.support.v4.media.session.b_2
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
import app.support3.SdkException
import billing.BillingResultSource
import collections.BuilderList
import com.google.android.gms.common.api.internal.p_2
import com.google.android.gms.common.internal.H_2
import components.AppBottomBar
import dependencies.ComponentNode
import dependencies.ComponentSpec
import dependencies.DependencyCycleException
import dependencies.NodeKey
import dialogs.PurchaseOfferDialog
import events.EventValidation
import loading.LoadingOverlay
import media.MediaLog
import navigation.AppNavigator
import org.json.JSONArray
import report.AnrLogType
import report.AnrReportData
import storage.ReportStorage
import subtitle.CueStyle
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

@Composable
fun NicknameDialog(pseudo: String, setNickname: (String) -> Unit, onClose: () -> Unit) {
    Dialog(
        onDismissRequest = { onClose() },
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        NicknameDialogContent(onClose, pseudo, setNickname)
    }
}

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
 * Requires count to equal list.size and offset plus count to lie within the array. Elements are
 * compared with equals, so equal but distinct objects match.
 */
fun Array<Any?>.rangeEqualsList(offset: Int, count: Int, list: List<*>): Boolean {
    if (count != list.size) return false
    for (i in 0 until count) {
        if (this[offset + i] != list[i]) return false
    }
    return true
}

fun Array<Any?>.arrayToString(offset: Int, count: Int, owner: BuilderList): String {
    // The capacity assumes about three characters per element plus the brackets, and the builder
    // grows past it when needed.
    val sb = StringBuilder(count * 3 + 2)
    sb.append("[")
    for (i in 0 until count) {
        if (i > 0) sb.append(", ")
        val element = this[offset + i]
        // The owner stored in itself is printed as "(this Collection)", the same label java.util
        // collections use for a self-reference.
        if (element === owner) {
            sb.append("(this Collection)")
        } else {
            sb.append(element)
        }
    }
    sb.append("]")
    return sb.toString()
}

fun createAnrReport(reason: String?, callstack: String?): AnrReportData {
    val c = AnrReportData()
    c.type = AnrLogType.AnrReport

    val context = AppSupport.getApplicationContext()
    val pkgName = context.packageName
    // Stays null when the package lookup throws NameNotFoundException.
    var versionName: String? = null
    try {
        val pkgInfo = context.packageManager.getPackageInfo(pkgName, 0)
        versionName = pkgInfo?.versionName
    } catch (_: PackageManager.NameNotFoundException) {
    }
    c.version = versionName
    c.message = reason
    c.stack = callstack

    // The timestamp is in seconds, so two reports made within one second share a file name.
    val timestamp: Long = System.currentTimeMillis() / 1000
    c.timestamp = timestamp
    val timeStr = timestamp.toString()
    c.fileName = StringBuffer("anr_log_")
        .append(timeStr)
        .append(".json")
        .toString()

    return c
}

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

    // The message uses the direct cause's text when there is a cause, not the throwable's own.
    val errorMsg = throwable.cause?.toString() ?: throwable.toString()
    c.message = errorMsg

    val stackArray = JSONArray()
    var lastThrowable: Throwable? = null
    var currentThrowable: Throwable? = throwable
    // Frames of the throwable and each cause go into one flat array, outermost first. The walk
    // stops at null or at a throwable that returns itself as its cause.
    while (currentThrowable != null && currentThrowable !== lastThrowable) {
        for (elem in currentThrowable.stackTrace) {
            stackArray.put(elem.toString())
        }
        lastThrowable = currentThrowable
        currentThrowable = currentThrowable.cause
    }
    c.stack = stackArray.toString()

    // The timestamp is in seconds, so reports of one type made within the same second get the same
    // file name.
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
 * Loops over SEI messages until the data.a() check is 1 or less. Each pass ends with
 * data.G(nextPos), so the next pass starts at the following message.
 */
fun parseSeiNalUnits(timeUs: Long, data: x5.t_2, outputs: Array<C4.u_2>) {
    while (true) {
        if (data.a() <= 1) return

        // Type and size are sums in which a value of 255 means another value follows. So 255, 255,
        // 4 gives 514, and a lone 4 gives 4.
        var payloadType = 0
        while (true) {
            if (data.a() == 0) {
                // If data.a() hits 0 before a value below 255, the type is -1, which matches no
                // payload type.
                payloadType = -1
                break
            }
            val typeByte = data.v()
            payloadType += typeByte
            if (typeByte != 255) {
                break
            }
        }

        var payloadSize = 0
        while (true) {
            if (data.a() == 0) {
                payloadSize = -1
                break
            }
            val sizeByte = data.v()
            payloadSize += sizeByte
            if (sizeByte != 255) {
                break
            }
        }

        // nextPos is fixed before any payload reads, so reads below never change where the next
        // message starts.
        var nextPos = data.b + payloadSize
        // A size of -1 or one above data.a() seeks to data.c in place of nextPos.
        if (payloadSize == -1 || payloadSize > data.a()) {
            MediaLog.w("CeaUtil", "Skipping remainder of malformed SEI NAL unit.")
            nextPos = data.c
        } else if (payloadType == 4 && payloadSize >= 8) {
            val countryCode = data.v()
            val providerCode = data.A()
            val userIdentifier = if (providerCode == 49) data.h() else 0
            val userDataTypeCode = data.v()
            if (providerCode == 47) {
                data.H(1)
            }

            // All three codes must match, and provider 49 also needs identifier 1195456820.
            // Anything else is passed over by the seek to nextPos.
            var isCaptionPayload = countryCode == 181 && (providerCode == 49 || providerCode == 47) && userDataTypeCode == 3
            if (providerCode == 49) {
                isCaptionPayload = isCaptionPayload and (userIdentifier == 1195456820)
            }
            if (isCaptionPayload) {
                consumeCeaPayload(timeUs, data, outputs)
            }
        }

        data.G(nextPos)
    }
}

/**
 * Bit 64 of flags must be set. The low five bits count 3-byte units, so flags 74 gives 10 units
 * and a sampleLength of 30.
 */
fun consumeCeaPayload(timeUs: Long, data: x5.t_2, outputs: Array<C4.u_2>) {
    val flags = data.v()
    if ((flags and 64) != 0) {
        data.H(1)
        val sampleLength = (flags and 31) * 3
        val startPos = data.b
        for (output in outputs) {
            // Each output is rewound to startPos so that all outputs receive the same bytes.
            data.G(startPos)
            output.a(sampleLength, data)
            // output.b is skipped when timeUs equals this value, but output.a still runs.
            if (timeUs != -9223372036854775807L) {
                output.b(timeUs, 1, sampleLength, 0, null)
            }
        }
    }
}

fun createListenerHolder(looper: Looper, listener: Any, listenerType: String): p_2<Any> {
    H_2.h(listener, "Listener must not be null")
    H_2.h(looper, "Looper must not be null")
    H_2.h(listenerType, "Listener type must not be null")
    return p_2(looper, listener, listenerType)
}

/**
 * Links each component to the providers of its dependencies, then checks for cycles by removing
 * nodes that nothing depends on. It returns nothing. On success every node's dependents set ends
 * up empty, because removal edits those sets in place.
 */
fun resolveDependencyGraph(list: ArrayList<ComponentSpec>) {
    val count = list.size
    val map = HashMap<NodeKey, HashSet<ComponentNode>>(count)

    for (comp in list) {
        val node = ComponentNode(comp)
        for (iface in comp.providedTypes) {
            // Instantiation 0 puts the type under a false-flagged key, which allows one provider
            // only. Any other value uses a true-flagged key that several providers may share.
            val isLazy = comp.instantiation == 0
            val key = NodeKey(iface, !isLazy)
            if (!map.containsKey(key)) {
                map[key] = HashSet()
            }
            val set = map[key]!!
            // A duplicate is rejected only for false-flagged keys. A second provider for a
            // true-flagged key joins the same set.
            if (set.isNotEmpty() && isLazy) {
                throw IllegalArgumentException("Multiple components provide $iface.")
            }
            set.add(node)
        }
    }

    for (set in map.values) {
        for (node in set) {
            for (dep in node.component.dependencies) {
                // Only dependencies with injection 0 become edges. Kind 2 looks up the
                // true-flagged key and other kinds the false-flagged one. A type with no provider
                // is skipped, not reported.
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

    // Removal starts from nodes no other node depends on. If every node has a dependent there is
    // no start, and the count check below throws.
    val noDeps = HashSet<ComponentNode>()
    for (node in allNodes) {
        if (node.dependents.isEmpty()) {
            noDeps.add(node)
        }
    }

    var processed = 0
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

    // The count of removed nodes is compared with the number of specs. Nodes still holding both
    // dependents and dependencies are listed as the cycle.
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
 * Integer division that rounds away from zero: 7/2 gives 4, -7/2 gives -4 and 6/2 gives 3. A zero
 * denominator throws, and Int.MIN_VALUE / -1 returns Int.MIN_VALUE because the remainder is 0.
 */
fun divideRoundUp(numerator: Int, denominator: Int): Int {
    val mode = RoundingMode.UP
    if (denominator == 0) {
        throw ArithmeticException("/ by zero")
    }
    val quotient = numerator / denominator
    val remainder = numerator - denominator * quotient
    if (remainder != 0) {
        // The xor's sign bit is set only when the operands differ in sign. The shift yields 0 or
        // -1, and "or 1" turns that into 1 or -1.
        val sign = ((numerator xor denominator) shr 31) or 1
        // mode is always UP here, so any nonzero remainder steps one past the truncated quotient.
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

fun objectsEqual(first: Any?, second: Any?): Boolean {
    // Two nulls give true through the identity check. Only first's equals is consulted.
    return first === second || (first != null && first.equals(second))
}

fun parseReportFile(file: File): AnrReportData {
    val c = AnrReportData()
    val baseName = file.name
    c.fileName = baseName
    // Prefix matches are case-sensitive, and a name matching none gives Unknown.
    c.type = when {
        baseName.startsWith("crash_log_", false) -> AnrLogType.CrashReport
        baseName.startsWith("shield_log_", false) -> AnrLogType.CrashShield
        baseName.startsWith("thread_check_log_", false) -> AnrLogType.ThreadCheck
        baseName.startsWith("analysis_log_", false) -> AnrLogType.Analysis
        baseName.startsWith("anr_log_", false) -> AnrLogType.AnrReport
        else -> AnrLogType.Unknown
    }
    // When readJson returns null, only fileName and type are set. Missing keys give 0 or null.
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
 * The end is exclusive, and a startIdx at or past endExclusive leaves the array untouched.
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
    // With a null style, null ids or an empty array return null. One id returns the map's own
    // instance, not a new style, or null when the id is absent.
    if (style == null) {
        if (styleIds == null) {
            return null
        }
        if (styleIds.size == 1) {
            return globalStyles[styleIds[0]]
        }
        if (styleIds.size > 1) {
            // Several ids are chained into a fresh style in array order.
            val chained = CueStyle()
            for (id in styleIds) {
                chained.chain(globalStyles[id])
            }
            return chained
        }
    } else {
        // With a non-null style, ids are chained into that same object, so the caller's style
        // changes in place. Null or empty ids return it unchanged.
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
    return style
}

/**
 * Validates an identifier against the naming rules for Events and Params.
 * Identifiers must be non-empty and at most 40 characters; identifiers that already passed
 * validation are taken from the cache, others must match the allowed pattern.
 *
 * @param identifier String identifier to evaluate
 */
fun validateEventName(identifier: String) {
    // Lengths 1 to 40 pass this check, and 40 itself is accepted.
    if (identifier.isEmpty() || identifier.length > 40) {
        throw SdkException(
            String.format(
                Locale.ROOT,
                "Identifier '%s' must be less than %d characters",
                *arrayOf<Any>(identifier, 40)
            )
        )
    }
    // The cache is read under its lock, and a hit returns without running the pattern.
    val cachedIdentifiers = EventValidation.validatedIdentifiers
    synchronized(cachedIdentifiers) {
        if (cachedIdentifiers.contains(identifier)) {
            return
        }
    }
    // The first character must be a letter, digit or underscore, and later ones may also be spaces
    // or hyphens. "my event-1" passes, while " event" and "-x" fail.
    val pattern = Pattern.compile("^[0-9a-zA-Z_]+[0-9a-zA-Z _-]*$")
    if (!pattern.matcher(identifier).matches()) {
        throw SdkException(
            String.format(
                "Skipping event named '%s' due to illegal name - must be under 40 chars and alphanumeric, _, - or space, and not start with a space or hyphen.",
                *arrayOf<Any>(identifier)
            )
        )
    }
    // Only identifiers that matched are added, so the cache never holds a rejected name.
    synchronized(cachedIdentifiers) {
        cachedIdentifiers.add(identifier)
    }
}

/*
 * Combines a Compose screen for a tasting flow with standalone helpers for SQLite schema reading,
 * JSON parsing, duration conversion and RxJava error handling. showPurchaseScreen turns each
 * TastingViewModel2 state flow into a local value. It lays out a top bar, a scrollable form and a
 * bottom bar, then overlays every dialog whose flag is set. View model setters and hideDialog are
 * passed down as callbacks, so changes made in a dialog flow back into the same state the screen
 * reads. showMainContent and navigateToTastingNote work as a pair around MibeTraViewModel:
 * dismissing its dialog resets the flags and, when a note id is present, navigates to that note.
 * The remaining functions share no state with the screens or with each other.
 */
@file:JvmMultifileClass
@file:JvmName("TastingScreenKt")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.tasting2

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.util.TableInfo
import androidx.room.util.getColumnIndex
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import android.os.Build
import android.os.Bundle
import android.util.LongSparseArray
import android.view.accessibility.AccessibilityNodeInfo
import android.view.translation.ViewTranslationResponse
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import java.io.Serializable
import java.util.Locale
import java.util.concurrent.Callable
import org.json.JSONException
import org.json.JSONObject
import kotlinx.coroutines.flow.SharedFlow
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ContentScale
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
import com.facebook.appevents.codeless.internal.EventBinding
import com.facebook.appevents.codeless.internal.ParameterComponent
import com.facebook.appevents.codeless.internal.PathComponent
import io.reactivex.Scheduler
import io.reactivex.exceptions.CompositeException
import io.reactivex.exceptions.MissingBackpressureException
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.util.ExceptionHelper
import kotlin.jvm.internal.Ref
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit
import app.R
import bottombar.BottomBar
import loading.LoadingIndicator
import app.premium.ui.NicknameDialog
import app.tasting5.TastingViewModel2
import app.tasting5.MibeTraViewModel

/**
 * Because the first two DialogProperties flags are false, neither back press nor a tap outside
 * triggers onDismissRequest; onDismiss reaches the caller through DismissDialogContent, which
 * receives the same callback.
 */
@Composable
fun showDismissDialog(onDismiss: () -> Unit) {
    Dialog(
        { onDismiss() },
        DialogProperties(false, false, false)
    ) {
        DismissDialogContent(onDismiss)
    }
}

@Composable
fun showPurchaseScreen(
    navigation: NavController,
    share: (String) -> Unit,
    launchBillingFlow: (String) -> Unit,
    billingRes: SharedFlow<Any?>,
    par10Price: String,
    par100Price: String,
    par1000Price: String,
) {
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so recomposition
    // keeps the same view model and its flows.
    val viewModel: TastingViewModel2 = viewModel()
    // Each collectAsState below subscribes to one flow and recomposes this screen whenever that
    // flow emits a new value.
    val navigationPromptVisible by viewModel.navigationPromptVisible.collectAsState()
    val hostPseudo by viewModel.hostPseudo.collectAsState()
    val hostPseudoDialogVisible by viewModel.hostPseudoDialogVisible.collectAsState()
    val blind by viewModel.blind.collectAsState()
    val blindDialogVisible by viewModel.blindDialogVisible.collectAsState()
    val winePseudoDialogVisible by viewModel.winePseudoDialogVisible.collectAsState()
    val scoringDialogVisible by viewModel.scoringDialogVisible.collectAsState()
    val scoring by viewModel.scoring.collectAsState()
    val comparisonVisible by viewModel.comparisonVisible.collectAsState()
    val winePseudo by viewModel.winePseudo.collectAsState()
    val tastingDialogVisible by viewModel.tastingDialogVisible.collectAsState()
    val entries by viewModel.entries.collectAsState()
    val tastings by viewModel.tastings.collectAsState()
    val loading by viewModel.loading.collectAsState()
    val sections by viewModel.sections.collectAsState()
    val infoDialogVisible by viewModel.infoDialogVisible.collectAsState()
    val purchaseDialogVisible by viewModel.purchaseDialogVisible.collectAsState()
    viewModel.status.collectAsState()
    val remarks by viewModel.remarks.collectAsState()
    val tastingNoteId by viewModel.tastingNoteId.collectAsState()
    // Keyed on Unit, this effect runs once each time the screen enters composition, so passing a
    // new billingRes instance does not restart it. Its coroutine is cancelled when the screen
    // leaves composition.
    LaunchedEffect(Unit) {
        viewModel.handleBillingResult(billingRes)
    }
    // SpaceBetween pins the top bar to the top and BottomBar to the bottom, and the weighted Box
    // takes the height left between them.
    Column(
        modifier = Modifier.fillMaxSize().background(Color.White, RectangleShape),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The current tastingNoteId is read when the icon is tapped, not when the bar is composed.
        TastingTopBar(
            title = getStringResource(R.string.tasting_purchase_header),
            icon = R.drawable.btn_radio,
            onNavigate = { viewModel.leaveTasting(navigation, tastingNoteId) },
            onAction = {}
        )
        Box(
            modifier = Modifier.fillMaxWidth()
                .weight(1.0f)
                .background(Color.White, RoundedCornerShape(8.dp))
                .border(1.dp, Color.LightGray, RoundedCornerShape(8.dp)),
            contentAlignment = Alignment.Center
        ) {
            // Composed before the LazyColumn, so the list draws on top of this image and the image
            // acts as a backdrop.
            Image(
                painter = painterResource(R.drawable.host_tasting_bg),
                contentDescription = null,
                modifier = Modifier.width(600.dp).padding(horizontal = 20.dp),
                contentScale = ContentScale.Fit
            )
            // width(600.dp) is clamped to the incoming constraints, so on a 400dp-wide screen the
            // list is 400dp wide; the later fillMaxSize cannot widen it but does fill the height.
            LazyColumn(
                modifier = Modifier.width(600.dp).fillMaxSize().padding(horizontal = 20.dp),
                verticalArrangement = Arrangement.spacedBy(30.dp)
            ) {
                // These arguments are the collected snapshot values, so a change in any of these
                // flows recomposes the list with fresh data.
                tastingFormItems(
                    tastingNoteId,
                    viewModel,
                    blind,
                    winePseudo,
                    scoring,
                    hostPseudo,
                    entries,
                    sections,
                    remarks,
                    share,
                    navigation
                )
            }
        }
        BottomBar(navigation)
    }
    // The overlays are checked independently, so several can be shown at once if more than one
    // visibility flag is true.
    if (tastingDialogVisible) {
        TastingSelectionDialog(viewModel::hideDialog, viewModel::selectTasting, tastings)
    }
    if (purchaseDialogVisible) {
        PurchaseDialog(
            viewModel::hideDialog,
            { productId ->
                viewModel.hideDialog()
                // The dialog is hidden before billing starts, and the purchase outcome comes back
                // later through billingRes into handleBillingResult.
                launchBillingFlow(productId)
            },
            par10Price,
            par100Price,
            par1000Price
        )
    }
    if (blindDialogVisible) {
        BlindTastingDialog(blind, viewModel::setBlind, viewModel::hideDialog)
    }
    if (winePseudoDialogVisible) {
        // The wine and host nickname dialogs share one composable and differ only in the value
        // shown and the setter that receives the edit.
        NicknameDialog(winePseudo, viewModel::setWinePseudo, viewModel::hideDialog)
    }
    if (hostPseudoDialogVisible) {
        NicknameDialog(hostPseudo, viewModel::setHostPseudo, viewModel::hideDialog)
    }
    if (scoringDialogVisible) {
        ScoringDialog(scoring, viewModel::setScoring, viewModel::hideDialog, viewModel::showComparison)
    }
    if (comparisonVisible) {
        ComparisonDialog(viewModel::hideComparison)
    }
    if (loading) {
        LoadingIndicator()
    }
    if (infoDialogVisible) {
        InfoDialog(viewModel::hideDialog)
    }
    if (navigationPromptVisible) {
        NavigationPrompt(navigation)
    }
}

/**
 * DialogProperties(false, true, true) ignores back press but lets an outside tap dismiss, which
 * runs navigateToTastingNote. The State objects themselves are passed rather than their values, so
 * reads happen when the callbacks run.
 */
@Composable
fun showMainContent(
    viewModel: MibeTraViewModel,
    navigation: NavController
) {
    val tastingNoteId = viewModel.tastingNoteId.collectAsState()
    val noteState = viewModel.noteState.collectAsState()
    Dialog(
        { navigateToTastingNote(viewModel, navigation, tastingNoteId) },
        DialogProperties(false, true, true)
    ) {
        TastingNoteContent(viewModel, tastingNoteId, navigation, noteState)
    }
}

/**
 * resetFlags runs on every dismissal, but navigation happens only for a non-empty id. For example,
 * an id of "42" builds the route "tasting_note/42".
 */
fun navigateToTastingNote(
    viewModel: MibeTraViewModel,
    navigation: NavController,
    note: State<String>
) {
    viewModel.resetFlags()
    if (note.value != "") {
        navigation.navigate(listOf("tasting_note", note.value).joinToString("/"))
    }
}

/**
 * Builds one Bundle per event in list order, with its type under "event_type" and its timestamp
 * under "event_timestamp". An empty list yields an empty list.
 */
fun ArrayList<events.TimedEvent>.toBundles(): ArrayList<Bundle> {
    val bundles = ArrayList<Bundle>()
    for (event in this) {
        val bundle = Bundle()
        bundle.putInt("event_type", event.eventType)
        bundle.putLong("event_timestamp", event.timestamp)
        bundles.add(bundle)
    }
    return bundles
}

/**
 * Invokes the callable and returns its result as a Scheduler. A null result or a result of the
 * wrong type fails inside the try. wrapOrThrow then rethrows an Error directly, returns a
 * RuntimeException unchanged for throwing, and wraps any other exception in a RuntimeException.
 */
fun callAndWrap(callable: Callable<*>): Scheduler {
    try {
        val result = callable.call()
        ObjectHelper.requireNonNull(result, "Scheduler Callable result can't be null")
        return result as Scheduler
    } catch (ex: Throwable) {
        // Every Throwable, including the null-check failure, leaves through wrapOrThrow.
        throw ExceptionHelper.wrapOrThrow(ex)
    }
}

/**
 * A null receiver does nothing. With no cause, any failure from close propagates. With a cause, a
 * failure from close is attached to the cause as suppressed, so the original error is not masked.
 */
fun SQLiteStatement?.closeWithSuppressed(cause: Throwable?) {
    when {
        this == null -> {}
        cause == null -> close()
        else -> {
            try {
                close()
            } catch (suppressed: Throwable) {
                cause.addSuppressed(suppressed)
            }
        }
    }
}

/**
 * TimeUnit.convert truncates toward zero and saturates on overflow. For example, 1500 milliseconds
 * to seconds gives 1, and an overflowing conversion returns Long.MAX_VALUE or Long.MIN_VALUE.
 */
fun convertDuration(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
    return targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())
}

/**
 * An IntArray is widened element by element into a new LongArray, and a LongArray is returned as
 * the same instance. Null or any other Serializable gives null.
 */
fun Serializable?.toLongArray(): LongArray? = when (this) {
    is IntArray -> LongArray(size) { this[it].toLong() }
    is LongArray -> this
    else -> null
}

/**
 * toIndex is an exclusive end, so toIndex equal to size passes and only larger values throw.
 */
fun checkToIndex(
    toIndex: Int,
    size: Int,
) {
    if (toIndex > size) {
        throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
    }
}

/**
 * Missing event_name, method, event_type, app_version or path throws JSONException, while
 * path_type falls back to "absolute" and parameters, component_id and activity_name are optional.
 * Unknown method or event_type values throw IllegalArgumentException.
 */
@Throws(JSONException::class)
fun eventBindingFromJson(mapping: JSONObject): EventBinding {
    val eventName = mapping.getString("event_name")
    // Uppercasing with Locale.ENGLISH makes matching case-insensitive without locale-specific
    // letter mappings. For example, "manual" becomes "MANUAL" and maps to 1.
    val method = mapping.getString("method").uppercase(Locale.ENGLISH)
    val methodType = when (method) {
        "MANUAL" -> 1
        "INFERENCE" -> 2
        else -> throw IllegalArgumentException(
            "No enum constant com.facebook.appevents.codeless.internal.EventBinding.MappingMethod.$method"
        )
    }
    val type = mapping.getString("event_type").uppercase(Locale.ENGLISH)
    val actionType = when (type) {
        "CLICK" -> 1
        "SELECTED" -> 2
        "TEXT_CHANGED" -> 3
        else -> throw IllegalArgumentException(
            "No enum constant com.facebook.appevents.codeless.internal.EventBinding.ActionType.$type"
        )
    }
    val appVersion = mapping.getString("app_version")
    val path = mapping.getJSONArray("path")
    val pathArray = ArrayList<PathComponent>()
    val length = path.length()
    // Components keep the array order, and an element that is not a JSON object makes
    // getJSONObject throw.
    for (i in 0 until length) {
        val jsonPath = path.getJSONObject(i)
        pathArray.add(PathComponent(jsonPath))
    }
    val pathType = mapping.optString("path_type", "absolute")
    val parameters = mapping.optJSONArray("parameters")
    val parameterArray = ArrayList<ParameterComponent>()
    if (parameters != null) {
        val pLength = parameters.length()
        for (i in 0 until pLength) {
            val jsonParameter = parameters.getJSONObject(i)
            parameterArray.add(ParameterComponent(jsonParameter))
        }
    }
    val componentId = mapping.optString("component_id")
    val activityName = mapping.optString("activity_name")
    return EventBinding(
        eventName,
        EventBinding.MappingMethod.values()[methodType - 1],
        EventBinding.ActionType.values()[actionType - 1],
        appVersion,
        pathArray,
        parameterArray,
        componentId,
        pathType,
        activityName
    )
}

/**
 * The wrapper is cached in refHolder. Repeated calls with the same SQLiteDatabase return the
 * cached wrapper, while a different database creates a new wrapper that replaces it.
 */
fun wrapDatabase(refHolder: Ref.ObjectRef<FrameworkSQLiteDatabase?>, database: SQLiteDatabase): FrameworkSQLiteDatabase {
    val cachedInstance = refHolder.element
    if (cachedInstance != null && cachedInstance.isDelegate(database)) {
        return cachedInstance
    }
    val wrapped = FrameworkSQLiteDatabase(database)
    refHolder.element = wrapped
    return wrapped
}

/**
 * A null receiver becomes a NullPointerException. The error is printed and then handed to the
 * current thread's uncaught handler, which falls back to the thread group when none is set.
 */
fun Throwable?.reportUncaughtError() {
    val error: Throwable = when {
        this == null -> NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.")
        // Exceptions outside the listed types are wrapped in UndeliverableException, and the listed ones pass
        // through unchanged.
        this !is OnErrorNotImplementedException && this !is MissingBackpressureException
                && this !is IllegalStateException && this !is NullPointerException
                && this !is IllegalArgumentException && this !is CompositeException -> UndeliverableException(this)
        else -> this
    }
    error.printStackTrace()
    val thread = Thread.currentThread()
    thread.uncaughtExceptionHandler.uncaughtException(thread, error)
}

/**
 * One row of "PRAGMA foreign_key_list" as readKeyRows reads it. Room's own row class
 * (ForeignKeyWithSequence) is not public; rows order by key id, then by their place in the key.
 */
class ForeignKeyRow(val from: String, val id: Int, val sequence: Int, val to: String) : Comparable<ForeignKeyRow> {
    /**
     * Orders by id and then by sequence. For example, (id 1, seq 0) sorts before (id 1, seq 1),
     * which sorts before (id 2, seq 0).
     */
    override fun compareTo(other: ForeignKeyRow): Int {
        val byId = id - other.id
        return if (byId == 0) sequence - other.sequence else byId
    }
}

fun readKeyRows(statement: SQLiteStatement): List<ForeignKeyRow> {
    val idColumn = getColumnIndexOrThrow(statement, "id")
    val seqColumn = getColumnIndexOrThrow(statement, "seq")
    val fromColumn = getColumnIndexOrThrow(statement, "from")
    val toColumn = getColumnIndexOrThrow(statement, "to")
    // Rows are collected in read order and then sorted by ForeignKeyRow's natural ordering.
    return buildList(10) {
        while (statement.step()) {
            // The id and sequence are read as Long and narrowed to Int.
            val id = statement.getLong(idColumn).toInt()
            val seq = statement.getLong(seqColumn).toInt()
            val from = statement.getText(fromColumn)
            val to = statement.getText(toColumn)
            add(ForeignKeyRow(from, id, seq, to))
        }
    }.sorted()
}

fun readIndexInfo(
    connection: SQLiteConnection,
    name: String,
    unique: Boolean
): TableInfo.Index? = connection.prepare("PRAGMA index_xinfo(`$name`)").use { statement ->
    val seqnoColumn = getColumnIndex(statement, "seqno")
    val cidColumn = getColumnIndex(statement, "cid")
    val nameColumn = getColumnIndex(statement, "name")
    val descColumn = getColumnIndex(statement, "desc")
    if (seqnoColumn == -1 || cidColumn == -1 || nameColumn == -1 || descColumn == -1) {
        return@use null
    }
    val columnsMap = LinkedHashMap<Int, String>()
    val ordersMap = LinkedHashMap<Int, String>()
    while (statement.step()) {
        val cid = statement.getLong(cidColumn).toInt()
        // SQLite reports cid -1 for the rowid and -2 for an expression, so only rows naming a real
        // table column are kept.
        if (cid < 0) {
            continue
        }
        val seq = statement.getLong(seqnoColumn).toInt()
        val columnName = statement.getText(nameColumn)
        val order = if (statement.getLong(descColumn) > 0L) "DESC" else "ASC"
        // Entries are keyed by seqno and sorted below, so the column order follows the index
        // definition. For example, an index on (b DESC, a) gives columns [b, a] and orders [DESC,
        // ASC].
        columnsMap[seq] = columnName
        ordersMap[seq] = order
    }
    val columns: List<String> = columnsMap.entries.sortedBy { it.key }.map { it.value }.toList()
    val orders: List<String> = ordersMap.entries.sortedBy { it.key }.map { it.value }.toList()
    TableInfo.Index(name, unique, columns, orders)
}

/**
 * Resolves the id through the current Context's resources, so an unknown id throws
 * Resources.NotFoundException.
 */
@Composable
fun getStringResource(id: Int): String {
    // Read so that a configuration change recomposes the caller.
    LocalConfiguration.current
    return LocalContext.current.resources.getString(id)
}

/*
 * Builds a tasting overview screen in Jetpack Compose and also holds static helpers for key
 * dispatch, reflection lookups, text-style defaults, geometry and number packing.
 * TastingDetailScreen drives the flow. It reads state from an AccountViewModel and asks it to load
 * the tasting once. It then lays out a header card, an optional edit button and four groups, each
 * drawn as SectionHeader followed by CategorySection, which draws one ListSection per code prefix
 * that has listed entries. The companion's mutable fields are a process-wide reflection cache
 * shared by initReflection and dispatchKeyFallback. The abstract members leave the SQL text,
 * statement binding and future field updates to subclasses, with insert as the one concrete user
 * of the SQL pair.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.tasting

import app.R
import components.SharedComposables
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import androidx.compose.foundation.relocation.findBringIntoViewParent
import androidx.compose.ui.node.requireLayoutCoordinates
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isUnspecified
import androidx.core.view.KeyEventDispatcher
import com.google.android.exoplayer2.extractor.ExtractorInput
import com.google.android.exoplayer2.extractor.wav.WavExtractor
import androidx.core.view.ViewCompat
import androidx.core.view.autofill.AutofillIdCompat
import android.view.Window
import androidx.compose.foundation.BorderModifierNodeElement
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextForegroundStyle
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.concurrent.futures.AbstractResolvableFuture
import bottombar.BottomBar
import tasting.TastingDataExtended
import header.TopBar
import java.lang.ref.WeakReference
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Locale
import kotlin.math.max
import loading.LoadingIndicator
import app.tasting4.Tasting
import app.ui.screens.AppColors
import viewmodel.InfoDialogViewModel
import app.tasting5.AccountViewModel

/**
 * Subclasses supply the SQL text and binding that insert uses, plus the hooks for an
 * AbstractResolvableFuture's fields; every other member lives in the companion and needs no
 * instance.
 */
abstract class ScreenUtils {

    /**
     * The returned string is what insert passes to prepare, so it serves as the SQL text of the
     * statement that is run.
     */
    abstract fun getTableName(): String

    /**
     * Binds the fields of value onto the prepared statement before insert steps it; value is never
     * null here because insert returns early on null.
     */
    abstract fun bindStatement(statement: SQLiteStatement, value: Any)

    /**
     * Runs one prepare, bind and step cycle per call; a null entity writes nothing and leaves the
     * connection untouched.
     */
    fun insert(connection: SQLiteConnection, entity: Any?) {
        if (entity == null) {
            return
        }
        // use closes the statement after the step, also when binding or stepping throws, so no
        // prepared statement stays open on the connection.
        connection.prepare(getTableName()).use { statement ->
            bindStatement(statement, entity)
            // A single step executes the statement once; no result rows are read back.
            statement.step()
        }
    }

    /**
     * Abstract hooks that take an AbstractResolvableFuture waiter or future with the value to
     * write; how each field is written is left to the subclass.
     */
    abstract fun putThread(waiter: AbstractResolvableFuture.Waiter, thread: Thread?)

    /**
     * Takes the listener expected to be current and its replacement; the Boolean is the subclass's
     * report of whether the update took place.
     */
    abstract fun casListeners(future: AbstractResolvableFuture<*>, expect: AbstractResolvableFuture.Listener?, update: AbstractResolvableFuture.Listener?): Boolean

    /**
     * Same shape as casListeners, for the future's stored value, which may be any object or null.
     */
    abstract fun casValue(future: AbstractResolvableFuture<*>, expect: Any?, update: Any?): Boolean

    abstract fun casWaiters(future: AbstractResolvableFuture<*>, expect: AbstractResolvableFuture.Waiter?, update: AbstractResolvableFuture.Waiter?): Boolean

    abstract fun putNext(waiter: AbstractResolvableFuture.Waiter, next: AbstractResolvableFuture.Waiter?)

    companion object {
        // Reflection cache filled by initReflection; each entry stays null until its lookup
        // succeeds, and initReflection repeats a group's lookup while any member of that group is
        // still null.
        @JvmField
        var scaleRotateBuilderConstructor: Constructor<*>? = null
        @JvmField
        var setRotationDegreesMethod: Method? = null
        @JvmField
        var scaleRotateBuildMethod: Method? = null
        @JvmField
        var factoryBuilderConstructor: Constructor<*>? = null
        @JvmField
        var factoryBuildMethod: Method? = null
        // Set after the private Dialog key-listener field has been looked up, found or not, so the
        // lookup runs once per process and a null field afterwards means it was missing.
        @JvmField
        var dialogKeyListenerChecked = false
        @JvmField
        var dialogKeyListenerField: Field? = null
        // Same once-only pattern for the action bar's onMenuKeyEvent method; the method cached is
        // the one found on the first action bar class seen.
        @JvmField
        var menuKeyChecked = false
        @JvmField
        var onMenuKeyEventMethod: Method? = null

        // Draws a group title row: the string resource on the left half and an empty text on the
        // right half, each half with its own tint, inside a hairline border.
        @Composable
        @JvmStatic
        fun SectionHeader(title: Int) {
            // height(IntrinsicSize.Min) gives the row the height of its tallest child, and
            // fillMaxHeight on both columns then stretches the shorter half so the two tints line
            // up.
            Row(
                modifier = borderModifier(Modifier, 0.dp, Color.LightGray, RectangleShape)
                    .height(IntrinsicSize.Min),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .background(AppColors.Primary.copy(alpha = 0.3f), RectangleShape)
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Spacer(modifier = Modifier.height(5.dp))
                    Text(
                        text = stringResource(title),
                        modifier = Modifier.padding(start = 20.dp),
                        fontWeight = FontWeight.Bold,
                        style = TextStyle(color = AppColors.TextColor, fontSize = 14.sp, lineHeight = 16.sp),
                    )
                    Spacer(modifier = Modifier.height(5.dp))
                    // The weighted Box takes whatever height is left after the text and spacers,
                    // keeping the title at the top.
                    Box(modifier = Modifier.weight(1f))
                }
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .background(AppColors.Secondary.copy(alpha = 0.3f), RectangleShape)
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Spacer(modifier = Modifier.height(5.dp))
                    // The right half carries an empty text in the same style, so its minimum
                    // height matches the left half's text line.
                    Text(
                        text = "",
                        modifier = Modifier.padding(start = 10.dp),
                        fontWeight = FontWeight.Bold,
                        style = TextStyle(color = AppColors.TextColor, fontSize = 14.sp, lineHeight = 16.sp),
                    )
                    Spacer(modifier = Modifier.height(5.dp))
                    Box(modifier = Modifier.weight(1f))
                }
            }
        }

        // Looks up two builder classes by name and caches their no-argument constructors and build
        // methods, plus setRotationDegrees. A missing class or method throws the declared
        // exception at that point. Fields assigned before the failure stay set, and the group is
        // tried again on the next call because a later field is still null.
        @JvmStatic
        @Throws(ClassNotFoundException::class, NoSuchMethodException::class)
        fun initReflection() {
            if (scaleRotateBuilderConstructor == null
                || setRotationDegreesMethod == null
                || scaleRotateBuildMethod == null) {
                // The $ is escaped so the nested Builder class is named in binary form,
                // Outer$Builder, as Class.forName expects.
                val builderClass = Class.forName("com.google.android.exoplayer2.effect.ScaleAndRotateTransformation\$Builder")
                scaleRotateBuilderConstructor = builderClass.getConstructor()
                // Float::class.javaPrimitiveType selects the overload that takes a primitive
                // float, not java.lang.Float.
                setRotationDegreesMethod = builderClass.getMethod("setRotationDegrees", Float::class.javaPrimitiveType)
                scaleRotateBuildMethod = builderClass.getMethod("build")
            }
            // Each group is checked on its own, so a call that finds the first group complete goes
            // straight to filling this one.
            if (factoryBuilderConstructor == null
                || factoryBuildMethod == null) {
                val factoryClass = Class.forName("com.google.android.exoplayer2.effect.DefaultVideoFrameProcessor\$Factory\$Builder")
                factoryBuilderConstructor = factoryClass.getConstructor()
                factoryBuildMethod = factoryClass.getMethod("build")
            }
        }

        // Offers a key event to the handlers an activity or dialog would try and returns true as
        // soon as one consumes it; a null component returns false without dispatching anything.
        @JvmStatic
        fun dispatchKeyFallback(event: KeyEventDispatcher.Component?, v: View?, receiver: Window.Callback?, data: KeyEvent): Boolean {
            if (event == null) {
                return false
            }
            // From API 28 on, the whole key event goes to the component's superDispatchKeyEvent and
            // none of the fallbacks below run.
            if (Build.VERSION.SDK_INT >= 28) {
                return event.superDispatchKeyEvent(data)
            }
            // On the activity path, user interaction is recorded first. The action bar gets a
            // chance only when the window has feature 8, the key code is 82 and an action bar
            // exists.
            if (receiver is Activity) {
                val activity = receiver as Activity
                activity.onUserInteraction()
                val window = activity.getWindow()
                if (window.hasFeature(8)) {
                    val actionBar = activity.getActionBar()
                    if (data.keyCode == 82 && actionBar != null) {
                        // the action bar's menu key handler is only reachable through reflection
                        if (!menuKeyChecked) {
                            try {
                                onMenuKeyEventMethod = actionBar.javaClass.getMethod("onMenuKeyEvent", KeyEvent::class.java)
                            } catch (e: NoSuchMethodException) {
                                // no handler; the key goes on to the window
                            }
                            // The flag is set whether or not the lookup succeeded, so a missing
                            // method is not searched for again on later key events.
                            menuKeyChecked = true
                        }
                        // A null return or a failed reflective call counts as not handled, and the
                        // event then goes on to the window.
                        var handled = false
                        val method = onMenuKeyEventMethod
                        if (method != null) {
                            try {
                                val result = method.invoke(actionBar, data)
                                if (result != null) {
                                    handled = result as Boolean
                                }
                            } catch (e: IllegalAccessException) {
                            } catch (e: InvocationTargetException) {
                            }
                        }
                        if (handled) {
                            return true
                        }
                    }
                }
                // The fallback order is the window first, then ViewCompat.dispatchUnhandledKeyEventBeforeHierarchy on the decor view, and
                // finally KeyEvent.dispatch with the decor view's dispatcher state when there is a
                // decor view.
                return if (window.superDispatchKeyEvent(data)) {
                    true
                } else {
                    val decorView = window.decorView
                    if (ViewCompat.dispatchUnhandledKeyEventBeforeHierarchy(decorView, data)) {
                        true
                    } else data.dispatch(activity, if (decorView != null) decorView.keyDispatcherState else null, activity)
                }
            }
            // The dialog path mirrors the activity path but tries the dialog's own key listener
            // where the activity tries the action bar.
            if (receiver is Dialog) {
                val dialog = receiver as Dialog
                // the dialog's key listener is private, so it is read through reflection
                if (!dialogKeyListenerChecked) {
                    try {
                        val field = Dialog::class.java.getDeclaredField("mOnKeyListener")
                        dialogKeyListenerField = field
                        field.isAccessible = true
                    } catch (e: NoSuchFieldException) {
                    }
                    dialogKeyListenerChecked = true
                }
                // Only the Field object is cached; the listener is read from this dialog on every
                // call, so a listener set later is still seen.
                val field = dialogKeyListenerField
                val listener: DialogInterface.OnKeyListener? = if (field != null) {
                    try {
                        field.get(dialog) as DialogInterface.OnKeyListener?
                    } catch (e: IllegalAccessException) {
                        null
                    }
                } else {
                    null
                }
                // A true result from the listener ends dispatch before the window sees the event.
                if (listener != null && listener.onKey(dialog, data.keyCode, data)) {
                    return true
                }
                // getWindow() is asserted non-null, so a dialog without a window throws
                // NullPointerException here and does not return false.
                val window2 = dialog.getWindow()!!
                if (window2.superDispatchKeyEvent(data)) {
                    return true
                }
                val decorView2 = window2.decorView
                return if (ViewCompat.dispatchUnhandledKeyEventBeforeHierarchy(decorView2, data)) {
                    true
                } else data.dispatch(dialog, if (decorView2 != null) decorView2.keyDispatcherState else null, dialog)
            }
            // For any other receiver, the view is tried first and the component's
            // superDispatchKeyEvent handles the rest.
            return if (v != null && ViewCompat.dispatchUnhandledKeyEventBeforeHierarchy(v, data)) {
                true
            } else event.superDispatchKeyEvent(data)
        }

        // Draws one ListSection for each prefix in list that has at least one listed entry in
        // myData or allData, then closes the group with an empty bordered row.
        @Composable
        @JvmStatic
        fun CategorySection(myData: List<TastingDataExtended>, allData: List<TastingDataExtended>, list: ArrayList<String>, filter: String) {
            // loop through list
            for (prefix in list) {
                // Only entries passing isListedEntry count, and allData is scanned only when
                // myData has no match. Because startsWith is used, the prefix 40-20-10-10 also
                // matches a longer wineName such as 40-20-10-100. The !! throws if a listed entry
                // has a null wineName.
                val hasEntries = myData
                    .filter { isListedEntry(it) }
                    .any { it.wineName!!.startsWith(prefix) }
                    || allData
                    .filter { isListedEntry(it) }
                    .any { it.wineName!!.startsWith(prefix) }
                if (hasEntries) {
                    ListSection(myData, allData, prefix)
                }
            }
            // The trailing row holds two empty weighted columns inside a hairline border, which
            // draws a divider line below the group.
            Row(
                modifier = borderModifier(Modifier, 0.dp, Color.LightGray, RectangleShape)
                    .height(IntrinsicSize.Min),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                }
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                }
            }
        }

        // named entries without supplement or extra that are not in an "A" category
        private fun isListedEntry(item: TastingDataExtended): Boolean {
            if (item.name == null || item.supplement != null || item.extra != null) {
                return false
            }
            // Example: category A12 excludes the entry, while B3 or a null category keeps it.
            val category = item.category
            return category == null || !category.startsWith("A")
        }

        // Shows the entries whose wineName starts with filter in two halves. The left half has the
        // user's own entries, sorted by name. The right half has everyone's entries, most frequent
        // first, each with a count and in bold when the user has an entry with the same wineName.
        @Composable
        @JvmStatic
        fun ListSection(myData: List<TastingDataExtended>, allData: List<TastingDataExtended>, filter: String) {
            // Read on each composition; de and fr select the localized name fields, and every
            // other language keeps name.
            val language = Locale.getDefault().getLanguage()
            Row(
                modifier = borderModifier(Modifier, 0.dp, Color.LightGray, RectangleShape)
                    .height(IntrinsicSize.Min),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .background(AppColors.Primary.copy(alpha = 0.1f), RectangleShape)
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Spacer(modifier = Modifier.height(5.dp))
                    // distinctBy keeps the first entry for each wineName, so later duplicates are
                    // dropped before the display checks run. The !! here throws for any entry with
                    // a null wineName, listed or not.
                    val list3 = myData
                        .filter { it.wineName!!.startsWith(filter) }
                        .distinctBy { it.wineName }
                        .sortedWith(compareBy { it.wineName })
                    // Kotlin's sort is stable, so entries with equal names keep the wineName order
                    // from the previous sort.
                    for (item1 in list3.sortedWith(compareBy { it.name })) {
                        val customTitle = item1.customTitle
                        // Plain entries show their name only when it is non-null and the category
                        // does not start with A. Entries with a custom title show that title
                        // regardless of name or category. Entries with a supplement or extra but
                        // no custom title show nothing.
                        if (item1.supplement == null && item1.extra == null && customTitle == null) {
                            var name = item1.name
                            if (name != null) {
                                val category = item1.category
                                if (category == null || !category.startsWith("A")) {
                                    // nameDe and nameFr are asserted non-null once the language
                                    // matches, so a missing translation throws and does not fall
                                    // back to name.
                                    if (language == "de") {
                                        name = item1.nameDe!!
                                    } else if (language == "fr") {
                                        name = item1.nameFr!!
                                    }
                                    Text(
                                        text = name,
                                        modifier = Modifier.padding(start = 20.dp),
                                        color = AppColors.TextColor,
                                        style = TextStyle(fontSize = 14.sp, lineHeight = 16.sp),
                                    )
                                }
                            }
                        } else if (customTitle != null) {
                            Text(
                                text = customTitle,
                                modifier = Modifier.padding(start = 20.dp),
                                color = AppColors.TextColor,
                                style = TextStyle(fontSize = 14.sp, lineHeight = 16.sp),
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(5.dp))
                }
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .background(AppColors.Secondary.copy(alpha = 0.1f), RectangleShape)
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Spacer(modifier = Modifier.height(5.dp))
                    // Applies the same prefix filter and de-duplication as the left half, but to
                    // allData.
                    val list5 = allData
                        .filter { it.wineName!!.startsWith(filter) }
                        .distinctBy { it.wineName }
                        .sortedWith(compareBy { it.wineName })
                    // most frequent entries first
                    val sorted = list5.sortedWith(compareByDescending { entry -> allData.count { it.wineName == entry.wineName } })
                    // Example: three allData entries with wineName X and one with Y put X first,
                    // shown as its name followed by (3). Ties keep wineName order because the sort
                    // is stable. Each count scans allData again.
                    for (item1 in sorted) {
                        val customTitle = item1.customTitle
                        val wineName = item1.wineName
                        if (item1.supplement == null && item1.extra == null && customTitle == null) {
                            var name = item1.name
                            if (name != null) {
                                val category = item1.category
                                if (category == null || !category.startsWith("A")) {
                                    if (language == "de") {
                                        name = item1.nameDe!!
                                    } else if (language == "fr") {
                                        name = item1.nameFr!!
                                    }
                                    // The count covers every allData entry with this wineName,
                                    // including duplicates that distinctBy removed from display.
                                    val count = allData.filter { it.wineName == wineName }.size
                                    Text(
                                        text = "$name ($count)",
                                        modifier = Modifier.padding(start = 20.dp),
                                        fontWeight = if (myData.map { it.wineName }.contains(wineName)) FontWeight.Bold else FontWeight.Normal,
                                        style = TextStyle(color = AppColors.TextColor, fontSize = 14.sp, lineHeight = 16.sp),
                                    )
                                }
                            }
                        } else if (customTitle != null) {
                            val count = allData.filter { it.wineName == wineName }.size
                            Text(
                                text = "$customTitle ($count)",
                                modifier = Modifier.padding(start = 20.dp),
                                fontWeight = if (myData.map { it.wineName }.contains(wineName)) FontWeight.Bold else FontWeight.Normal,
                                style = TextStyle(color = AppColors.TextColor, fontSize = 14.sp, lineHeight = 16.sp),
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(5.dp))
                }
            }
        }

        // Shows ConfirmDialogContent in a dialog that ignores dismissal, since back press and
        // outside taps are off and onDismissRequest does nothing. It stays on screen until the
        // caller stops composing it.
        @Composable
        @JvmStatic
        fun ConfirmDialog(
            content: Tasting,
            item: Uri,
            onButton1: () -> Unit,
            onButton2: () -> Unit,
        ) {
            val language = Locale.getDefault().getLanguage()
            // usePlatformDefaultWidth is false, so the content is not limited to the platform's
            // default dialog width.
            androidx.compose.ui.window.Dialog(
                onDismissRequest = {},
                properties = DialogProperties(
                    dismissOnBackPress = false,
                    dismissOnClickOutside = false,
                    usePlatformDefaultWidth = false,
                ),
            ) {
                ConfirmDialogContent(item, language, content, onButton1, onButton2)
            }
        }

        // Closes only through the view model: an outside tap calls dismissDialog, and back press
        // is disabled. The State object itself, not its current value, is passed on, so the
        // content reads the value during its own composition.
        @Composable
        @JvmStatic
        fun InfoDialog(dialogViewModel: InfoDialogViewModel) {
            val uiState = dialogViewModel.uiState.collectAsState()
            val language = Locale.getDefault().getLanguage()
            androidx.compose.ui.window.Dialog(
                onDismissRequest = { dialogViewModel.dismissDialog() },
                properties = DialogProperties(
                    dismissOnBackPress = false,
                    dismissOnClickOutside = true,
                    usePlatformDefaultWidth = true,
                ),
            ) {
                InfoDialogContent(dialogViewModel, uiState, language)
            }
        }

        // Builds the tasting overview from AccountViewModel flows; each collectAsState recomposes
        // the screen when its flow emits.
        @Composable
        @JvmStatic
        fun TastingDetailScreen(tastingId: String, navigation: NavHostController) {
            // viewModel() returns the instance scoped to the current ViewModelStoreOwner, so
            // recompositions reuse the same view model and the state it has loaded.
            val viewModel: AccountViewModel = viewModel()
            val tasting by viewModel.tasting.collectAsState()
            val isLoading by viewModel.isLoading.collectAsState()
            viewModel.entries.collectAsState()
            val averageRating by viewModel.averageRating.collectAsState()
            val ratingCount by viewModel.ratingCount.collectAsState()
            val myData by viewModel.myData.collectAsState()
            val allData by viewModel.allData.collectAsState()
            val showError by viewModel.showError.collectAsState()
            // Keyed on Unit, so loadTasting runs once when the screen enters composition, not on
            // recomposition and not again if tastingId changes while the screen stays.
            LaunchedEffect(Unit) {
                viewModel.loadTasting(tastingId)
            }
            // SpaceBetween together with the weighted middle column keeps TopBar at the top and
            // BottomBar at the bottom.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White, RectangleShape),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                TopBar(
                    title = stringResource(R.string.overview_title),
                    icon = R.drawable.ic_access_plan_back,
                    onBackClick = { navigation.popBackStack() },
                    onActionClick = {},
                )
                // widthIn caps the content at 600 dp on wide screens, and weight gives it the
                // height left between the bars.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .widthIn(max = 600.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Column(
                        modifier = Modifier
                            .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 0.dp)
                            .fillMaxWidth()
                            .background(AppColors.Secondary.copy(alpha = 0.1f), RoundedCornerShape(10.dp))
                            .padding(10.dp),
                    ) {
                        // An empty name shows only the id, for example (ID 17) where a named
                        // tasting shows Tasting A (ID 17).
                        if (tasting.name != "") {
                            Text(
                                text = tasting.name + " (ID " + tasting.id + ")",
                                style = TextStyle(color = AppColors.TextColor, fontSize = 16.sp, lineHeight = 24.sp),
                            )
                        } else {
                            Text(
                                text = "(ID " + tasting.id + ")",
                                style = TextStyle(color = AppColors.TextColor, fontSize = 16.sp, lineHeight = 24.sp),
                            )
                        }
                        Text(
                            text = tasting.location + ", " + tasting.date + ", " + tasting.organizer,
                            style = TextStyle(color = AppColors.TextColor, fontSize = 16.sp, lineHeight = 24.sp),
                        )
                    }
                    // public tastings, tastings without creator and the user's own tastings can be edited
                    val canEdit = if (tasting.isPublic) {
                        true
                    } else if (tasting.creatorId == "") {
                        true
                    } else {
                        // With no signed-in user the tasting is also editable, because user ==
                        // null passes this check.
                        val user = viewModel.auth.currentUser
                        user == null || tasting.creatorId == user.uid
                    }
                    if (canEdit) {
                        // Opens the main route for the same tasting id.
                        Button(
                            onClick = { navigation.navigate("main/$tastingId") },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 20.dp),
                            elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                            shape = RoundedCornerShape(10.dp),
                            border = BorderStroke(1.dp, AppColors.Primary),
                            colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
                            contentPadding = PaddingValues(start = 15.dp, top = 0.dp, end = 15.dp, bottom = 0.dp),
                        ) {
                            Icon(Icons.Filled.Edit, contentDescription = null)
                        }
                    }
                    // Only this inner column scrolls; the header card and edit button stay fixed
                    // above it.
                    Column(
                        modifier = Modifier
                            .widthIn(max = 560.dp)
                            .weight(1f)
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Column headings: the user's data on the left and everyone's rating count
                        // and average on the right, matching the two halves of each ListSection
                        // below.
                        Row(
                            modifier = Modifier.height(IntrinsicSize.Min),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Column(
                                modifier = Modifier
                                    .weight(1f)
                                    .background(AppColors.Primary.copy(alpha = 0.8f), RectangleShape)
                                    .fillMaxHeight(),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.Start,
                            ) {
                                Spacer(modifier = Modifier.height(10.dp))
                                Text(
                                    text = stringResource(R.string.overview_mine),
                                    modifier = Modifier.padding(start = 20.dp),
                                    fontWeight = FontWeight.SemiBold,
                                    style = TextStyle(color = Color.White, fontSize = 16.sp, lineHeight = 16.sp),
                                )
                                Text(
                                    text = "(" + viewModel.currentUserLabel() + ")",
                                    modifier = Modifier.padding(start = 20.dp),
                                    fontWeight = FontWeight.SemiBold,
                                    style = TextStyle(color = Color.White, fontSize = 16.sp, lineHeight = 16.sp),
                                )
                                Spacer(modifier = Modifier.height(10.dp))
                            }
                            Column(
                                modifier = Modifier
                                    .weight(1f)
                                    .background(AppColors.Secondary.copy(alpha = 0.8f), RectangleShape)
                                    .fillMaxHeight(),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.Start,
                            ) {
                                Spacer(modifier = Modifier.height(10.dp))
                                // ratingCount is converted to an integer for display, while
                                // averageRating is concatenated as it is, with no rounding.
                                Text(
                                    text = stringResource(R.string.overview_all) + " (" + ratingCount.toInt() + ")",
                                    modifier = Modifier.padding(start = 20.dp),
                                    color = Color.White,
                                    fontWeight = FontWeight.SemiBold,
                                    style = TextStyle(fontSize = 16.sp, lineHeight = 16.sp),
                                )
                                Text(
                                    text = stringResource(R.string.score_title) + " " + averageRating,
                                    modifier = Modifier.padding(start = 20.dp),
                                    color = Color.White,
                                    style = TextStyle(fontSize = 16.sp, lineHeight = 16.sp),
                                )
                                Spacer(modifier = Modifier.height(10.dp))
                            }
                        }
                        // Code prefixes for each group. CategorySection matches them against
                        // wineName with startsWith and skips any prefix that has no listed
                        // entries.
                        val codes10 = arrayListOf(
                            "40-20-10-10",
                            "40-20-10-15",
                            "40-20-10-20",
                            "40-20-10-23",
                            "40-20-10-25",
                            "40-20-10-30",
                        )
                        val codes20 = arrayListOf(
                            "40-20-20-12",
                            "40-20-20-15",
                            "40-20-20-20",
                            "40-20-20-30",
                        )
                        val codes30 = arrayListOf(
                            "40-20-30-10",
                            "40-20-30-20",
                            "40-20-30-30",
                            "40-20-30-40",
                            "40-20-30-50",
                            "40-20-30-60",
                            "40-20-30-70",
                            "40-20-30-80",
                            "40-20-30-90",
                        )
                        val codes40 = arrayListOf(
                            "40-20-40-10",
                            "40-20-40-20",
                        )
                        // Each header is followed by its group, so the order here is the order on
                        // screen.
                        SectionHeader(R.string.overview_appearance)
                        CategorySection(myData, allData, codes10, "40-20-10")
                        SectionHeader(R.string.overview_nose)
                        CategorySection(myData, allData, codes20, "40-20-20")
                        SectionHeader(R.string.overview_palate)
                        CategorySection(myData, allData, codes30, "40-20-30")
                        SectionHeader(R.string.overview_conclusion)
                        CategorySection(myData, allData, codes40, "40-20-40")
                        // Trailing filler row of two weighted boxes, where only the left box
                        // carries a tint.
                        Row(
                            modifier = Modifier.weight(1f),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Box(
                                modifier = Modifier
                                    .weight(1f)
                                    .fillMaxHeight()
                                    .background(AppColors.Tertiary.copy(alpha = 0.1f), RectangleShape),
                            )
                            Box(
                                modifier = Modifier
                                    .weight(1f)
                                    .fillMaxHeight(),
                            )
                        }
                    }
                }
                BottomBar(navigation)
            }
            // Drawn after the main column, so the indicator is placed over the screen content
            // while loading.
            if (isLoading) {
                LoadingIndicator()
            }
            // The error dialog is composed only while showError is true, and it receives
            // viewModel.hideError as its callback.
            if (showError) {
                SharedComposables.ErrorDialog(viewModel::hideError)
            }
        }

        // Returns a copy of style in which every unspecified attribute is replaced by a concrete
        // default, such as 14 sp size, black text, normal weight and start alignment, so later
        // code needs no unspecified checks. Attributes that are already set pass through
        // unchanged.
        @JvmStatic
        fun resolveDefaults(style: TextStyle, direction: LayoutDirection): TextStyle {
            val spanStyle = style.spanStyle
            val resolvedSpanStyle = SpanStyle(
                textForegroundStyle = if (spanStyle.textForegroundStyle == TextForegroundStyle.Unspecified) TextForegroundStyle.from(Color.Black) else spanStyle.textForegroundStyle,
                fontSize = if (spanStyle.fontSize.isUnspecified) 14.sp else spanStyle.fontSize,
                fontWeight = spanStyle.fontWeight ?: FontWeight.Normal,
                fontStyle = spanStyle.fontStyle ?: FontStyle.Normal,
                fontSynthesis = spanStyle.fontSynthesis ?: FontSynthesis.All,
                fontFamily = spanStyle.fontFamily ?: FontFamily.Default,
                fontFeatureSettings = spanStyle.fontFeatureSettings ?: "",
                letterSpacing = if (spanStyle.letterSpacing.isUnspecified) 0.sp else spanStyle.letterSpacing,
                baselineShift = spanStyle.baselineShift ?: BaselineShift.None,
                textGeometricTransform = spanStyle.textGeometricTransform ?: TextGeometricTransform.None,
                localeList = spanStyle.localeList ?: LocaleList.current,
                background = if (spanStyle.background == Color.Unspecified) Color.Transparent else spanStyle.background,
                textDecoration = spanStyle.textDecoration ?: TextDecoration.None,
                shadow = spanStyle.shadow ?: Shadow.None,
                drawStyle = spanStyle.drawStyle ?: Fill,
            )
            val paragraphStyle = style.paragraphStyle
            // Resolves the text direction using the layout direction. Content becomes ContentOrLtr
            // or ContentOrRtl, and Unspecified becomes Ltr or Rtl; for example, Unspecified in an
            // Rtl layout gives Rtl. Any explicit direction is kept.
            val textDirection = when (paragraphStyle.textDirection) {
                TextDirection.Content -> when (direction) {
                    LayoutDirection.Ltr -> TextDirection.ContentOrLtr
                    LayoutDirection.Rtl -> TextDirection.ContentOrRtl
                }
                TextDirection.Unspecified -> when (direction) {
                    LayoutDirection.Ltr -> TextDirection.Ltr
                    LayoutDirection.Rtl -> TextDirection.Rtl
                }
                else -> paragraphStyle.textDirection
            }
            // Line height stays unspecified when unset, and the platform and line-height styles
            // are copied as they are. The remaining paragraph fields default to Start, Simple,
            // None and Static.
            val resolvedParagraphStyle = ParagraphStyle(
                textAlign = if (paragraphStyle.textAlign == TextAlign.Unspecified) TextAlign.Start else paragraphStyle.textAlign,
                textDirection = textDirection,
                lineHeight = if (paragraphStyle.lineHeight.isUnspecified) TextUnit.Unspecified else paragraphStyle.lineHeight,
                textIndent = paragraphStyle.textIndent ?: TextIndent.None,
                platformStyle = paragraphStyle.platformStyle,
                lineHeightStyle = paragraphStyle.lineHeightStyle,
                lineBreak = if (paragraphStyle.lineBreak == LineBreak.Unspecified) LineBreak.Simple else paragraphStyle.lineBreak,
                hyphens = if (paragraphStyle.hyphens == Hyphens.Unspecified) Hyphens.None else paragraphStyle.hyphens,
                textMotion = paragraphStyle.textMotion ?: TextMotion.Static,
            )
            // The platformStyle of the whole style is carried over unchanged.
            return TextStyle(resolvedSpanStyle, resolvedParagraphStyle, style.platformStyle)
        }

        // Math.round on a Float rounds half up to an Int, so (1.5, -1.5) becomes (2, -1). Values
        // beyond the Int range clamp to its limits, and NaN gives 0.
        @JvmStatic
        fun roundOffset(offset: Offset): IntOffset {
            return IntOffset(Math.round(offset.x), Math.round(offset.y))
        }

        // Asks the nearest bring-into-view parent to scroll so that the given rect, in the node's
        // own coordinates, becomes visible. A null rect means the node's whole bounds from (0, 0)
        // to its size. A detached node returns without doing anything.
        @JvmStatic
        suspend fun bringIntoView(node: DelegatableNode, rect: Rect?) {
            if (!node.node.isAttached) {
                return
            }
            val layoutCoordinates = node.requireLayoutCoordinates()
            // Attachment is checked again after reading the coordinates; when the node is
            // detached, no parent is looked up and nothing is requested.
            val parent = if (!node.node.isAttached) {
                null
            } else {
                node.findBringIntoViewParent()
            }
            // The rect is passed as a lambda, so the parent computes it only when it needs it; for
            // a node sized 100 x 40 with no rect, it gives Rect(0, 0, 100, 40).
            parent?.bringChildIntoView(layoutCoordinates) { rect ?: layoutCoordinates.size.toSize().toRect() }
        }

        // Subtracts value from both axes and clamps each at zero, so radius (8, 4) shrunk by 6
        // gives (2, 0).
        @JvmStatic
        fun shrinkCornerRadius(value: Float, radius: CornerRadius): CornerRadius {
            return CornerRadius(max(0.0f, radius.x - value), max(0.0f, radius.y - value))
        }

        // Treats the 64 bits of value as an unsigned number. The high 53 bits fit exactly in a
        // double's mantissa, so they are shifted down, converted and scaled back by 2048, and then
        // the low 11 bits are added. For example, -1 (all bits set) gives (2^53 - 1) * 2048 +
        // 2047, about 1.8446744073709552E19, not -1.0.
        @JvmStatic
        fun unsignedToDouble(value: Long): Double {
            return (value ushr 11).toDouble() * 2048 + (value and 0x7ffL)
        }

        // Uses the full image as the source, at offset zero and the image's own size, with the
        // given filter quality for scaling.
        @JvmStatic
        fun createBitmapPainter(image: ImageBitmap, filterQuality: FilterQuality): BitmapPainter {
            return BitmapPainter(image, IntOffset.Zero, IntSize(image.width, image.height), filterQuality)
        }

        // Puts first in the high 32 bits and second in the low 32 bits. second is masked so its
        // sign extension cannot overwrite first, so packInts(1, -1) is 0x1FFFFFFFF and not -1.
        @JvmStatic
        fun packInts(first: Int, second: Int): Long {
            return (second.toLong() and 0xffffffffL) or (first.toLong() shl 32)
        }

        // Appends a border after the given modifier chain. Callers here pass 0.dp, which Compose's
        // border draws as a one-pixel hairline, not as nothing.
        @JvmStatic
        fun borderModifier(modifier: Modifier, width: Dp, color: Color, shape: Shape): Modifier {
            return modifier.then(BorderModifierNodeElement(width, SolidColor(color), shape))
        }

        // A new extractor is created on each call, so no state carries over between inputs; the
        // Boolean is the result of sniff for this input.
        @JvmStatic
        fun checkFileType(input: ExtractorInput): Boolean {
            // "RIFF" or "RF64" with the "WAVE" form type: ExoPlayer's WAV header check.
            return WavExtractor().sniff(input)
        }

        // Throws NullPointerException with a fixed message when value is null and otherwise
        // returns normally.
        @JvmStatic
        fun checkNotNullFromComponent(value: Any?) {
            if (value == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable component method")
            }
        }

        // Performs the same null check as checkNotNullFromComponent, differing only in the
        // message.
        @JvmStatic
        fun checkNotNullFromProvides(value: Any?) {
            if (value == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        // The Boolean result is true when a listener consumed the event.
        @JvmStatic
        fun dispatchUnhandledKeyEventBeforeHierarchy(root: View, event: KeyEvent): Boolean {
            // Below API 28 the views' unhandled-key listeners get the event first (androidx.core).
            return KeyEventDispatcher.dispatchBeforeHierarchy(root, event)
        }

        // Autofill ids exist from API 26 on; below that, the method returns null without reading
        // the view.
        @JvmStatic
        fun getAutofillId(view: View): AutofillIdCompat? {
            if (Build.VERSION.SDK_INT >= 26) {
                val id = view.autofillId
                return AutofillIdCompat.toAutofillIdCompat(id)
            }
            return null
        }

        // Returns the value stored under key, or null when the configuration has no entry for it;
        // getOrNull does not throw for a missing key.
        @JvmStatic
        fun readValue(holder: SemanticsConfiguration, key: SemanticsPropertyKey<*>): Any? {
            val value = holder.getOrNull(key)
            return if (value == null) null else value
        }

        // Removes leading, trailing and repeated slashes. Null or empty input gives an empty
        // string, and a path with no leading or trailing slash and no // is returned as given.
        // Otherwise the non-empty segments are rejoined, so /a//b/ becomes a/b and / becomes an
        // empty string.
        @JvmStatic
        fun normalizePath(path: String?): String {
            if (TextUtils.isEmpty(path)) {
                return ""
            }
            // path cannot be null here, because TextUtils.isEmpty returned false for it.
            if (!path!!.startsWith("/") && !path.endsWith("/") && !path.contains("//")) {
                return path
            }
            val builder = StringBuilder()
            for (segment in path.split("/")) {
                if (!TextUtils.isEmpty(segment)) {
                    // A slash is written only between segments, never before the first one.
                    if (builder.length > 0) {
                        builder.append("/")
                        builder.append(segment)
                    } else {
                        builder.append(segment)
                    }
                }
            }
            return builder.toString()
        }

        // Adds the integer offset to the float offset one component at a time, so (1.5, 2.0) plus
        // (3, -1) gives (4.5, 1.0), keeping the fractional part.
        @JvmStatic
        fun offsetPlus(offset: Offset, intOffset: IntOffset): Offset {
            return Offset(offset.x + intOffset.x, offset.y + intOffset.y)
        }
    }

}

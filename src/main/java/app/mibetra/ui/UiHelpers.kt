@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.mibetra.ui

import app.R
import components.SharedComposables
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.icu.text.DecimalFormatSymbols
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.ActionMode
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView

import layout.LayoutWeight
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle

import com.google.android.gms.internal.firebase_auth_api.zzagt
import com.google.android.gms.tasks.Task
import com.google.android.recaptcha.RecaptchaAction
import com.google.firebase.auth.FirebaseAuth

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import java.util.Date
import java.util.Locale

import org.json.JSONObject

import com.facebook.FacebookException
import com.facebook.AccessToken as LoginToken
import com.facebook.AccessTokenManager
import com.facebook.AccessTokenSource
import borders.Borders
import boxlayout.FixedMeasurePolicy
import callbacks.DialogRestart
import callbacks.NoOpAction
import app.tasting4.TastingSyncLambda
import collections.ListBuilders
import common.SharedHelpers
import common.ViewModels
import androidx.core.content.ContextCompat
import components.SignInComponents
import contextwrap.ThemedContext
import coroutines.DeferredJob
import androidx.navigation.compose.DialogNavigator.Destination
import dialog.DialogEntryContent
import androidx.navigation.compose.DialogNavigator
import dialog.DialogTransitionEffect
import dialogprops.DialogOptions
import dialogs.DialogHelpers
import dismiss.DismissAction
import dynamite.DynamiteThread
import effects.DialogHostRestart
import effects.LifecycleObserverEffect
import extras.DefaultExtras
import flow.EventFlow
import font.FontWeights
import foundation.Arrangements
import foundation.Boxes
import foundation.ColumnLayout
import foundation.ComposableLambdaGroup
import foundation.RowLayout
import foundation.RowScopeImpl
import layout.SpacedArrangement
import layout.Spacers
import functions.NoArgFunction
import functions.OneArgFunction
import functions.TwoArgFunction
import com.google.common.util.concurrent.ListenableFuture
import androidx.concurrent.futures.CallbackToFutureAdapter
import graphics.Palette
import graphics.Shapes
import helpers.ComposeHelpers
import images.ImageComposables
import androidx.compose.foundation.interaction.MutableInteractionSource
import iterators.StateListIterator
import com.facebook.internal.Utility
import keys.CompositionKeys
import lambda.ComposableContent
import lambda.ComposableLambdas
import material.DividerComposables
import material.IconComposables
import material.Texts
import math.MathHelpers
import measure.ContentScales
import app.ui.screens.InvokeActionWrapper
import app.ui.MenuItem
import app.ui.ListContent
import messages.MessageDialogs
import modifier.Alignments
import modifier.ModifierMaterializer
import modifier.ModifierRoot
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import node.NodeSetters
import owners.OwnerLocals
import painting.PainterResources
import platform.InspectionLocals
import androidx.core.text.PrecomputedTextCompat.Params
import progress.ProgressIndicators
import recaptcha.RecaptchaContinuation
import kotlin.jvm.internal.FunctionReference
import res.ResourcesHelper
import androidx.compose.runtime.Composer
import runtime.changedFlag
import runtime.currentLocals
import runtime.end
import runtime.recompose
import runtime.skipping
import runtime.Composers
import runtime.Effects
import androidx.compose.runtime.Applier
import androidx.compose.runtime.SlotWriter
import saveable.SaveableLocals
import screens.DialogBodies
import screens.DialogContents
import screens.DialogRestarts
import screens.MenuRestart
import screens.NavigationActions
import screens.StateActions
import app.ui.screens.AuthActionRunner
import app.ui.screens.AuthStateHandler
import shape.RoundedShapes
import signin.GoogleEmailEffect
import signin.SignInInitEffect
import signin.SignInRestart
import signin.ViewModelFunctionRef
import signindialogs.SignInDialogs
import androidx.compose.runtime.snapshots.SnapshotStateList
import stateholder.CompletionListener
import strings.StringResources
import tasks.TaskContinuation
import androidx.core.widget.TextViewCompat
import theme.AppColors
import unit.UnitValue
import viewmodel.LanguagePickerState
import viewmodel.SignInViewModel
import widgets.WidgetHelpers
import window.Dialogs

/**
 * Shared helpers: screen composables, text view compat, access token handling,
 * the dynamite class loader lookup and a reCAPTCHA-guarded task call.
 */
abstract class UiHelpers {

    /**
     * Builds the Task chain for an email call. It reads auth.j under the auth object's monitor and
     * checks that value's config, read under its own lock and cast to zzagt. If zzc returns true
     * for "EMAIL_PASSWORD_PROVIDER", verification runs first, and its result passes through the
     * shared continuation and then a RecaptchaContinuation. In every other case (no value, no
     * config, or zzc false), executeWithToken(null) runs at once and a fallback
     * RecaptchaContinuation follows it. The caller receives the last Task of whichever chain was
     * built.
     */
    fun callWithRecaptcha(auth: FirebaseAuth, email: String?, action: RecaptchaAction?): Task<*> {
        // One continuation object serves both paths, and its owner is set to this before anything
        // is chained, so it is in place on either path.
        val continuation = TaskContinuation(23, false)
        continuation.owner = this
        // Wrapping the read in synchronized(auth) orders it with any other code that holds the
        // same auth instance's monitor.
        val recaptchaHelper = synchronized(auth) { auth.j }
        if (recaptchaHelper != null) {
            // A null config counts as not enforced, so the call falls through to the path that
            // runs without a token.
            val enforced = synchronized(recaptchaHelper.lock) {
                val config = recaptchaHelper.config as zzagt?
                config != null && config.zzc("EMAIL_PASSWORD_PROVIDER")
            }
            if (enforced) {
                // verifyWithRecaptcha gets the email, false and the action. The chain runs in this
                // order: the verification task, then continuation, then next. As a result, next
                // receives the Task that continuation produced, together with the email, helper
                // and action it was built with.
                val task = recaptchaHelper.verifyWithRecaptcha(email, false, action)
                val next = RecaptchaContinuation(email, recaptchaHelper, action, continuation)
                return task.continueWithTask(continuation).continueWithTask(next)
            }
        }
        // Without enforcement the call runs first with no token.
        val task = executeWithToken(null)
        // All four fields are filled before the continuation is attached on the return line, so
        // the action, auth, email and shared continuation are set by the time it runs.
        val fallback = RecaptchaContinuation(2, false)
        fallback.action = action
        fallback.auth = auth
        fallback.email = email
        fallback.continuation = continuation
        return task.continueWithTask(fallback)
    }

    /**
     * Supplied by subclasses. In this class it is called only on the unenforced path and only with
     * a null token, and the Task it returns starts that chain.
     */
    abstract fun executeWithToken(token: String?): Task<Any?>

    abstract fun findChild(id: Int): View?

    abstract fun isReady(): Boolean

    /**
     * The static side of the class, exposed to Java through JvmStatic and JvmField. Its three
     * fields are the only state kept between calls in this class.
     */
    companion object {

        /**
         * Cached result of getThreadContextClassLoader. Once it is non-null it is returned without
         * touching any thread. A null value is not treated as final, so the next call tries again.
         */
        @JvmField
        var classLoader: ClassLoader? = null

        /**
         * The loader thread found or started by getThreadContextClassLoader. It stays null when
         * enumeration threw SecurityException, which makes the next call search again. Once it is
         * set, later calls reuse it and skip the thread-group walk.
         */
        @JvmField
        var loaderThread: Thread? = null

        /**
         * Starts true and is set false only when getDrawable catches NoClassDefFoundError; from
         * then on getDrawable goes straight to Resources. It is volatile so that a switch made on
         * one thread is seen by calls on other threads.
         */
        @Volatile
        @JvmField
        var useCompatDrawables = true

        /**
         * Loads a Glide module by class name in three steps: Class.forName, then the declared
         * no-argument constructor, then a type check. A missing class becomes
         * IllegalArgumentException. Any reflective failure while constructing becomes
         * RuntimeException through throwInstantiateGlideModuleException. An object of another type
         * becomes RuntimeException naming that object.
         */
        @JvmStatic
        fun parseModule(className: String): com.bumptech.glide.module.GlideModule {
            val moduleClass: Class<*>
            try {
                moduleClass = Class.forName(className)
            } catch (e: ClassNotFoundException) {
                throw IllegalArgumentException("Unable to find GlideModule implementation", e)
            }
            // module is left unassigned here. That compiles because every catch below ends in a
            // call returning Nothing, so module is read only after newInstance succeeded.
            val module: Any
            try {
                module = moduleClass.getDeclaredConstructor().newInstance()
            } catch (e: InstantiationException) {
                throwInstantiateGlideModuleException(moduleClass, e)
            } catch (e: IllegalAccessException) {
                throwInstantiateGlideModuleException(moduleClass, e)
            } catch (e: NoSuchMethodException) {
                throwInstantiateGlideModuleException(moduleClass, e)
            } catch (e: InvocationTargetException) {
                throwInstantiateGlideModuleException(moduleClass, e)
            }
            // The instance is built before its type is checked. A class that turns out not to be a
            // GlideModule has therefore already run its constructor when the exception is thrown.
            if (module is com.bumptech.glide.module.GlideModule) return module
            throw RuntimeException("Expected instanceof GlideModule, but found: $module")
        }

        // Closes groups until the writer is positioned inside the group holding the index.
        @JvmStatic
        fun moveUpToGroup(writer: SlotWriter, applier: Applier<*>, index: Int) {
            // Example: with parent 5, its group ending at 9 and index 7, the loop returns at once.
            // With index 12 it closes group 5 and tests again against the enclosing group. Each
            // pass removes one level of nesting, and the root case (parent 0, index 0) stops the
            // walk at the top, since index > parent cannot hold there.
            while (true) {
                val parent = writer.parent
                if (index > parent && index < writer.currentGroupEnd || parent == 0 && index == 0) {
                    return
                }
                // Skipping to the group's end first means endGroup is called with the cursor at
                // the end of the group being closed.
                writer.skipToGroupEnd()
                // This check runs before endGroup, while writer.parent still names the group being
                // closed. For a node group the applier moves up one level, so the applier's
                // current node keeps pace with the writer.
                if (writer.isNode(writer.parent)) {
                    applier.up()
                }
                writer.endGroup()
            }
        }

        /**
         * Places the first baseline height pixels below the top of the view. API 28 and up use the
         * platform property; below that, the top padding is set instead. A negative height throws
         * IllegalArgumentException.
         */
        @JvmStatic
        fun setFirstBaselineToTopHeight(view: TextView, height: Int) {
            if (height < 0) {
                throw IllegalArgumentException()
            }
            if (Build.VERSION.SDK_INT >= 28) {
                view.firstBaselineToTopHeight = height
                return
            }
            val fontMetricsInt = view.paint.fontMetricsInt
            // Font metrics top and ascent are negative offsets above the baseline, and
            // includeFontPadding decides which one marks the top of the first line.
            val top = if (view.includeFontPadding) fontMetricsInt.top else fontMetricsInt.ascent
            // Example: top is -20 and height is 30, so the top padding becomes 10. When height is
            // 20 or less, the padding would be zero or negative, so nothing is changed.
            if (height > Math.abs(top)) {
                view.setPadding(view.paddingLeft, height + top, view.paddingRight, view.paddingBottom)
            }
        }

        /**
         * Sets the bottom padding so the last baseline sits height pixels above the view's bottom
         * edge. There is no API-level branch here. A negative height throws
         * IllegalArgumentException.
         */
        @JvmStatic
        fun setLastBaselineToBottomHeight(view: TextView, height: Int) {
            if (height < 0) {
                throw IllegalArgumentException()
            }
            val fontMetricsInt = view.paint.fontMetricsInt
            // bottom and descent are positive offsets below the baseline, and includeFontPadding
            // picks which one is used.
            val bottom = if (view.includeFontPadding) fontMetricsInt.bottom else fontMetricsInt.descent
            // Example: bottom is 8 and height is 20, so the bottom padding becomes 12. A height of
            // 8 or less leaves the padding as it was.
            if (height > Math.abs(bottom)) {
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, height - bottom)
            }
        }

        /**
         * getFontMetricsInt(null) returns the font's recommended line spacing in pixels. The gap
         * between it and height becomes extra line spacing, with a multiplier of 1. A negative
         * height throws IllegalArgumentException.
         */
        @JvmStatic
        fun setLineHeight(view: TextView, height: Int) {
            if (height < 0) {
                throw IllegalArgumentException()
            }
            val fontHeight = view.paint.getFontMetricsInt(null)
            // Example: with a font spacing of 40, a height of 48 adds 8, and a height of 36 gives
            // -4, which tightens the lines. When the two match, no call is made, so spacing
            // already set on the view stays.
            if (height != fontHeight) {
                view.setLineSpacing((height - fontHeight).toFloat(), 1.0f)
            }
        }

        /**
         * Declared to return Nothing, so parseModule's catch blocks count as exits and module is
         * definitely assigned after the try.
         */
        @JvmStatic
        fun throwInstantiateGlideModuleException(moduleClass: Class<*>, e: ReflectiveOperationException): Nothing {
            throw RuntimeException("Unable to instantiate GlideModule implementation for $moduleClass", e)
        }

        /**
         * Adds to base the difference value - reference, passed through MathHelpers.scale together
         * with 1000000 and the rounding mode. The subtraction is plain Long arithmetic, which
         * wraps rather than throws when it overflows.
         */
        @JvmStatic
        fun offsetByScaledDifference(base: Long, value: Long, reference: Long, roundingMode: Int): Long {
            return base + MathHelpers.scale(value - reference, 1000000L, roundingMode)
        }

        @JvmStatic
        fun unwrapCustomSelectionActionModeCallback(callback: ActionMode.Callback?): ActionMode.Callback? {
            return TextViewCompat.unwrapCustomSelectionActionModeCallback(callback)
        }

        /**
         * Wraps the callback only on API 26 and 27. On any other level, or with a null callback,
         * the same reference comes back; on API 29, for example, the caller gets its own callback
         * unchanged.
         */
        @JvmStatic
        fun wrapCustomSelectionActionModeCallback(callback: ActionMode.Callback?, view: TextView): ActionMode.Callback? {
            val sdk = Build.VERSION.SDK_INT
            if (sdk >= 26 && sdk <= 27 && callback != null) {
                return TextViewCompat.wrapCustomSelectionActionModeCallback(view, callback)
            }
            return callback
        }

        // Finds or starts the "GmsDynamite" thread and caches its context class loader.
        @JvmStatic
        fun getThreadContextClassLoader(): ClassLoader? {
            // Holding the UiHelpers class lock keeps two callers from searching for, or starting,
            // the loader thread at the same time. It also makes checking and writing the cached
            // classLoader a single step.
            return synchronized(UiHelpers::class.java) {
                if (classLoader == null) {
                    var thread = loaderThread
                    var loader: ClassLoader? = null
                    if (thread == null) {
                        // The search starts from the main thread's group. When that group is null,
                        // the thread walk is skipped and loaderThread is recorded as null.
                        val threadGroup = Looper.getMainLooper().thread.threadGroup
                        if (threadGroup != null) {
                            // The inner lock on Void's class object orders this enumeration with
                            // any other code that takes the same lock.
                            synchronized(Void::class.java) {
                                try {
                                    // The group array is sized by activeGroupCount's estimate.
                                    // enumerate fills it with the groups it finds, nested ones
                                    // included, so a "dynamiteLoader" group at any depth below the
                                    // main group can match.
                                    val activeGroupCount = threadGroup.activeGroupCount()
                                    val groups = arrayOfNulls<ThreadGroup>(activeGroupCount)
                                    threadGroup.enumerate(groups)
                                    var group: ThreadGroup? = null
                                    for (index in 0 until activeGroupCount) {
                                        val candidate = groups[index]!!
                                        if ("dynamiteLoader" == candidate.name) {
                                            group = candidate
                                            break
                                        }
                                    }
                                    if (group == null) {
                                        // If no group matches, a new "dynamiteLoader" group is
                                        // created under the main thread's group, so later searches
                                        // find it.
                                        group = ThreadGroup(threadGroup, "dynamiteLoader")
                                    }
                                    // Threads are looked up the same way inside the chosen group,
                                    // and the first one named "GmsDynamite" is taken.
                                    val activeCount = group.activeCount()
                                    val threads = arrayOfNulls<Thread>(activeCount)
                                    group.enumerate(threads)
                                    for (index in 0 until activeCount) {
                                        val candidate = threads[index]!!
                                        if ("GmsDynamite" == candidate.name) {
                                            thread = candidate
                                            break
                                        }
                                    }
                                    if (thread == null) {
                                        // A DynamiteThread is created only when no such thread
                                        // exists. Its context class loader is cleared before
                                        // start, so the value read below is whatever the thread
                                        // holds at that moment.
                                        val created = DynamiteThread(group, "GmsDynamite")
                                        thread = created
                                        created.contextClassLoader = null
                                        created.start()
                                    }
                                } catch (e: SecurityException) {
                                    Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup " + e.message)
                                }
                            }
                        }
                        // This is written even when thread is null, which lets the next call start
                        // the search over.
                        loaderThread = thread
                    }
                    val current = thread
                    if (current != null) {
                        // The read is made under the thread's own monitor and goes through
                        // loaderThread, which at this point holds the same thread as current.
                        synchronized(current) {
                            try {
                                loader = loaderThread!!.contextClassLoader
                            } catch (e: SecurityException) {
                                Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader " + e.message)
                            }
                        }
                    }
                    // A null loader is stored as null, so the cached check above fails next time
                    // and the read is repeated.
                    classLoader = loader
                }
                classLoader
            }
        }

        /**
         * Shows one Dialog for each back-stack entry that is at least STARTED. It collects the
         * navigator's back stack and rebuilds a remembered SnapshotStateList of visible entries
         * whenever the back-stack value changes. It then hands that list and the whole stack to
         * populateVisibleList. Each visible entry gets a remembered dismiss action and content
         * lambda. Afterwards, a launched effect keyed on the transitions set and dialogsToDispose
         * runs DialogTransitionEffect.
         */
        @JvmStatic
        fun dialogHost(navigator: DialogNavigator, composer: Composer, changed: Int) {
            composer.startRestartGroup(294589392)
            // The navigator's slot bits are 4 when it changed and 2 when it did not, combined with
            // the caller's bits. Example: with changed 0 and the same navigator, dirty is 2, (2
            // and 3) equals 2, and the body is skipped if the composer allows it. A caller bit 0
            // of 1 makes dirty 3, which forces the body to run.
            val dirty = (if (composer.changed(navigator)) 4 else 2) or changed
            if ((dirty and 3) != 2 || !composer.skipping()) {
                val stateHolder = DialogHelpers.rememberStateHolder(composer)
                val backStackState = Effects.collectAsState(navigator.navigatorState().backStack, composer)
                val backStack = backStackState.value as Iterable<*>
                // In inspection mode every back-stack entry counts as visible, whatever its
                // lifecycle state.
                val inInspectionMode = composer.consume(InspectionLocals.localInspectionMode) as Boolean
                val backStackChanged = composer.changed(backStack)
                var visibleValue = composer.rememberedValue()
                val empty = Composers.empty
                // The list is rebuilt on the first composition and whenever the collected back
                // stack differs from the last one. Lifecycle states compare in order, so STARTED
                // and RESUMED entries are kept and a CREATED entry is left out.
                if (backStackChanged || visibleValue === empty) {
                    val stateList = SnapshotStateList<Any?>()
                    visibleValue = stateList
                    val list = ArrayList<Any?>()
                    for (item in backStack) {
                        val entry = item as NavBackStackEntry
                        if (inInspectionMode || entry.lifecycleRegistry.currentState.compareTo(Lifecycle.State.STARTED) >= 0) {
                            list.add(item)
                        }
                    }
                    // Entries are filtered into a plain list first and then added to the state
                    // list in one call.
                    stateList.addAll(list)
                    composer.updateRememberedValue(visibleValue)
                }
                @Suppress("UNCHECKED_CAST")
                val visibleEntries = visibleValue as SnapshotStateList<Any?>
                val currentBackStack = backStackState.value as List<*>
                // populateVisibleList gets the whole current back stack, not only the filtered
                // entries, together with the remembered visible list.
                populateVisibleList(visibleEntries, currentBackStack, composer, 0)
                val transitionsState = Effects.collectAsState(navigator.navigatorState().transitionsInProgress, composer)
                // Remembered once with no key, so the same list lives as long as this group does.
                // Both DialogEntryContent and DialogTransitionEffect receive it.
                var transitionsValue = composer.rememberedValue()
                if (transitionsValue === empty) {
                    transitionsValue = SnapshotStateList<Any?>()
                    composer.updateRememberedValue(transitionsValue)
                }
                @Suppress("UNCHECKED_CAST")
                val dialogsToDispose = transitionsValue as SnapshotStateList<Any?>
                // The dialogs sit in a replace group, so a changing number of entries does not
                // shift the slots read after the loop.
                composer.startReplaceGroup(1361037007)
                val iterator = visibleEntries.listIterator()
                while (true) {
                    val entryIterator = iterator as StateListIterator
                    if (!entryIterator.hasNext()) {
                        break
                    }
                    val entry = entryIterator.next() as NavBackStackEntry
                    val destination = entry.destination as Destination
                    // (dirty and 0xe) == 4 tests whether the navigator's slot reported a change.
                    // Either that or a new entry instance rebuilds the entry's dismiss action.
                    val navigatorChanged = (dirty and 0xe) == 4
                    val entryChanged = composer.changedInstance(entry) or navigatorChanged
                    var dismissValue = composer.rememberedValue()
                    if (entryChanged || dismissValue === empty) {
                        dismissValue = DismissAction(8, navigator, entry)
                        composer.updateRememberedValue(dismissValue)
                    }
                    val onDismiss = dismissValue as NoArgFunction
                    // The content lambda is remembered under a fixed key. It captures the entry,
                    // the navigator, the saveable state holder, dialogsToDispose and the
                    // destination.
                    val content = ComposableLambdas.rememberLambda(
                        1129586364,
                        DialogEntryContent(entry, navigator, stateHolder, dialogsToDispose, destination),
                        composer
                    )
                    // The destination's own properties configure each Dialog.
                    Dialogs.dialog(onDismiss, destination.properties, content, composer, 384)
                }
                composer.end(false)
                val transitions = transitionsState.value as Set<*>
                // The effect object is rebuilt when the collected state object or the navigator
                // changes. The effect's keys, by contrast, are the current transitions set and
                // dialogsToDispose.
                val effectChanged = composer.changed(transitionsState) or ((dirty and 0xe) == 4)
                var effectValue = composer.rememberedValue()
                if (effectChanged || effectValue === empty) {
                    effectValue = DialogTransitionEffect(transitionsState, navigator, dialogsToDispose, null)
                    composer.updateRememberedValue(effectValue)
                }
                Effects.launchedEffectWithKeys(transitions, dialogsToDispose, effectValue as TwoArgFunction, composer)
            } else {
                composer.skipToGroupEnd()
            }
            // endRestartGroup returns a scope when this group can be recomposed on its own. The
            // stored lambda calls dialogHost again with the same navigator and caller bits.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.recompose = DialogHostRestart(navigator, changed, 8)
            }
        }

        /**
         * Shows the language picker in a Dialog. The skip test uses state's slot bits the same way
         * dialogHost does. Otherwise it collects the selection, builds a dismiss action keyed on
         * state, and passes state, the selection state and the default locale's language to the
         * dialog content.
         */
        @JvmStatic
        fun languageDialog(state: LanguagePickerState, composer: Composer, changed: Int) {
            composer.startRestartGroup(1726236216)
            if ((((if (composer.changedInstance(state)) 4 else 2) or changed) and 3) == 2 && composer.skipping()) {
                composer.skipToGroupEnd()
            } else {
                val selectionState = Effects.collectAsState(state.selection, composer)
                // The locale is read on each run of the body and not remembered, so a change of
                // default locale appears on the next recomposition that is not skipped.
                val language = Locale.getDefault().language
                composer.startReplaceGroup(988868511)
                // The dismiss action is rebuilt only for a different state instance; otherwise the
                // same object reaches Dialog across recompositions.
                val stateChanged = composer.changedInstance(state)
                var dismissValue = composer.rememberedValue()
                if (stateChanged || dismissValue === Composers.empty) {
                    dismissValue = StateActions(state, 4)
                    composer.updateRememberedValue(dismissValue)
                }
                composer.end(false)
                Dialogs.dialog(
                    dismissValue as NoArgFunction,
                    DialogOptions.create(composer, false, true, true, 4),
                    ComposableLambdas.rememberLambda(-1396411647, DialogContents(state, selectionState, language, 1), composer),
                    composer,
                    432
                )
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.recompose = DialogRestarts(state, changed, 1)
            }
        }

        /**
         * Forwards content, composer and changed untouched, without opening a group of its own.
         */
        @JvmStatic
        fun saveableStateProvider(content: ComposableContent, composer: Composer, changed: Int) {
            // The saveable holder, its saver and its provider are private to foundation's
            // LazySaveableStateHolderProvider, which this hands on to.
            SaveableLocals.holderProvider(content, composer, changed)
        }

        /**
         * Draws the side menu as a Row that fills the screen. First comes a weighted, clickable
         * scrim wrapping onBackPressed. Then comes a 300 dp column holding a header row (back icon
         * and bold title), a divider and a lazy list built from three item groups. The item lists
         * are built anew on every run of the body, while the list content is remembered and
         * rebuilt only when an input it captures changes.
         */
        @JvmStatic
        fun menuDrawer(
            expanded: Boolean,
            navigation: NavController,
            onBackPressed: NoArgFunction,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(1922183278)
            // Slot bits: expanded 4 or 2, navigation 32 or 16, onBackPressed 256 or 128. The body
            // is skipped only when the masked bits equal 146, that is 2 + 16 + 128 with bit 0
            // clear: all three inputs unchanged and no forced run.
            val dirty = changed or (if (composer.changedFlag(expanded)) 4 else 2) or
                (if (composer.changedInstance(navigation)) 32 else 16) or
                (if (composer.changedInstance(onBackPressed)) 256 else 128)
            if ((dirty and 0x93) == 146 && composer.skipping()) {
                composer.skipToGroupEnd()
            } else {
                val context = composer.consume(LocalContext) as Context
                // The first string of each MenuItem is the same id openMenuItem switches on. An id
                // with no branch there falls into its empty else.
                val mainItems = ListBuilders.listOf(
                    arrayOf(
                        MenuItem("new tasting", R.string.menu_new_tasting, R.drawable.ic_menu_new_tasting),
                        MenuItem("my tastings", R.string.menu_my_tastings, R.drawable.ic_menu_my_tastings),
                        MenuItem("friends", R.string.menu_friends, R.drawable.ic_menu_friends),
                        MenuItem("settings", R.string.menu_settings, R.drawable.ic_menu_settings),
                        MenuItem("access", R.string.menu_access, R.drawable.ic_menu_access),
                        MenuItem("youtube", R.string.menu_youtube, R.drawable.ic_menu_youtube)
                    )
                )
                val guideItems = ListBuilders.listOf(
                    arrayOf(
                        MenuItem("how to", R.string.menu_how_to, R.drawable.ic_menu_how_to),
                        MenuItem("aroma", R.string.menu_aroma, R.drawable.ic_menu_aroma),
                        MenuItem("terms library", R.string.menu_terms_library, R.drawable.ic_menu_terms)
                    )
                )
                val infoItems = ListBuilders.listOf(
                    arrayOf(
                        MenuItem("about", R.string.menu_about, R.drawable.ic_menu_about),
                        MenuItem("vino", R.string.menu_vino, R.drawable.ic_menu_vino)
                    )
                )
                composer.startReplaceGroup(1432367593)
                // Remembered once with no key. The scrim's clickable receives it with a null
                // indication, so a tap on the scrim shows no press effect.
                var interactionValue = composer.rememberedValue()
                val empty = Composers.empty
                if (interactionValue === empty) {
                    interactionValue = MutableInteractionSource()
                    composer.updateRememberedValue(interactionValue)
                }
                val interactionSource = interactionValue as MutableInteractionSource
                composer.end(false)
                val modifier = ModifierRoot.instance
                // The outer row fills the screen, centres its children along the row and aligns
                // them to the top.
                val rowPolicy = RowLayout.rowMeasurePolicy(Arrangements.center, Alignments.top, composer, 6)
                val rowKeyHash = composer.compoundKeyHash
                val rowLocals = composer.currentLocals()
                val rowModifier = ModifierMaterializer.materialize(composer, Modifier.fillMaxSize())
                val nodeFactory = NodeSetters.nodeFactory
                // Every layout node in this method is emitted in the same order: start a reusable
                // node, create it when inserting or reuse the existing one, then set measure
                // policy, locals, key hash and modifier. The key hash is written only on insert or
                // when the remembered hash differs, so an unchanged node is left alone.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = NodeSetters.setMeasurePolicy
                Effects.setNodeProperty(composer, setMeasurePolicy, rowPolicy)
                val setLocals = NodeSetters.setLocals
                Effects.setNodeProperty(composer, setLocals, rowLocals)
                val setKeyHash = NodeSetters.setKeyHash
                if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                    CompositionKeys.setCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                val setModifier = NodeSetters.setModifier
                Effects.setNodeProperty(composer, setModifier, rowModifier)
                if (!(1.0f > 0.0)) {
                    val message = StringBuilder("invalid weight ").append(1.0f).append("; must be greater than zero")
                        .toString()
                    throw IllegalArgumentException(message)
                }
                // A weight of 1 is capped at Float.MAX_VALUE. Because the drawer has a fixed 300
                // dp width, the row gives the scrim whatever width remains.
                val weightModifier = LayoutWeight(if (!(1.0f > Float.MAX_VALUE)) 1.0f else Float.MAX_VALUE)
                val fillWidth = Modifier.fillMaxHeight()
                val scrimModifier = weightModifier.then(fillWidth)
                composer.startReplaceGroup(783598363)
                // Bits 7 to 9 hold onBackPressed's slot, and a value of 256 means the caller
                // passed a different function, which rebuilds the scrim's wrapper. The back icon
                // below uses the same test.
                val backPressedBits = dirty and 0x380
                val scrimChanged = backPressedBits == 256
                var scrimClickValue = composer.rememberedValue()
                if (scrimChanged || scrimClickValue === empty) {
                    scrimClickValue = InvokeActionWrapper(2, onBackPressed)
                    composer.updateRememberedValue(scrimClickValue)
                }
                val onScrimClick = scrimClickValue as NoArgFunction
                composer.end(false)
                Boxes.box(
                    scrimModifier.clickable(interactionSource, null, onClick = onScrimClick),
                    composer,
                    0
                )
                // The drawer modifier is chained from the scrim's fill-height modifier, so the
                // drawer also fills the height. It then fixes the width at 300 dp and paints the
                // surface colour, with a 1-wide divider-coloured border on a rectangle.
                val drawerWidth = fillWidth.width(300.dp)
                val surfaceColor = Palette.surface
                val rectangle = Shapes.rectangle
                val drawerBackground = drawerWidth.background(surfaceColor, rectangle)
                val borderWidth = 1f
                val dividerColor = Palette.divider
                val drawerModifier = Borders.border(drawerBackground, borderWidth, dividerColor, rectangle)
                // The drawer column stacks its children from the top, aligned to the start edge.
                val columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.top, Alignments.start, composer, 0)
                val columnKeyHash = composer.compoundKeyHash
                val columnLocals = composer.currentLocals()
                val columnModifier = ModifierMaterializer.materialize(composer, drawerModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                Effects.setNodeProperty(composer, setMeasurePolicy, columnPolicy)
                Effects.setNodeProperty(composer, setLocals, columnLocals)
                if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                    CompositionKeys.setCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                Effects.setNodeProperty(composer, setModifier, columnModifier)
                // The header row is full width and 80 dp tall, with 10 dp start padding and 20 dp
                // top padding, and its children are centred vertically.
                val headerHeight = Modifier.fillMaxWidth().height(80.dp)
                val largeSpacing = 20f
                val smallSpacing = 10f
                val headerModifier = headerHeight.padding(start = smallSpacing.dp, top = largeSpacing.dp)
                val centerVertically = Alignments.centerVertically
                val headerPolicy = RowLayout.rowMeasurePolicy(Arrangements.start, centerVertically, composer, 48)
                val headerKeyHash = composer.compoundKeyHash
                val headerLocals = composer.currentLocals()
                val headerMaterialized = ModifierMaterializer.materialize(composer, headerModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                Effects.setNodeProperty(composer, setMeasurePolicy, headerPolicy)
                Effects.setNodeProperty(composer, setLocals, headerLocals)
                if (composer.inserting || composer.rememberedValue() != headerKeyHash) {
                    CompositionKeys.setCompositeKeyHash(headerKeyHash, composer, headerKeyHash, setKeyHash)
                }
                Effects.setNodeProperty(composer, setModifier, headerMaterialized)
                composer.startReplaceGroup(-525928455)
                val closeChanged = backPressedBits == 256
                var closeClickValue = composer.rememberedValue()
                if (closeChanged || closeClickValue === empty) {
                    closeClickValue = InvokeActionWrapper(3, onBackPressed)
                    composer.updateRememberedValue(closeClickValue)
                }
                val onCloseClick = closeClickValue as NoArgFunction
                composer.end(false)
                // The back icon gets its own wrapper, so the icon and the scrim both wrap the same
                // onBackPressed passed in by the caller.
                val closeModifier = modifier.clickable(onClick = onCloseClick).padding(start = smallSpacing.dp)
                IconComposables.icon(WidgetHelpers.iconPainter(R.drawable.ic_access_plan_back, composer, 54), "", closeModifier, Palette.iconTint, composer, 3120, 0)
                Spacers.spacer(composer, modifier.width(largeSpacing.dp))
                val titleSize = WidgetHelpers.sp(24)
                val title = StringResources.stringResource(R.string.menu_title, composer)
                // A weight of 1 lets the title take the header width left after the icon and the
                // 20 dp spacer.
                val titleModifier = RowScopeImpl.weight(modifier, 1.0f)
                val titleWeight = FontWeights.bold
                Texts.text(
                    title, titleModifier, AppColors.titleColor, titleSize, titleWeight, 0L, null, 0L, 0, false, 0, 0,
                    null, composer, 200064, 0, 131024
                )
                // end(true) closes the header row node. The two end(true) calls at the bottom
                // close the drawer column and then the outer row, in reverse order of opening.
                composer.end(true)
                DividerComposables.divider(modifier.padding(bottom = largeSpacing.dp), dividerColor, borderWidth, 0.0f, composer, 438, 8)
                // Items in the lazy list are spaced 10 apart, the same value used for the header's
                // start padding.
                val spacing = SpacedArrangement(smallSpacing)
                composer.startReplaceGroup(1525705349)
                // The list content is rebuilt when any of the three item lists, the navigation
                // controller, the context or expanded (slot bits 0xe equal to 4) changes. All six
                // are captured in ListContent.
                val listChanged = composer.changed(mainItems) or composer.changedInstance(navigation) or
                    composer.changedInstance(context) or composer.changed(guideItems) or composer.changed(infoItems) or
                    ((dirty and 0xe) == 4)
                var listContentValue = composer.rememberedValue()
                if (listChanged || listContentValue === empty) {
                    listContentValue = ListContent(mainItems, guideItems, infoItems, navigation, context, expanded)
                    composer.updateRememberedValue(listContentValue)
                }
                val listContent = listContentValue as OneArgFunction
                composer.end(false)
                SharedHelpers.lazyColumn(24582, 238, spacing, null, null, composer, null, modifier, listContent, null, false)
                composer.end(true)
                composer.end(true)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart lambda keeps the original caller bits, so a restart begins from the
                // same change information.
                scope.recompose = MenuRestart(expanded, navigation, onBackPressed, changed)
            }
        }

        /**
         * Registers, for every back-stack entry, a disposable effect keyed on that entry's
         * lifecycle registry, running a LifecycleObserverEffect that holds the entry,
         * visibleEntries and the inspection flag. A skip needs both list arguments unchanged:
         * visibleEntries 4 or 2 and backStack 32 or 16, under mask 0x13. That makes 2 + 16 = 18,
         * with bit 0 clear.
         */
        @JvmStatic
        fun populateVisibleList(visibleEntries: SnapshotStateList<Any?>, backStack: List<*>, composer: Composer, changed: Int) {
            composer.startRestartGroup(1537894851)
            if ((((if (composer.changedInstance(visibleEntries)) 4 else 2) or changed or
                    (if (composer.changedInstance(backStack)) 32 else 16)) and 0x13) == 18 && composer.skipping()
            ) {
                composer.skipToGroupEnd()
            } else {
                val inInspectionMode = composer.consume(InspectionLocals.localInspectionMode) as Boolean
                for (item in backStack) {
                    val entry = item as NavBackStackEntry
                    val lifecycle = entry.lifecycleRegistry
                    // The effect object for an entry is rebuilt when the inspection flag, the
                    // visible list or the entry instance changes; otherwise the remembered one is
                    // reused.
                    val effectChanged = composer.changedFlag(inInspectionMode) or composer.changedInstance(visibleEntries) or
                        composer.changedInstance(entry)
                    var effectValue = composer.rememberedValue()
                    if (effectChanged || effectValue === Composers.empty) {
                        effectValue = LifecycleObserverEffect(entry, visibleEntries, inInspectionMode)
                        composer.updateRememberedValue(effectValue)
                    }
                    Effects.disposableEffect(lifecycle, effectValue as OneArgFunction, composer)
                }
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart lambda carries both lists and the original caller bits.
                scope.recompose = ComposableLambdaGroup(visibleEntries, backStack, changed, 9)
            }
        }

        /**
         * Builds the sign-in screen and the dialogs the SignInViewModel can raise. It gets the
         * view model from the current ViewModelStoreOwner, collects its flows and launches two
         * effects, one built from startSignIn and one from signInWithGoogleEmail. It then lays out
         * a column with a top bar, a bordered card holding a faded backdrop and a lazy list, and a
         * bottom bar. After the column, each dialog sits in its own replace group and is shown
         * only while its flag is true.
         */
        @JvmStatic
        fun signInScreen(
            navigation: NavController,
            startSignIn: Boolean?,
            signInWithGoogle: NoArgFunction,
            signInWithGoogleEmail: EventFlow,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            composer.startRestartGroup(-2074158587)
            var dirty = changed or (if (composer.changedInstance(navigation)) 4 else 2)
            // Bit 2 of defaults means the caller left startSignIn at its default. In that case its
            // slot is marked 0x30 and the body replaces the value with null. When the caller gave
            // no slot bits for it (changed and 0x30 equal 0), the value is compared here instead.
            val startSignInDefault = defaults and 2
            var startValue: Boolean?
            if (startSignInDefault != 0) {
                dirty = dirty or 0x30
                startValue = startSignIn
            } else if ((changed and 0x30) == 0) {
                startValue = startSignIn
                dirty = dirty or (if (composer.changed(startSignIn)) 32 else 16)
            } else {
                startValue = startSignIn
            }
            // The skip mask 0x493 covers bit 0 and the low bit of each of the four slots. 1170 is
            // 2 + 16 + 128 + 1024: all four inputs unchanged and no forced run. A default
            // startSignIn sets 0x30, which includes 16, so it does not block a skip.
            val dirtyAll = dirty or (if (composer.changedInstance(signInWithGoogle)) 256 else 128) or
                (if (composer.changedInstance(signInWithGoogleEmail)) 2048 else 1024)
            if ((dirtyAll and 0x493) == 1170 && composer.skipping()) {
                composer.skipToGroupEnd()
            } else {
                if (startSignInDefault != 0) {
                    startValue = null
                }
                val context = composer.consume(LocalContext) as Context
                composer.startReplaceableGroup(1729797275)
                val owner = OwnerLocals.currentOwner(composer)
                // A missing owner throws IllegalStateException; no view model is created in that
                // case.
                if (owner == null) {
                    throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                }
                // Creation extras come from the owner when it supplies defaults, otherwise from an
                // empty set.
                val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else DefaultExtras.empty
                val model = ViewModels.viewModel(SignInViewModel::class, owner, extras, composer)
                composer.end(false)
                val viewModel = model as SignInViewModel
                val failState = Effects.collectAsState(viewModel.failFlow, composer)
                val primaryFailState = Effects.collectAsState(viewModel.primaryFailFlow, composer)
                val secondaryFailState = Effects.collectAsState(viewModel.secondaryFailFlow, composer)
                val tertiaryFailState = Effects.collectAsState(viewModel.tertiaryFailFlow, composer)
                val quaternaryFailState = Effects.collectAsState(viewModel.quaternaryFailFlow, composer)
                val failDialogState = Effects.collectAsState(viewModel.failDialogFlow, composer)
                val accountDialogState = Effects.collectAsState(viewModel.accountDialogFlow, composer)
                val unit = UnitValue.instance
                composer.startReplaceGroup(1054299702)
                // (dirtyAll and 0x70) == 32 means startSignIn changed. Either that or a new view
                // model instance rebuilds the effect object, which is launched with the unit value
                // as its only key.
                val startChanged = ((dirtyAll and 0x70) == 32) or composer.changedInstance(viewModel)
                var startEffectValue = composer.rememberedValue()
                val empty = Composers.empty
                if (startChanged || startEffectValue === empty) {
                    startEffectValue = SignInInitEffect(viewModel, startValue, null)
                    composer.updateRememberedValue(startEffectValue)
                }
                val startEffect = startEffectValue as TwoArgFunction
                composer.end(false)
                Effects.launchedEffect(composer, startEffect, unit)
                composer.startReplaceGroup(1054303823)
                // This effect object is rebuilt for a new event flow or a new view model instance
                // and is launched under the same unit key.
                val emailChanged = composer.changedInstance(signInWithGoogleEmail) or composer.changedInstance(viewModel)
                var emailEffectValue = composer.rememberedValue()
                if (emailChanged || emailEffectValue === empty) {
                    emailEffectValue = GoogleEmailEffect(signInWithGoogleEmail, viewModel, null)
                    composer.updateRememberedValue(emailEffectValue)
                }
                val emailEffect = emailEffectValue as TwoArgFunction
                composer.end(false)
                Effects.launchedEffect(composer, emailEffect, unit)
                val modifier = ModifierRoot.instance
                val surfaceColor = Palette.surface
                val rectangle = Shapes.rectangle
                val fillMaxSize = Modifier.fillMaxSize()
                val background = fillMaxSize.background(surfaceColor, rectangle)
                // The column fills the screen on the surface colour and centres its children both
                // ways.
                val columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.center, Alignments.centerHorizontally, composer, 54)
                val columnKeyHash = composer.compoundKeyHash
                val columnLocals = composer.currentLocals()
                val columnModifier = ModifierMaterializer.materialize(composer, background)
                val nodeFactory = NodeSetters.nodeFactory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = NodeSetters.setMeasurePolicy
                Effects.setNodeProperty(composer, setMeasurePolicy, columnPolicy)
                val setLocals = NodeSetters.setLocals
                Effects.setNodeProperty(composer, setLocals, columnLocals)
                val setKeyHash = NodeSetters.setKeyHash
                if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                    CompositionKeys.setCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                val setModifier = NodeSetters.setModifier
                Effects.setNodeProperty(composer, setModifier, columnModifier)
                val title = StringResources.stringResource(R.string.signin_title, composer)
                val iconId: Int? = R.drawable.ic_access_plan_back
                composer.startReplaceGroup(94858463)
                val navigationChanged = composer.changedInstance(navigation)
                var backValue = composer.rememberedValue()
                if (navigationChanged || backValue === empty) {
                    // The top bar's back action wraps the navigation controller and is rebuilt
                    // only for a new controller. Its other action is a no-op remembered once.
                    backValue = NavigationActions(navigation, 25)
                    composer.updateRememberedValue(backValue)
                }
                val onBack = backValue as NoArgFunction
                composer.end(false)
                composer.startReplaceGroup(94860882)
                var noOpValue = composer.rememberedValue()
                if (noOpValue === empty) {
                    noOpValue = NoOpAction(1)
                    composer.updateRememberedValue(noOpValue)
                }
                val onAction = noOpValue as NoArgFunction
                composer.end(false)
                SignInComponents.topBar(title, iconId, null, onBack, onAction, composer, 24624, 4)
                if (!(1.0f > 0.0)) {
                    throw IllegalArgumentException("invalid weight 1.0; must be greater than zero".toString())
                }
                // A weight of 1 lets the card take the column height left after the top and bottom
                // bars. It gets a rounded background with radius 8 and a 1-wide outline border of
                // the same shape.
                val element = LayoutWeight(1.0f)
                val weighted = Modifier.fillMaxWidth().then(element)
                val cornerRadius = 8f
                val cardModifier = Borders.border(
                    weighted.background(surfaceColor, RoundedShapes.rounded(cornerRadius)),
                    1f,
                    Palette.outline,
                    RoundedShapes.rounded(cornerRadius)
                )
                val boxPolicy = Boxes.boxMeasurePolicy(Alignments.topStart, false)
                val boxKeyHash = composer.compoundKeyHash
                val boxLocals = composer.currentLocals()
                val boxModifier = ModifierMaterializer.materialize(composer, cardModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                Effects.setNodeProperty(composer, setMeasurePolicy, boxPolicy)
                Effects.setNodeProperty(composer, setLocals, boxLocals)
                if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                    CompositionKeys.setCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
                }
                Effects.setNodeProperty(composer, setModifier, boxModifier)
                // The backdrop is emitted before the list inside the box, so the list draws over
                // the image. The image is 600 dp wide, at alpha 0.2, with 20 dp horizontal
                // padding.
                val painter = PainterResources.painterResource(R.drawable.signin_backdrop, composer, 6)
                val scale = ContentScales.imageScale
                val imageWidth = 600f
                val imageModifier = modifier.width(imageWidth.dp).graphicsLayer(alpha = 0.2f)
                val padding = 20f
                ImageComposables.image(painter, null, imageModifier.padding(horizontal = padding.dp), null, scale, 0.0f, composer, 25008, 104)
                // The list matches the image's 600 dp width, fills the card and is padded 20 dp
                // horizontally and 40 dp vertically.
                val listModifier = modifier.width(imageWidth.dp).then(fillMaxSize).padding(padding.dp, 40.dp)
                val top = Arrangements.top
                composer.startReplaceGroup(-2104116682)
                // The list content is rebuilt for a new view model, navigation controller or
                // context; all three are captured in TastingSyncLambda.
                val listChanged = composer.changedInstance(viewModel) or composer.changedInstance(navigation) or
                    composer.changedInstance(context)
                var listContentValue = composer.rememberedValue()
                if (listChanged || listContentValue === empty) {
                    listContentValue = TastingSyncLambda(viewModel, navigation, context, 6)
                    composer.updateRememberedValue(listContentValue)
                }
                val listContent = listContentValue as OneArgFunction
                composer.end(false)
                SharedHelpers.lazyColumn(24582, 238, top, null, null, composer, null, listModifier, listContent, null, false)
                composer.end(true)
                // The bottom bar receives navigation's own slot bits (dirtyAll and 0xe), so it can
                // make its skip decision from the same information.
                ImageComposables.bottomBar(navigation, composer, dirtyAll and 0xe)
                composer.end(true)
                // Each conditional dialog below has its own replace group, so turning one flag on
                // or off does not move the slots of the others.
                composer.startReplaceGroup(1054466305)
                if (viewModel.googleSignInVisible.value as Boolean) {
                    // (dirtyAll shr 3) and 0x70 moves signInWithGoogle's bits from bits 7 to 9
                    // down to bits 4 to 6, the slot of the callee's second argument. For example,
                    // an unchanged function gives 128, which shifts to 16.
                    SignInDialogs.googleSignInDialog(viewModel, signInWithGoogle, composer, (dirtyAll shr 3) and 0x70)
                }
                composer.end(false)
                composer.startReplaceGroup(1054471103)
                if (viewModel.googleOptionsVisible.value as Boolean) {
                    SignInComponents.googleOptionsSheet(viewModel, signInWithGoogle, composer, (dirtyAll shr 3) and 0x70)
                }
                composer.end(false)
                composer.startReplaceGroup(1054475788)
                if (viewModel.successVisible.value as Boolean) {
                    composer.startReplaceGroup(1054477709)
                    val modelChanged = composer.changedInstance(viewModel)
                    var refValue = composer.rememberedValue()
                    if (modelChanged || refValue === empty) {
                        // A bound reference to successfulContinue on the view model, remembered
                        // and rebuilt only for a new view model instance.
                        refValue = ViewModelFunctionRef(0, viewModel, SignInViewModel::class.java, "successfulContinue", "successfulContinue()V", 0, 16)
                        composer.updateRememberedValue(refValue)
                    }
                    val ref = refValue as FunctionReference
                    composer.end(false)
                    DialogHelpers.successDialog(ref as NoArgFunction, composer, 0)
                }
                composer.end(false)
                composer.startReplaceGroup(1054478870)
                if (viewModel.infoVisible.value as Boolean) {
                    SharedHelpers.infoDialog(viewModel, composer, 0)
                }
                composer.end(false)
                composer.startReplaceGroup(1054481504)
                // The failure dialog receives the four flags read from their collected states on
                // this run, plus a bound reference to failContinue.
                if (failDialogState.value as Boolean) {
                    composer.startReplaceGroup(1054483143)
                    val modelChanged = composer.changedInstance(viewModel)
                    var refValue = composer.rememberedValue()
                    if (modelChanged || refValue === empty) {
                        refValue = ViewModelFunctionRef(0, viewModel, SignInViewModel::class.java, "failContinue", "failContinue()V", 0, 17)
                        composer.updateRememberedValue(refValue)
                    }
                    val ref = refValue as FunctionReference
                    composer.end(false)
                    ComposeHelpers.failureDialog(
                        ref as NoArgFunction,
                        primaryFailState.value as Boolean,
                        secondaryFailState.value as Boolean,
                        tertiaryFailState.value as Boolean,
                        quaternaryFailState.value as Boolean,
                        composer,
                        0
                    )
                }
                composer.end(false)
                composer.startReplaceGroup(1054490389)
                // Visibility and message are read from the view model's state holders. The message
                // is cast to a nullable String, so a null message reaches the dialog as null.
                val errorVisible = viewModel.errorVisible
                val errorShown = errorVisible.value as Boolean
                val errorMessage = viewModel.errorMessage
                if (errorShown) {
                    composer.startReplaceGroup(1054492679)
                    val modelChanged = composer.changedInstance(viewModel)
                    var refValue = composer.rememberedValue()
                    if (modelChanged || refValue === empty) {
                        refValue = ViewModelFunctionRef(0, viewModel, SignInViewModel::class.java, "failContinue", "failContinue()V", 0, 18)
                        composer.updateRememberedValue(refValue)
                    }
                    val ref = refValue as FunctionReference
                    composer.end(false)
                    MessageDialogs.messageDialog(R.string.signin_error_title, 6, composer, ref as NoArgFunction, errorMessage.value as String?)
                }
                composer.end(false)
                composer.startReplaceGroup(1054494805)
                if (errorVisible.value as Boolean) {
                    composer.startReplaceGroup(1054497095)
                    val modelChanged = composer.changedInstance(viewModel)
                    var refValue = composer.rememberedValue()
                    if (modelChanged || refValue === empty) {
                        refValue = ViewModelFunctionRef(0, viewModel, SignInViewModel::class.java, "failContinue", "failContinue()V", 0, 19)
                        composer.updateRememberedValue(refValue)
                    }
                    val ref = refValue as FunctionReference
                    composer.end(false)
                    MessageDialogs.messageDialog(R.string.signin_error_title, 6, composer, ref as NoArgFunction, errorMessage.value as String?)
                }
                composer.end(false)
                composer.startReplaceGroup(1054499256)
                // This dialog shows fixed resource text rather than the view model's message, and
                // its callback is failContinue, as for the error dialogs.
                if (viewModel.messageVisible.value as Boolean) {
                    composer.startReplaceGroup(1054501671)
                    val modelChanged = composer.changedInstance(viewModel)
                    var refValue = composer.rememberedValue()
                    if (modelChanged || refValue === empty) {
                        refValue = ViewModelFunctionRef(0, viewModel, SignInViewModel::class.java, "failContinue", "failContinue()V", 0, 20)
                        composer.updateRememberedValue(refValue)
                    }
                    val ref = refValue as FunctionReference
                    composer.end(false)
                    MessageDialogs.messageDialog(R.string.signin_message_title, 6, composer, ref as NoArgFunction, StringResources.stringResource(R.string.signin_message_text, composer))
                }
                composer.end(false)
                composer.startReplaceGroup(1054504686)
                if (accountDialogState.value as Boolean) {
                    SignInDialogs.accountDialog(viewModel, composer, 0)
                }
                composer.end(false)
                composer.startReplaceGroup(1054507035)
                if (viewModel.scoringVisible.value as Boolean) {
                    // The score may be any Number, and toInt truncates it, so a value of 7.9 is
                    // passed as 7.
                    val score = (viewModel.scoringValue.value as Number).toInt()
                    composer.startReplaceGroup(1054509802)
                    val modelChanged = composer.changedInstance(viewModel)
                    var scoreCallbackValue = composer.rememberedValue()
                    if (modelChanged || scoreCallbackValue === empty) {
                        // The score callback and the two actions are remembered separately, and
                        // each is rebuilt only for a new view model instance.
                        scoreCallbackValue = AuthStateHandler(viewModel, 6)
                        composer.updateRememberedValue(scoreCallbackValue)
                    }
                    val onScore = scoreCallbackValue as OneArgFunction
                    composer.end(false)
                    composer.startReplaceGroup(1054511431)
                    val closeChanged = composer.changedInstance(viewModel)
                    var closeValue = composer.rememberedValue()
                    if (closeChanged || closeValue === empty) {
                        closeValue = ViewModelFunctionRef(0, viewModel, SignInViewModel::class.java, "closeScoring", "closeScoring()V", 0, 14)
                        composer.updateRememberedValue(closeValue)
                    }
                    val closeRef = closeValue as FunctionReference
                    composer.end(false)
                    val onClose = closeRef as NoArgFunction
                    composer.startReplaceGroup(1054513043)
                    val actionChanged = composer.changedInstance(viewModel)
                    var actionValue = composer.rememberedValue()
                    if (actionChanged || actionValue === empty) {
                        actionValue = AuthActionRunner(viewModel, 26)
                        composer.updateRememberedValue(actionValue)
                    }
                    val onAction2 = actionValue as NoArgFunction
                    composer.end(false)
                    WidgetHelpers.scoringDialog(score, onScore, onClose, onAction2, composer, 0)
                }
                composer.end(false)
                composer.startReplaceGroup(1054514556)
                if (viewModel.confirmVisible.value as Boolean) {
                    composer.startReplaceGroup(1054515796)
                    val modelChanged = composer.changedInstance(viewModel)
                    var confirmValue = composer.rememberedValue()
                    if (modelChanged || confirmValue === empty) {
                        confirmValue = AuthActionRunner(viewModel, 27)
                        composer.updateRememberedValue(confirmValue)
                    }
                    val onConfirm = confirmValue as NoArgFunction
                    composer.end(false)
                    ViewModels.confirmDialog(onConfirm, composer, 0)
                }
                composer.end(false)
                composer.startReplaceGroup(1054517182)
                if (viewModel.sessionVisible.value as Boolean) {
                    SharedComposables.GuestSessionDialog(viewModel, composer, 0)
                }
                composer.end(false)
                composer.startReplaceGroup(1054519854)
                // The generic error dialog is left out while the failure dialog's flag is set, so
                // the two are never emitted together.
                if (failState.value as Boolean && !(failDialogState.value as Boolean)) {
                    composer.startReplaceGroup(1054521124)
                    val modelChanged = composer.changedInstance(viewModel)
                    var refValue = composer.rememberedValue()
                    if (modelChanged || refValue === empty) {
                        refValue = ViewModelFunctionRef(0, viewModel, SignInViewModel::class.java, "closeFail", "closeFail()V", 0, 15)
                        composer.updateRememberedValue(refValue)
                    }
                    val ref = refValue as FunctionReference
                    composer.end(false)
                    SharedComposables.ErrorDialog(ref as NoArgFunction, composer, 0)
                }
                composer.end(false)
                // The loading indicator has no replace group of its own and is emitted last.
                if (viewModel.loadingVisible.value as Boolean) {
                    ProgressIndicators.loading(0, composer)
                }
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart lambda stores startValue (null when the default was used) along with
                // the original changed and defaults, so a restart repeats the same default
                // handling.
                scope.recompose = SignInRestart(navigation, startValue, signInWithGoogle, signInWithGoogleEmail, changed, defaults)
            }
        }

        /**
         * Emits one layout node with FixedMeasurePolicy and the given modifier, then runs content
         * inside it. Only the modifier is compared here (4 or 2); content's slot bits come from
         * the caller. Under mask 0x13, a skip therefore needs 2 + 16 = 18 with bit 0 clear.
         */
        @JvmStatic
        fun contentBox(modifier: Modifier, content: ComposableContent, composer: Composer, changed: Int) {
            composer.startRestartGroup(-2105228848)
            if ((((if (composer.changed(modifier)) 4 else 2) or changed) and 0x13) == 18 && composer.skipping()) {
                composer.skipToGroupEnd()
            } else {
                val policy = FixedMeasurePolicy.instance
                val keyHash = composer.compoundKeyHash
                val locals = composer.currentLocals()
                val materialized = ModifierMaterializer.materialize(composer, modifier)
                val nodeFactory = NodeSetters.nodeFactory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                Effects.setNodeProperty(composer, NodeSetters.setMeasurePolicy, policy)
                Effects.setNodeProperty(composer, NodeSetters.setLocals, locals)
                val setKeyHash = NodeSetters.setKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    CompositionKeys.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                Effects.setNodeProperty(composer, NodeSetters.setModifier, materialized)
                // content runs between the node's start and its end(true), so whatever it emits
                // becomes that node's children.
                content.invoke(composer, 6)
                composer.end(true)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.recompose = ComposableLambdaGroup(modifier, content, changed, 5)
            }
        }

        // Packs two floats into one long, the first in the high 32 bits.
        @JvmStatic
        fun packFloats(first: Float, second: Float): Long {
            // Example: 1.0f has bits 0x3F800000 and 2.0f has 0x40000000, giving
            // 0x3F80000040000000. The mask on the second value matters for negatives: the bits of
            // -1.0f, 0xBF800000, sign-extend to 0xFFFFFFFFBF800000 as a Long and would otherwise
            // overwrite the high half.
            val high = first.toRawBits().toLong()
            return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        /**
         * Shows the purchase dialog, skipping under the two-slot rule: onDismiss 4 or 2 and
         * launchBillingFlow 32 or 16, masked with 0x13 and compared with 18. The dismiss wrapper
         * is rebuilt only when onDismiss changed, and the dialog body receives both callbacks.
         */
        @JvmStatic
        fun purchaseDialog(onDismiss: NoArgFunction, launchBillingFlow: OneArgFunction, composer: Composer, changed: Int) {
            composer.startRestartGroup(1982032176)
            val dirty = (if (composer.changedInstance(onDismiss)) 4 else 2) or changed or
                (if (composer.changedInstance(launchBillingFlow)) 32 else 16)
            if ((dirty and 0x13) == 18 && composer.skipping()) {
                composer.skipToGroupEnd()
            } else {
                composer.startReplaceGroup(1057766621)
                val dismissChanged = (dirty and 0xe) == 4
                var dismissValue = composer.rememberedValue()
                if (dismissChanged || dismissValue === Composers.empty) {
                    dismissValue = InvokeActionWrapper(21, onDismiss)
                    composer.updateRememberedValue(dismissValue)
                }
                composer.end(false)
                Dialogs.dialog(
                    dismissValue as NoArgFunction,
                    DialogOptions.create(composer, false, false, false, 4),
                    ComposableLambdas.rememberLambda(-1241403271, DialogBodies(4, onDismiss, launchBillingFlow), composer),
                    composer,
                    432
                )
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.recompose = DialogRestart(onDismiss, launchBillingFlow, changed, 4)
            }
        }

        /**
         * Maps a menu id to a navigation route. "review" instead opens a view Intent through
         * ContextCompat with no options bundle. Any other id, an empty one included, falls into
         * the empty else and does nothing.
         */
        @JvmStatic
        fun openMenuItem(navigation: NavController, context: Context, id: String) {
            when (id) {
                "access" -> NavController.navigate(navigation, "access_plan")
                "how to" -> NavController.navigate(navigation, "how_to")
                "youtube" -> NavController.navigate(navigation, "intro_screen")
                "review" -> ContextCompat.startActivity(
                    context,
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.bravavex.mibetra")
                    ),
                    null
                )
                "friends" -> NavController.navigate(navigation, "friends_tasting")
                "new tasting" -> NavController.navigate(navigation, "main/startNewTasting")
                "vino" -> NavController.navigate(navigation, "more_apps")
                "about" -> NavController.navigate(navigation, "about_us")
                "aroma" -> NavController.navigate(navigation, "aroma")
                "terms library" -> NavController.navigate(navigation, "glossary")
                "my tastings" -> NavController.navigate(navigation, "my_tastings")
                "settings" -> NavController.navigate(navigation, "settings")
                else -> {}
            }
        }

        /**
         * CallbackToFutureAdapter calls the lambda immediately, so the completion listener is
         * registered on the job before the future is returned. The listener receives both the
         * completer and the job, and the returned string serves only as the future's debug tag.
         */
        @JvmStatic
        fun asListenableFuture(job: DeferredJob): ListenableFuture<Any?> {
            // The completer and its future are concurrent-futures' own; a listener that throws on
            // registration fails the future instead of the call.
            return CallbackToFutureAdapter.getFuture<Any?> { completer ->
                job.invokeOnCompletion(CompletionListener(20, completer, job))
                "Deferred.asListenableFuture"
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun copyStream(input: InputStream, output: ByteArrayOutputStream) {
            // Copies in 8192-byte chunks; with full reads, 20000 bytes are written as 8192, 8192
            // and 3616.
            val buffer = ByteArray(8192)
            var read = input.read(buffer)
            // read returns -1 at the end of the stream, which ends the loop, while a read of 0
            // writes nothing and reads again. Neither stream is closed here, and an IOException
            // from the input propagates to the caller.
            while (read >= 0) {
                output.write(buffer, 0, read)
                read = input.read(buffer)
            }
        }

        /**
         * Rebuilds a Facebook access token from its JSON form. A missing required key throws
         * JSONException from the get call. A source name that matches no AccessTokenSource
         * constant throws IllegalArgumentException from valueOf.
         */
        @JvmStatic
        fun createTokenFromJson(json: JSONObject): LoginToken {
            // Version 1 or below passes and version 2 throws FacebookException; a missing version
            // key throws JSONException instead.
            if (json.getInt("version") > 1) {
                throw FacebookException("Unknown AccessToken serialization format.")
            }
            val token = json.getString("token")
            val expiresAt = Date(json.getLong("expires_at"))
            val permissions = json.getJSONArray("permissions")
            val declinedPermissions = json.getJSONArray("declined_permissions")
            // expired_permissions is optional, and when it is absent the token gets an empty list.
            val expiredPermissions = json.optJSONArray("expired_permissions")
            val lastRefresh = Date(json.getLong("last_refresh"))
            val sourceName = json.getString("source")
            val source = AccessTokenSource.valueOf(sourceName)
            val applicationId = json.getString("application_id")
            val userId = json.getString("user_id")
            // A missing data-access expiry defaults to 0, the start of the epoch, and a missing
            // graph domain defaults to null.
            val dataAccessExpiration = Date(json.optLong("data_access_expiration_time", 0L))
            val graphDomain = json.optString("graph_domain", null)
            LoginToken.creator
            val permissionList = Utility.toStringList(permissions)
            val declinedList = Utility.toStringList(declinedPermissions)
            val expiredList = if (expiredPermissions == null) ArrayList<String>() else Utility.toStringList(expiredPermissions)
            return LoginToken(
                token, applicationId, userId, permissionList, declinedList, expiredList, source, expiresAt,
                lastRefresh, dataAccessExpiration, graphDomain
            )
        }

        // Halves both floats packed in the value.
        @JvmStatic
        fun halve(packed: Long): Long {
            // Example: 0x3F80000040000000, which holds 1.0f and 2.0f, becomes 0.5f and 1.0f,
            // packed as 0x3F0000003F800000. The high half is recovered with shr 32 and toInt and
            // the low half by masking, and both are repacked the same way as in packFloats.
            val first = Float.fromBits((packed shr 32).toInt()) / 2.0f
            val second = Float.fromBits((packed and 0xffffffffL).toInt()) / 2.0f
            val high = first.toRawBits().toLong()
            return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        @JvmStatic
        fun getCurrentToken(): LoginToken? {
            // Reads the current token from the shared AccessTokenManager instance; the result is
            // nullable.
            return AccessTokenManager.shared.getInstance().currentToken
        }

        /**
         * Loads a drawable for targetContext. While useCompatDrawables is true, it goes through
         * SharedHelpers.loadDrawable, wrapping targetContext in a ThemedContext when a theme is
         * given. NoClassDefFoundError turns that path off for all later calls, and
         * Resources.NotFoundException simply falls through; both then end at
         * Resources.getDrawable. ourContext is used only to compare package names.
         */
        @JvmStatic
        fun getDrawable(ourContext: Context, targetContext: Context, id: Int, theme: Resources.Theme?): Drawable? {
            try {
                if (useCompatDrawables) {
                    val themedContext: Context
                    if (theme != null) {
                        val wrapper = ThemedContext(targetContext)
                        themedContext = wrapper
                        wrapper.customTheme = theme
                    } else {
                        themedContext = targetContext
                    }
                    return SharedHelpers.loadDrawable(themedContext, id)
                }
            } catch (e: NoClassDefFoundError) {
                useCompatDrawables = false
            } catch (e: IllegalStateException) {
                // In the same package the IllegalStateException is rethrown. For another package,
                // the drawable is loaded through ContextCompat instead.
                if (ourContext.packageName == targetContext.packageName) {
                    throw e
                }
                return ContextCompat.getDrawable(targetContext, id)
            } catch (e: Resources.NotFoundException) {
            }
            // The fallback uses the given theme, or the target's own theme when none is given. The
            // fallback call itself throws Resources.NotFoundException for an id the target does
            // not have.
            val resolvedTheme = theme ?: targetContext.theme
            val resources = targetContext.resources
            ResourcesHelper.typedValueCache
            return resources.getDrawable(id, resolvedTheme)
        }

        /**
         * Builds PrecomputedTextCompat parameters that match the TextView. API 28 and up copy the
         * view's own parameters. Older levels copy its paint, so the parameters never share a
         * TextPaint with the view, and take the break strategy and hyphenation frequency from the
         * view. The direction heuristic is chosen below.
         */
        @JvmStatic
        fun getTextMetricsParams(textView: TextView): Params {
            val sdk = Build.VERSION.SDK_INT
            if (sdk >= 28) {
                return Params(textView.textMetricsParams)
            }
            val paint = TextPaint(textView.paint)
            var heuristic: TextDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR
            val breakStrategy = textView.breakStrategy
            val hyphenationFrequency = textView.hyphenationFrequency
            // Password text is always laid out left to right, whatever the view's direction
            // settings.
            if (textView.transformationMethod is PasswordTransformationMethod) {
                heuristic = TextDirectionHeuristics.LTR
            } else {
                if (sdk >= 28 && (textView.inputType and 0xf) == 3) {
                    val directionality = Character.getDirectionality(
                        DecimalFormatSymbols.getInstance(textView.textLocale).digitStrings[0].codePointAt(0)
                    )
                    heuristic = if (directionality.toInt() != 1 && directionality.toInt() != 2) {
                        TextDirectionHeuristics.LTR
                    } else {
                        TextDirectionHeuristics.RTL
                    }
                } else {
                    val rightToLeft = textView.layoutDirection == 1
                    // The cases are View's TEXT_DIRECTION constants: 2 any-RTL, 3 LTR, 4 RTL, 5
                    // locale, 6 first-strong LTR (which keeps the default) and 7 first-strong RTL.
                    // Any other value, such as inherit or first-strong, uses first-strong RTL when
                    // layoutDirection is 1 (RTL) and first-strong LTR otherwise.
                    when (textView.textDirection) {
                        2 -> heuristic = TextDirectionHeuristics.ANYRTL_LTR
                        3 -> heuristic = TextDirectionHeuristics.LTR
                        4 -> heuristic = TextDirectionHeuristics.RTL
                        5 -> heuristic = TextDirectionHeuristics.LOCALE
                        6 -> {}
                        7 -> heuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL
                        else -> if (rightToLeft) {
                            heuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL
                        }
                    }
                }
            }
            return Params.Builder(paint).setTextDirection(heuristic).setBreakStrategy(breakStrategy).setHyphenationFrequency(hyphenationFrequency).build()
        }

        /**
         * True when a current token exists and the clock has not passed its expiry. At the exact
         * expiry instant Date.after is false, so the token still counts as active.
         */
        @JvmStatic
        fun isCurrentTokenActive(): Boolean {
            val token = AccessTokenManager.shared.getInstance().currentToken
            return token != null && !Date().after(token.expires)
        }

        @JvmStatic
        fun onCreateInputConnection(connection: InputConnection?, info: EditorInfo, view: TextView) {
            if (connection != null && info.hintText == null) {
                // Walks up to the outermost view parent.
                var parent: ViewParent? = view.parent
                while (parent is View) {
                    parent = parent.parent
                }
            }
        }
    }
}

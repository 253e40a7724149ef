/*
 * Checks that app classes sitting on library call paths give each library the answer it expects.
 * Each test calls the app class as that library does: Room's withTransaction, ViewModelProvider,
 * Glide's parser list, the Facebook SDK's name check, a Compose tree, Firestore OrderBy lists and
 * RxJavaPlugins. Only the two Compose tests depend on the rule chain. componentActivityRule
 * registers ComponentActivity with the package manager before the compose rule launches it, so the
 * outer rule must run first. Every other test builds its own database, views, futures or thread
 * handler and undoes what it changes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package libdata

import android.app.Application
import android.content.ComponentName
import android.os.Binder
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import app.mibetra.ui.UiHelpers
import app.tasting2.reportUncaughtError
import io.reactivex.plugins.RxJavaPlugins
import java.io.IOException
import android.view.KeyEvent as NativeKeyEvent
import androidx.activity.ComponentActivity
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.TextDelegate
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentRecomposeScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performKeyPress
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.account.ui.LocalizedNameComparator
import app.account.ui.QueryOrderComparator
import com.google.firebase.firestore.core.OrderBy
import com.google.firebase.firestore.model.Document
import com.google.firebase.firestore.model.DocumentKey
import com.google.firebase.firestore.model.FieldPath
import com.google.firebase.firestore.model.ObjectValue
import com.google.firestore.v1.Value
import app.wine.ui.KeyInputComposable
import org.junit.Rule
import org.junit.rules.RuleChain
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.room.Room
import androidx.room.withTransaction
import androidx.test.core.app.ApplicationProvider
import app.concurrency.SerialExecutor
import app.imagecache.ImageCacheDirs
import app.lifecycle.ViewModelFactory
import app.measurement.DispatchExecutor
import app.premium.ui.validateEventName
import app.tasting4.Tasting
import app.util3.colorToRgbaString
import app.util3.getImageType
import billing.BillingServiceConnection
import billing.PurchaseTracker
import com.android.vending.billing.IInAppBillingService
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser
import com.bravavex.mibetra.data.MibeTraDatabase
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import java.io.ByteArrayInputStream
import java.io.FilterInputStream
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.componentActivityRule

/** Library code merged into app classes (caller jobs L1-L9), called as the libraries call it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LibraryCallersTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The rule is not registered by itself; it only runs inside the chain below, after
     * ComponentActivity is registered.
     */
    private val compose = createAndroidComposeRule<ComponentActivity>()

    /**
     * Outer part first: without the registration the compose rule would launch an activity the
     * package manager doesn't know.
     */
    @get:Rule
    val rules: RuleChain = componentActivityRule(compose)

    /**
     * An empty model class, so the provider test can check that ViewModelFactory builds whatever
     * class it is asked for.
     */
    class Counter : ViewModel()

    @Test
    fun roomTransactionRunsOnTheSerialExecutorAndCommits() = runBlocking {
        // The transaction executor is a SerialExecutor over a single thread named "serial", so the
        // thread name captured inside the block shows where Room ran it. allowMainThreadQueries
        // lets the assertions read from the runBlocking thread.
        val db = Room.inMemoryDatabaseBuilder(context, MibeTraDatabase::class.java).allowMainThreadQueries()
            .setTransactionExecutor(SerialExecutor(Executors.newSingleThreadExecutor { Thread(it, "serial") })).build()
        var thread = ""
        // withTransaction sends the block through the transaction executor and commits when the
        // block returns, so getAll afterwards sees exactly the one inserted row.
        db.withTransaction {
            thread = Thread.currentThread().name
            db.tastingDao().insert(Tasting())
        }
        assertEquals("serial", thread)
        assertEquals(1, db.tastingDao().getAll().size)
        // Closed here, so an assertion failure above leaves the in-memory database unclosed, with
        // no effect on other tests.
        db.close()
    }

    @Test
    fun billingConnectionKeepsTheServiceInterfaceTheSdkGets() {
        // The SDK is given an id and a client token and initialized before the billing connection
        // is used.
        FacebookSdk.setApplicationId("1")
        FacebookSdk.setClientToken("token")
        FacebookSdk.sdkInitialize(context)
        val binder = Binder()
        // The platform hands onServiceConnected a bare IBinder; PurchaseTracker must end up with a
        // Stub.Proxy wrapping that very binder.
        BillingServiceConnection().onServiceConnected(ComponentName(context, "billing"), binder)
        assertSame(binder, (PurchaseTracker.billingService as IInAppBillingService.Stub.Proxy).remote)
    }

    @Test
    fun imageCacheDirIsTheCacheDirsImageCache() {
        // The image cache must be the "image_cache" directory directly under the directory passed
        // in.
        assertEquals(context.cacheDir.resolve("image_cache"), ImageCacheDirs.resolveImageCacheDir(context.cacheDir))
    }

    @Test
    fun viewModelFactoryMakesTheModelTheProviderAsksFor() {
        // The provider calls the factory's create with Counter's class; the model it stores and
        // returns must be a Counter.
        assertTrue(ViewModelProvider(ViewModelStore(), ViewModelFactory)[Counter::class.java] is Counter)
    }

    @Test
    fun dispatchExecutorHandsOnToTheDiskIoThreads() {
        val thread = CompletableFuture<String>()
        // The task records the name of its thread, and the 10 s get bounds the wait. The name must
        // carry the arch_disk_io_ prefix of the Architecture Components disk-IO pool.
        DispatchExecutor(1).execute { thread.complete(Thread.currentThread().name) }
        assertTrue(thread.get(10, TimeUnit.SECONDS).startsWith("arch_disk_io_"))
    }

    @Test
    fun imageTypeIsGlidesHeaderParsersAnswer() {
        // A parser list like the one Glide's registry passes, holding only the default parser.
        val parsers = arrayListOf<ImageHeaderParser>(DefaultImageHeaderParser())
        val png = byteArrayOf(-119, 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A, 0, 0, 0, 13, 0x49, 0x48, 0x44, 0x52, 0, 0, 0, 1, 0, 0, 0, 1, 8, 2)
        // The wrapper refuses mark support, so getImageType cannot mark and reset the given stream
        // itself and must still read the header.
        val unmarkable = object : FilterInputStream(ByteArrayInputStream(png)) {
            override fun markSupported() = false
        }
        assertEquals(ImageType.PNG, getImageType(LruArrayPool(), unmarkable, parsers))
        // A plain ByteArrayInputStream does support mark, so this covers the other path with the
        // same pool and parser list.
        assertEquals(ImageType.JPEG, getImageType(LruArrayPool(), ByteArrayInputStream(byteArrayOf(-1, -40, -1, -32)), parsers))
    }

    @Test
    fun eventNamesAreCheckedAsTheFacebookSdkChecksThem() {
        // A name containing a space and a hyphen passes. One starting with a hyphen throws
        // FacebookException, as the SDK's own check does.
        validateEventName("my event-1")
        assertThrows(FacebookException::class.java) { validateEventName("-x") }
    }

    @Test
    fun cueColourIsWrittenAsExoPlayersCssRgba() {
        // Alpha byte 0x80 is 128, and 128/255 = 0.50196…, written to three decimals as 0.502. Red
        // 0xFF is 255, and green and blue are 0.
        assertEquals("rgba(255,0,0,0.502)", colorToRgbaString(0x80FF0000.toInt()))
    }

    @Test
    fun semanticsTiesAreSettledByComposesZOrder() {
        // Two overlapping siblings of equal size: the first is raised to zIndex 1, and the second
        // keeps 0. Only z-order can then tell them apart.
        compose.setContent {
            Box {
                Box(Modifier.zIndex(1f).size(1.dp).testTag("top"))
                Box(Modifier.size(1.dp).testTag("below"))
            }
        }
        val top = compose.onNodeWithTag("top").fetchSemanticsNode()
        val below = compose.onNodeWithTag("below").fetchSemanticsNode()
        // The wrapped comparator calls every pair equal, so LocalizedNameComparator must settle
        // the tie by z-order. [top, below] sorts to [below, top], lower zIndex first.
        assertEquals(listOf(below, top), listOf(top, below).sortedWith(LocalizedNameComparator(Comparator<Any?> { _, _ -> 0 })))
    }

    @Test
    fun keyInputTypesThroughComposesTextFieldKeyInput() {
        // The field's value-change callback stores each new value here; this is how the assertion
        // sees what was typed.
        var typed = TextFieldValue()
        val focus = FocusRequester()
        compose.setContent {
            // Empty text with the composition's own density and font resolver, all that
            // LegacyTextFieldState needs to be built.
            val delegate = TextDelegate(AnnotatedString(""), TextStyle.Default, density = LocalDensity.current, fontFamilyResolver = LocalFontFamilyResolver.current)
            val input = KeyInputComposable(LegacyTextFieldState(delegate, currentRecomposeScope, null), TextFieldSelectionManager(),
                TextFieldValue(), true, false, OffsetMapping.Identity, null, { typed = it }, ImeAction.Default)
            // The composed factory's compiled form, handed on unchecked as the compiler does.
            @Suppress("UNCHECKED_CAST")
            Box(Modifier.composed(factory = (input as Any) as @Composable Modifier.() -> Modifier).focusRequester(focus).focusable().size(10.dp).testTag("field"))
        }
        // The Box is focusable; focus is requested once composition is idle, so the key press has
        // a focused target to reach.
        compose.runOnIdle { focus.requestFocus() }
        // A key-down of KEYCODE_A passes through Compose's key dispatch into the modifier the
        // factory produced.
        compose.onNodeWithTag("field").performKeyPress(KeyEvent(NativeKeyEvent(NativeKeyEvent.ACTION_DOWN, NativeKeyEvent.KEYCODE_A)))
        // The key handler turned the A key into the text "a" and reported it through the callback.
        assertEquals("a", typed.text)
    }

    @Test
    fun documentsFollowTheQuerysOrderingsAndItsKeyOrdering() {
        // A Firestore document at the given path whose only field, "name", holds the given string.
        fun doc(path: String, name: String) =
            Document(DocumentKey.fromPathString(path), ObjectValue.fromMap(mapOf("name" to Value(null, name, null))))
        val name = FieldPath.fromServerFormat("name")
        // Name descending first, then document key ascending as the tie-breaker.
        val order = QueryOrderComparator(1, listOf(OrderBy.getInstance(OrderBy.Direction.DESCENDING, name),
            OrderBy.getInstance(OrderBy.Direction.ASCENDING, FieldPath.KEY_PATH)))
        val (a, b, c) = listOf(doc("t/a", "x"), doc("t/b", "y"), doc("t/c", "y"))
        // b and c both have "y", which beats "x" under descending order; key order then puts t/b
        // before t/c. So [a, c, b] sorts to [b, c, a].
        assertEquals(listOf(b, c, a), listOf(a, c, b).sortedWith(order))
        // An ordering list with no key ordering is rejected when the comparator is built.
        assertThrows(IllegalArgumentException::class.java) {
            QueryOrderComparator(1, listOf(OrderBy.getInstance(OrderBy.Direction.ASCENDING, name)))
        }
    }

    @Test
    fun baselineAndLineHeightSettersMatchTextViewCompat() {
        // Two fresh views get the same values, one through UiHelpers and one through
        // TextViewCompat, so the results compare directly.
        val ours = TextView(context)
        val compat = TextView(context)
        UiHelpers.setLastBaselineToBottomHeight(ours, 40)
        TextViewCompat.setLastBaselineToBottomHeight(compat, 40)
        UiHelpers.setLineHeight(ours, 60)
        TextViewCompat.setLineHeight(compat, 60)
        assertEquals(compat.paddingBottom, ours.paddingBottom)
        // Delta 0: the extra line spacing must match exactly, not just approximately.
        assertEquals(compat.lineSpacingExtra, ours.lineSpacingExtra, 0f)
    }

    @Test
    fun undeliverableErrorsReachTheThreadsHandlerAsRxJavaSendsThem() {
        val received = mutableListOf<Throwable>()
        val thread = Thread.currentThread()
        // The runner's handler is saved and put back in finally, so later tests keep it even if a
        // call throws.
        val handler = thread.uncaughtExceptionHandler
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> received += e }
        val error = IOException("lost")
        try {
            // Each call hands one throwable to the current thread's handler. received[0] comes
            // from the app's extension, received[1] from RxJava.
            error.reportUncaughtError()
            RxJavaPlugins.onError(error)
        } finally {
            thread.uncaughtExceptionHandler = handler
        }
        // RxJava wraps an IOException in its undeliverable wrapper before handing it on. The app's
        // report must use the same wrapper class, with the original error as its cause.
        assertEquals(received[1].javaClass, received[0].javaClass)
        assertSame(error, received[0].cause)
    }
}

package libdata

import android.app.Application
import android.content.ComponentName
import android.os.Binder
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

/** Library code merged into app classes (caller jobs L3, L5, L6, L7, L9), called as the libraries call it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LibraryCallersTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    class Counter : ViewModel()

    @Test
    fun roomTransactionRunsOnTheSerialExecutorAndCommits() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(context, MibeTraDatabase::class.java).allowMainThreadQueries()
            .setTransactionExecutor(SerialExecutor(Executors.newSingleThreadExecutor { Thread(it, "serial") })).build()
        var thread = ""
        db.withTransaction {
            thread = Thread.currentThread().name
            db.tastingDao().insert(Tasting())
        }
        assertEquals("serial", thread)
        assertEquals(1, db.tastingDao().getAll().size)
        db.close()
    }

    @Test
    fun billingConnectionKeepsTheServiceInterfaceTheSdkGets() {
        FacebookSdk.setApplicationId("1")
        FacebookSdk.setClientToken("token")
        FacebookSdk.sdkInitialize(context)
        val binder = Binder()
        BillingServiceConnection().onServiceConnected(ComponentName(context, "billing"), binder)
        assertSame(binder, (PurchaseTracker.billingService as IInAppBillingService.Stub.Proxy).remote)
    }

    @Test
    fun imageCacheDirIsTheCacheDirsImageCache() {
        assertEquals(context.cacheDir.resolve("image_cache"), ImageCacheDirs.resolveImageCacheDir(context.cacheDir))
    }

    @Test
    fun viewModelFactoryMakesTheModelTheProviderAsksFor() {
        assertTrue(ViewModelProvider(ViewModelStore(), ViewModelFactory)[Counter::class.java] is Counter)
    }

    @Test
    fun dispatchExecutorHandsOnToTheDiskIoThreads() {
        val thread = CompletableFuture<String>()
        DispatchExecutor(1).execute { thread.complete(Thread.currentThread().name) }
        assertTrue(thread.get(10, TimeUnit.SECONDS).startsWith("arch_disk_io_"))
    }

    @Test
    fun imageTypeIsGlidesHeaderParsersAnswer() {
        val parsers = arrayListOf<ImageHeaderParser>(DefaultImageHeaderParser())
        val png = byteArrayOf(-119, 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A, 0, 0, 0, 13, 0x49, 0x48, 0x44, 0x52, 0, 0, 0, 1, 0, 0, 0, 1, 8, 2)
        val unmarkable = object : FilterInputStream(ByteArrayInputStream(png)) {
            override fun markSupported() = false
        }
        assertEquals(ImageType.PNG, getImageType(LruArrayPool(), unmarkable, parsers))
        assertEquals(ImageType.JPEG, getImageType(LruArrayPool(), ByteArrayInputStream(byteArrayOf(-1, -40, -1, -32)), parsers))
    }

    @Test
    fun eventNamesAreCheckedAsTheFacebookSdkChecksThem() {
        validateEventName("my event-1")
        assertThrows(FacebookException::class.java) { validateEventName("-x") }
    }

    @Test
    fun cueColourIsWrittenAsExoPlayersCssRgba() {
        assertEquals("rgba(255,0,0,0.502)", colorToRgbaString(0x80FF0000.toInt()))
    }
}

/*
 * A shared holder whose constructor sets a kind number and fills two untyped slots, primary and
 * secondary, with the values one feature needs. Each method casts those slots to the types its
 * feature expects, so a method only works on a holder built by the matching constructor; any other
 * holder fails with ClassCastException. The features are: opening database connections with
 * locking and first-use configuration, watching connectivity and sending status to registered
 * receivers, remapping media source and DRM events onto a playlist's indices before posting them,
 * resolving a reCAPTCHA site key and caching a tasks client, loading an extractor extension
 * lazily, and wrapping a result observer with a success hook. Some methods lock on objects stored
 * in the slots, but the slots themselves are plain mutable fields with no synchronization.
 */
package app.tasting3

import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Rect
import android.media.MediaCodec
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.WindowInsetsAnimation
import androidx.cardview.widget.CardView
import auth.AuthException
import bitmappool.BitmapRecycler
import collection.SizedMap
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.firebase_auth_api.zzae
import com.google.android.gms.internal.firebase_auth_api.zzagt
import com.google.android.gms.internal.firebase_auth_api.zzv
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.recaptcha.Recaptcha
import com.google.android.recaptcha.RecaptchaTasksClient
import common.DatabaseRunner
import common.FatalErrors
import connectivity.ActivityCallbacks
import connectivity.ComponentCallbacks
import connectivity.ConnectivityReceiver
import connectivity.EventRunnable
import connectivity.NetworkCallback
import connectivity.NetworkStatus
import coordination.Coordinator
import dblock.DatabaseLock
import decode.DecodeObserver
import decode.MarkableBufferStream
import disposables.Subscription
import events.Event
import extractor.ContainerExtractor
import filelock.FileLockHolder
import functions.ValueAction
import insets.CompatInsets
import listener.Receiver
import logging.LogWriter
import media.DrmListener
import media.ErrorEventRunnable
import media.ExtensionLoader
import media.StateEventRunnable
import operators.SuccessHook
import platform.AppInstance
import player.ConcatenationTimeline
import player.DrmEventRunnable
import player.LoadEventRunnable
import player.MediaDataEventRunnable
import player.SourceHolder
import player.SourceList
import preconditions.Checks
import reactive.ResultObserver
import room.ConnectionSetup
import room.JournalingMode
import source.LoadData
import source.LoadErrorRunnable
import source.LoadInfo
import source.PeriodId
import source.SourceEventListener
import sqlite.Connection
import sqlite.ConnectionDriver
import sqlutil.Statements
import store.IndexedStore
import verification.SiteKeyCache
import java.io.IOException
import java.lang.reflect.Constructor
import java.nio.channels.FileChannel
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock

// Shared holder whose behaviour depends on [kind]; primary and secondary hold the kind's two values.
class MultiTypeHolder : ResultObserver<Any?>, Continuation<zzagt, Any?>, ConnectionDriver, DecodeObserver,
    SourceEventListener, DrmListener {
    /**
     * Fixed at construction; only toString reads it, and every other method assumes the matching
     * constructor was used rather than checking it.
     */
    val kind: Int
    /**
     * Public and mutable; assigning a value of another type breaks every method that casts this
     * slot.
     */
    var primary: Any? =null
    var secondary: Any? =null

    constructor(
        kind: Int) {
        this.kind = kind
    }

    constructor(
        kind: Int,
        primary: Any?,
        secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Takes secondary before primary in its argument list, and each argument still goes to the
     * field of the same name.
     */
    constructor(
        kind: Int,
        secondary: Any?,
        primary: Any?,
        swapped: Boolean) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * Leaves primary null, so only methods that read secondary alone can be used on this holder.
     */
    constructor(
        secondary: Any?,
        kind: Int) {
        this.kind = kind
        this.secondary = secondary
    }

    /**
     * The coordinator is checked for null but not stored; primary becomes the executor and
     * secondary the scheduler.
     */
    constructor(coordinator: Coordinator?, executor: Executor?, scheduler: ScheduledExecutorService?) {
        kind = 7
        Preconditions.checkNotNull(coordinator)
        primary = executor
        secondary = scheduler
    }

    /**
     * Builds the connectivity monitor: secondary is the receiver list used by notifyNetworkState,
     * and primary is the context used by isNetworkConnected.
     */
    constructor(context: Context?) {
        kind = 14
        secondary = ArrayList<Receiver<NetworkStatus>>()
        Checks.checkArgument(context != null, "Context must be non-null")
        primary = context
        val connectivityManager = context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val application = context.applicationContext as Application
        // One flag is shared by the activity and component callbacks, so both update the same
        // foreground state.
        val foreground = AtomicBoolean()
        application.registerActivityLifecycleCallbacks(ActivityCallbacks(this, foreground))
        application.registerComponentCallbacks(ComponentCallbacks(foreground))
        // A null system service leads to registering for the connectivity broadcast instead of a
        // default network callback.
        if (connectivityManager != null) {
            connectivityManager.registerDefaultNetworkCallback(NetworkCallback(this, 0))
        } else {
            // no ConnectivityManager: fall back to the connectivity broadcast
            context.registerReceiver(ConnectivityReceiver(this, 0), IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
        }
    }

    /**
     * Wraps another driver: openDatabase delegates to actual (primary) and uses manager
     * (secondary) for locking state and configuration.
     */
    constructor(manager: ConnectionSetup?, actual: ConnectionDriver) {
        kind = 9
        secondary = manager
        primary = actual
    }

    constructor() {
        kind = 6
        primary = IndexedStore(1)
        secondary = SizedMap(16)
    }

    constructor(cryptoInfo: MediaCodec.CryptoInfo) {
        kind = 1
        primary = cryptoInfo
        // Starts from a pattern of (0, 0) and keeps the given CryptoInfo in primary.
        secondary = MediaCodec.CryptoInfo.Pattern(0, 0)
    }

    /**
     * Converts both platform bounds once, and toString prints the converted values.
     */
    constructor(bounds: WindowInsetsAnimation.Bounds) {
        kind = 17
        primary = CompatInsets.fromPlatform(bounds.lowerBound)
        secondary = CompatInsets.fromPlatform(bounds.upperBound)
    }

    /**
     * The flag starts false and is set once the extension class proves missing; see
     * createExtractor.
     */
    constructor(loader: ExtensionLoader) {
        kind = 2
        primary = loader
        secondary = AtomicBoolean(false)
    }

    override fun toString(): String {
        return when (kind) {
            17 -> "Bounds{lower=${primary as CompatInsets} upper=${secondary as CompatInsets}}"
            else -> super.toString()
        }
    }

    /**
     * Opens through the wrapped driver while holding an in-process lock and an optional file lock,
     * then either runs full configuration on the first open or applies per-connection settings on
     * later ones.
     */
    override fun openDatabase(databaseName: String): Connection {
        val manager = secondary as ConnectionSetup
        var path = databaseName
        // ":memory:" passes through unchanged; any other name, such as "app.db", is replaced by
        // the absolute path from context.getDatabasePath.
        if (path != ":memory:") {
            path = manager.configuration.context.getDatabasePath(path).absolutePath
        }
        // The flag is true only for a file database opened before configuration has finished and
        // outside initialization; ":memory:" always gives false.
        val databaseLock = DatabaseLock(path, !manager.isConfigured && !manager.isInitializing && path != ":memory:")
        val threadLock: ReentrantLock = databaseLock.threadLock
        // The thread lock is held for the whole open and is released only in the outer finally,
        // after the file lock.
        threadLock.lock()
        try {
            val fileLock: FileLockHolder? = databaseLock.fileLock
            try {
                // A missing file lock is skipped; a failure to lock becomes an
                // IllegalStateException that names the path.
                fileLock?.lock()
            } catch (e: Throwable) {
                throw IllegalStateException(
                    "Unable to open database '" + path
                            + "'. Was a proper path / name used in Room's database builder?", e)
            }
            try {
                // The thread lock is reentrant, so an open made on the same thread during
                // configureDatabase gets past it and is rejected here.
                if (manager.isInitializing) {
                    throw IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?")
                }
                val connection = (primary as ConnectionDriver).openDatabase(path)
                // isInitializing is set around configuration and reset in finally, even if
                // configuration throws, so a later open can try again.
                if (!manager.isConfigured) {
                    try {
                        manager.isInitializing = true
                        ConnectionSetup.configureDatabase(manager, connection)
                    } finally {
                        manager.isInitializing = false
                    }
                } else {
                    // Already configured: synchronous is NORMAL under write-ahead logging and FULL
                    // otherwise, then the busy timeout is applied, and onOpen runs for this
                    // connection.
                    if (manager.configuration.journalMode == JournalingMode.WRITE_AHEAD_LOGGING) {
                        Statements.execute(connection, "PRAGMA synchronous = NORMAL")
                    } else {
                        Statements.execute(connection, "PRAGMA synchronous = FULL")
                    }
                    ConnectionSetup.configureBusyTimeout(connection)
                    manager.openDelegate.onOpen(connection)
                }
                return connection
            } finally {
                // release the file lock by closing its channel
                if (fileLock != null) {
                    // Closing the channel releases the file lock; the field is cleared even when
                    // close throws.
                    val channel = fileLock.channel as FileChannel?
                    if (channel != null) {
                        try {
                            channel.close()
                        } finally {
                            fileLock.channel = null
                        }
                    }
                }
            }
        } finally {
            threadLock.unlock()
        }
    }

    /**
     * When the stream captured an exception, a decoded bitmap goes back to the pool before the
     * exception is rethrown; without an exception nothing happens.
     */
    override fun onDecodeFinished(bitmap: Bitmap?, pool: BitmapRecycler) {
        val exception = (secondary as ErrorCapturingStreamAccess).exception()
        if (exception != null) {
            if (bitmap != null) {
                pool.put(bitmap)
            }
            throw exception
        }
    }

    /**
     * Notifies receivers only when a connected network is found; when there is none, this logs and
     * sends nothing.
     */
    fun onAppForegrounded() {
        LogWriter.log(1, "AndroidConnectivityMonitor", "App has entered the foreground.")
        if (isNetworkConnected()) {
            notifyNetworkState(true)
        }
    }

    /**
     * Passes the subscription straight to the wrapped observer in primary.
     */
    override fun onSubscribe(subscription: Subscription) {
        (primary as ResultObserver<Any?>).onSubscribe(subscription)
    }

    override fun onError(t: Throwable) {
        (primary as ResultObserver<Any?>).onError(t)
    }

    /**
     * The hook in secondary runs before delivery; if it throws, fatal errors propagate, other
     * errors go to onError, and onSuccess is skipped, so the observer gets exactly one of the two
     * calls.
     */
    override fun onSuccess(t: Any?) {
       val observer = primary as ResultObserver<Any?>
        try {
            ((secondary as SuccessHook).action as ValueAction<Any?>).accept(t)
        } catch (e: Throwable) {
            FatalErrors.throwIfFatal(e)
            observer.onError(e)
            return
        }
        observer.onSuccess(t)
    }

    /**
     * Remaps the child's window and period; a null result drops the event, and otherwise a
     * runnable is posted to the SourceList's eventHandler.
     */
    override fun onLoadStarted(windowIndex: Int, periodId: PeriodId?, loadInfo: LoadInfo, loadData: LoadData) {
        val pair = resolveMediaPeriod(windowIndex, periodId)
        if (pair != null) {
            (secondary as SourceList).eventHandler.post(LoadEventRunnable(this, pair, loadInfo, loadData, 0))
        }
    }

    /**
     * Same path as onLoadStarted; only the runnable's last argument differs.
     */
    override fun onLoadCompleted(windowIndex: Int, periodId: PeriodId?, loadInfo: LoadInfo, loadData: LoadData) {
        val pair = resolveMediaPeriod(windowIndex, periodId)
        if (pair != null) {
            (secondary as SourceList).eventHandler.post(LoadEventRunnable(this, pair, loadInfo, loadData, 1))
        }
    }

    /**
     * Same path as onLoadStarted, with its own last argument to the runnable.
     */
    override fun onLoadCanceled(windowIndex: Int, periodId: PeriodId?, loadInfo: LoadInfo, loadData: LoadData) {
        val pair = resolveMediaPeriod(windowIndex, periodId)
        if (pair != null) {
            (secondary as SourceList).eventHandler.post(LoadEventRunnable(this, pair, loadInfo, loadData, 2))
        }
    }

    /**
     * The posted runnable also carries the IOException and wasCanceled unchanged.
     */
    override fun onLoadError(
        windowIndex: Int,
        periodId: PeriodId?,
        loadInfo: LoadInfo,
        loadData: LoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {
        val pair = resolveMediaPeriod(windowIndex, periodId)
        if (pair != null) {
            (secondary as SourceList).eventHandler.post(
                LoadErrorRunnable(this, pair, loadInfo, loadData, error, wasCanceled, 1))
        }
    }

    /**
     * The media-data events post MediaDataEventRunnable, which carries loadData but no LoadInfo.
     */
    override fun onUpstreamDiscarded(windowIndex: Int, periodId: PeriodId?, loadData: LoadData) {
        val pair = resolveMediaPeriod(windowIndex, periodId)
        if (pair != null) {
            (secondary as SourceList).eventHandler.post(MediaDataEventRunnable(this, pair, loadData, 0))
        }
    }

    override fun onDownstreamFormatChanged(windowIndex: Int, periodId: PeriodId?, loadData: LoadData) {
        val pair = resolveMediaPeriod(windowIndex, periodId)
        if (pair != null) {
            (secondary as SourceList).eventHandler.post(MediaDataEventRunnable(this, pair, loadData, 1))
        }
    }

    /**
     * The session state is passed to the runnable unchanged.
     */
    override fun onSessionAcquired(windowIndex: Int, periodId: PeriodId?, state: Int) {
        val pair = resolveMediaPeriod(windowIndex, periodId)
        if (pair != null) {
            (secondary as SourceList).eventHandler.post(StateEventRunnable(this, pair, state, 6))
        }
    }

    /**
     * Posts the manager's exception through an ErrorEventRunnable once the period is remapped.
     */
    override fun onManagerError(windowIndex: Int, periodId: PeriodId?, error: Exception) {
        val pair = resolveMediaPeriod(windowIndex, periodId)
        if (pair != null) {
            (secondary as SourceList).eventHandler.post(ErrorEventRunnable(this, pair, error, 13))
        }
    }

    /**
     * The three key events below post DrmEventRunnable and differ only in its last argument.
     */
    override fun onKeysLoaded(windowIndex: Int, periodId: PeriodId?) {
        val pair = resolveMediaPeriod(windowIndex, periodId)
        if (pair != null) {
            (secondary as SourceList).eventHandler.post(DrmEventRunnable(this, pair, 0))
        }
    }

    override fun onKeysRestored(windowIndex: Int, periodId: PeriodId?) {
        val pair = resolveMediaPeriod(windowIndex, periodId)
        if (pair != null) {
            (secondary as SourceList).eventHandler.post(DrmEventRunnable(this, pair, 1))
        }
    }

    override fun onKeysRemoved(windowIndex: Int, periodId: PeriodId?) {
        val pair = resolveMediaPeriod(windowIndex, periodId)
        if (pair != null) {
            (secondary as SourceList).eventHandler.post(DrmEventRunnable(this, pair, 2))
        }
    }

    // Maps a child period to the playlist's window index and period id; null when the period is not active.
    fun resolveMediaPeriod(
        windowIndex: Int,
        periodId: PeriodId?
    ): Pair<Int, PeriodId?>? {
        // A non-null periodId must match an active period by windowSequenceNumber; the first match
        // yields a copy whose period uid is the pair (holder.uid, original periodUid), and no
        // match returns null. A null periodId skips the scan and stays null. The window index is
        // shifted by firstWindowIndex, so window 2 with firstWindowIndex 5 gives 7.
        val holder = primary as SourceHolder
        var updatedId: PeriodId? = null
        if (periodId != null) {
            var i = 0
            while (true) {
                if (i < holder.activePeriodIds.size) {
                    if ((holder.activePeriodIds[i] as PeriodId).windowSequenceNumber != periodId.windowSequenceNumber) {
                        i++
                        continue
                    }
                    val uid = holder.uid
                    val timelineMarker = ConcatenationTimeline.marker
                    updatedId = periodId.copyWithPeriodUid(Pair.create(uid, periodId.periodUid))
                } else {
                    updatedId = null
                }
                // updatedId is null here only when the scan ran past every active period.
                if (updatedId == null) {
                    return null
                }
                break
            }
        }
        return Pair.create(windowIndex + holder.firstWindowIndex, updatedId)
    }

    /**
     * Sets markLimit to the current buffer length while holding the stream's lock, the same object
     * used for synchronization here.
     */
    override fun resetBuffer() {
        val stream = primary as MarkableBufferStream
        synchronized(stream) {
            stream.markLimit = stream.buffer.size
        }
    }

    /**
     * Loading runs under the flag's lock. A ClassNotFoundException sets the flag, so this call and
     * every later one return null without trying again; any other loading failure is wrapped in
     * RuntimeException. While the flag is false, each call loads the constructor again.
     */
    fun createExtractor(vararg constructorArgs: Any?): ContainerExtractor? {
        val extensionMissing = secondary as AtomicBoolean
        var constructor: Constructor<*>? = null
        synchronized(extensionMissing) {
            if (!(secondary as AtomicBoolean).get()) {
                try {
                    constructor = (primary as ExtensionLoader).loadConstructor()
                } catch (e: ClassNotFoundException) {
                    (secondary as AtomicBoolean).set(true)
                } catch (e: Exception) {
                    throw RuntimeException("Error instantiating extension", e)
                }
            }
        }
        val found = constructor ?: return null
        try {
            // The arguments go to the constructor as given; any failure, including an argument
            // mismatch, is wrapped in IllegalStateException.
            return found.newInstance(*constructorArgs) as ContainerExtractor
        } catch (e: Exception) {
            throw IllegalStateException("Unexpected error creating extractor", e)
        }
    }

    /**
     * A failed input task becomes a failed task carrying an AuthException with the original
     * message; both the exception and its message must be non-null.
     */
    override fun then(task: Task<zzagt>): Any? {
        if (!task.isSuccessful) {
            val exception = task.exception
            Preconditions.checkNotNull(exception)
            val errorMessage = exception!!.message
            Preconditions.checkNotNull(errorMessage)
            return Tasks.forException<Any>(AuthException(errorMessage))
        }
        val api = task.result as zzagt
        val configuredKey = api.zza()
        // When the zzae.zzc check on the configured key holds, the result is a failed task whose
        // message names the tenant held in primary.
        if (zzae.zzc(configuredKey)) {
            val format = com.google.android.gms.internal.auth.a_2.k(
                "No Recaptcha Enterprise siteKey configured for tenant/project ", primary as String)
            return Tasks.forException<Any>(AuthException(format))
        }
        val keyParts: List<String> = zzv.zza('/').zza(configuredKey as CharSequence)
        // Only exactly four parts from splitting on '/' yield a site key, taken from index 3; any
        // other count leaves it null.
        val siteKey = if (keyParts.size != 4) null else keyParts.get(3)

        // A null or empty site key fails with a plain Exception, not an AuthException.
        if (TextUtils.isEmpty(siteKey)) {
            val invalidSiteKeyFormatError = com.google.android.gms.internal.auth.a_2.k("Invalid siteKey format ", configuredKey)
            return Tasks.forException<Any>(Exception(invalidSiteKeyFormatError))
        }
        if (Log.isLoggable("RecaptchaHandler", Log.INFO)) {
            Log.i("RecaptchaHandler", "Successfully obtained site key for tenant " + (primary as String))
        }
        val cache = secondary as SiteKeyCache
        val app = cache.app as AppInstance
        // The app must not be deleted before its context is used to fetch the tasks client.
        app.checkNotDeleted()
        val application = app.context as Application
        // The client task is created outside the lock; under the cache lock the config is replaced
        // and the tenant is mapped to this task, replacing any earlier entry, and the same task is
        // returned.
        val initTasksClient: Task<RecaptchaTasksClient> = Recaptcha.fetchTaskClient(application, siteKey!!)
        val lockedCache = secondary as SiteKeyCache
        val tenant = primary as String
        synchronized(lockedCache.lock) {
            lockedCache.config = api
            (lockedCache.clients as HashMap<String, Any?>).put(tenant, initTasksClient)
            return initTasksClient
        }
    }

    /**
     * Returns false when there is no active network.
     */
    fun isNetworkConnected(): Boolean {
        val networkInfo: NetworkInfo? = ((primary as Context).getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            .activeNetworkInfo
        return networkInfo != null && networkInfo.isConnected
    }

    /**
     * Holds the receiver list's lock while every receiver gets the same status; an empty list
     * sends nothing.
     */
    fun notifyNetworkState(reachable: Boolean) {
        val receivers = secondary as ArrayList<Receiver<NetworkStatus>>
        synchronized(receivers) {
            for (receiver in receivers) {
                receiver.accept(if (reachable) NetworkStatus.REACHABLE else NetworkStatus.UNREACHABLE)
            }
        }
    }

    /**
     * Stores the four values in cardView.d, then passes each one plus the matching side of
     * cardView.c to CardView.a; for example, left 4 with c.left 10 gives 14.
     */
    fun setShadowPadding(left: Int, top: Int, right: Int, bottom: Int) {
        val cardView = secondary as CardView
        cardView.d.set(left, top, right, bottom)
        val contentPadding: Rect = cardView.c
        CardView.a(
            cardView,
            left + contentPadding.left,
            top + contentPadding.top,
            right + contentPadding.right,
            bottom + contentPadding.bottom
        )
    }

    /**
     * With no handler the event is dropped; otherwise it is posted wrapped in an EventRunnable.
     */
    fun postEvent(event: Event) {
        val handler = primary as Handler?
        if (handler != null) {
            handler.post(EventRunnable(13, this, event))
        }
    }
}

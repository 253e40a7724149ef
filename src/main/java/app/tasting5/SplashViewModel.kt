/*
 * Prepares the splash screen's state as the model is built. It makes sure the shared
 * MibeTraDatabase instance exists and reads its wine rows. It seeds vocabulary data when there are
 * none, or sets hasWines when there are some. It then schedules four SetFlagRunnable steps on the
 * building thread's looper.
 */
package app.tasting5

import com.bravavex.mibetra.MibeTraApp
import android.os.Handler
import android.os.Looper
import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import app.data.DatabaseFactory
import androidx.room.util.performBlocking
import app.database.VocabularyData
import app.tasting3.DatabaseQuery
import com.bravavex.mibetra.data.MibeTraDatabase
import com.bravavex.mibetra.data.MibeTraDatabase_Impl

class SplashViewModel(app: Application) : AndroidViewModel(app) {

    @JvmField val isFirstRun = mutableStateOf(true)
    @JvmField val showLoginHint = mutableStateOf(false)
    @JvmField val isSearching = mutableStateOf(false)
    @JvmField val isSyncing = mutableStateOf(false)
    @JvmField val isShowingMenu = mutableStateOf(false)
    @JvmField val showCartBadge = mutableStateOf(false)
    @JvmField val isLocked = mutableStateOf(false)
    @JvmField val hasWines = mutableStateOf(false)

    init {
        checkLocalData()

        // Switch the UI flags step by step after fixed delays
        val handler = Looper.myLooper()?.let { Handler(it) }
        // Steps 0 to 3 run at 300, 1000, 2000 and 3000 ms; on a thread without a looper the
        // handler is null and none are posted.
        handler?.postDelayed(SetFlagRunnable(this, 0), 300)
        handler?.postDelayed(SetFlagRunnable(this, 1), 1000)
        handler?.postDelayed(SetFlagRunnable(this, 2), 2000)
        handler?.postDelayed(SetFlagRunnable(this, 3), 3000)

    }

    fun checkLocalData() {
        val app = getApplication<MibeTraApp>()
        var database: MibeTraDatabase? = MibeTraDatabase.instance
        if (database == null) {
            // The instance is read again under the lock, so two threads cannot both create the
            // database.
            synchronized(MibeTraDatabase.lock) {
                database = MibeTraDatabase.instance
                if (database == null) {
                    database = DatabaseFactory.create(app)
                    MibeTraDatabase.instance = database
                }
            }
        }
        val wineDao = database!!.wineDataDao()
        // This blocks the thread running the constructor until DatabaseQuery(2) returns its rows.
        val wines = performBlocking(wineDao.database as MibeTraDatabase_Impl, true, false, DatabaseQuery(2)) as List<*>
        if (wines.isEmpty()) {
            // On a first run hasWines stays false even after the fill.
            VocabularyData.fill(database!!)
        } else {
            hasWines.value = true
        }
    }

}

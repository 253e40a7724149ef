/*
 * Loads the wine data rows whose indexTastingApp is 1 into a StateFlow at construction, creating
 * the shared database first if none exists yet. It also tracks which row was picked and whether
 * its detail is shown. isLocalTasting grants access from the pro flag or a fixed file-structure
 * prefix.
 */
package app.tasting5

import com.bravavex.mibetra.MibeTraApp
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.support3.AppSupport
import app.tasting3.WineDataInstance
import com.bravavex.mibetra.data.MibeTraDatabase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class TastingListViewModel(application: Application) : AndroidViewModel(application) {

    private val tastingList              = MutableStateFlow(listOf<WineDataInstance>())
    val tastingListState         = tastingList.asStateFlow()
    private val isFiltering            = MutableStateFlow(false)
    val isFilteringState       = isFiltering
    private val selectedTasting        = MutableStateFlow(WineDataInstance())
    val selectedTastingState   = selectedTasting.asStateFlow()
    private val showDetail = MutableStateFlow(false)
    val showDetailState    = showDetail

    init {
        // Double-checked creation of the shared database instance.
        val db = MibeTraDatabase.instance ?: synchronized(MibeTraDatabase.lock) {
            MibeTraDatabase.instance ?: AppSupport.buildDatabase(application).also {
                MibeTraDatabase.instance = it
            }
        }
        val list = db.wineDataDao()
            .loadAll()
            .filter { it != null && it.indexTastingApp == 1 }
        tastingList.value = list
    }

    fun isLocalTasting(data: WineDataInstance) =
        getApplication<MibeTraApp>().tastingRepository().isPro ||
                data.fileStructure!!.startsWith("40-20-20-30-10-")

    fun selectTasting(data: WineDataInstance) {
        selectedTasting.value = data
        showDetail.value = true
    }
}

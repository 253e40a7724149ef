/*
 * Fills the holders of a TastingViewModel3 for one tasting. In order, it loads the stored tasting,
 * requests its remote image when online, reads the score and related rows, checks that the tasting
 * is present, formats the date and builds four section summaries. load does nothing when tastingId
 * is null. The order matters because later steps read tastingStateHolder.value, which the first
 * step sets.
 */
package app.account.ui

import com.bravavex.mibetra.MibeTraApp
import androidx.room.util.performBlocking
import app.tasting3.TastingQuery
import app.tasting4.TastingManager
import app.tasting5.LoadCallback
import app.tasting5.TastingViewModel3
import java.text.SimpleDateFormat
import java.util.Locale
import tasting.TastingDataExtended

class TastingDataLoader(
    private val tastingId: String?,
    private val viewModel: TastingViewModel3
) {
    suspend fun load() {
        if (tastingId != null) {
            viewModel.tastingStateHolder.value = viewModel.tastingRepository.getTasting(tastingId)
            viewModel.tastingStateHolder.value.image?.let {
                // The image URL is requested only while online. isFavoriteHolder is set true
                // before the request, and LoadCallback instances 2 and 3 are handed to
                // getImageUrl.
                if(viewModel.getApplication<MibeTraApp>().isOnline()) {
                    viewModel.isFavoriteHolder.value = true
                    TastingManager.getImageUrl(
                        it,
                        LoadCallback(viewModel, 2),
                        LoadCallback(viewModel, 3)
                    )
                }
            }
            val wineData = viewModel.wineRepository.getTastingData(viewModel.tastingStateHolder.value.tastingId, "40-20-40-50")
            // Only the first row's rating is used. An empty result or a null rating keeps the
            // previous wine name.
            if (wineData.isNotEmpty())
                if (wineData[0].rating != null) {
                    viewModel.scoreHolder.value = wineData[0].rating!!
                }
            val list = performBlocking(viewModel.wineRepository.database, true, false, TastingQuery(tastingId, 5))
            viewModel.tastingList.value = list as List<TastingDataExtended>
            // Check if tastingId is included in currentTastings
            val adjustedTastingIds = viewModel.tastingHolder.queryAll().map { it.tastingID }
            // A tastingId missing from every row returned by tastingHolder.queryAll() sets
            // errorState, but the remaining steps still run.
            if (tastingId !in adjustedTastingIds) {
                viewModel.errorState.value = true
            }
            val sdf = SimpleDateFormat("dd MMM yyyy")
            // createdAt is Date.toString() text. The month abbreviation follows the device's
            // default locale.
            val date = SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(viewModel.tastingStateHolder.value.createdAt)
            viewModel.dateHolder.value = sdf.format(date)
            viewModel.buildSummary(viewModel.appearanceSummaryHolder, "40-20-10-%")
            viewModel.buildSummary(viewModel.noseSummaryHolder, "40-20-20-%")
            viewModel.buildSummary(viewModel.palateSummaryHolder, "40-20-30-%")
            viewModel.buildSummary(viewModel.finishSummaryHolder, "40-20-40-%")

        }
    }
}

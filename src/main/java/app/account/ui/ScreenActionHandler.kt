/*
 * Acts on loaded data in one of several ways chosen by kind, with owner cast to the type that mode
 * needs. Kind 0 fills the account list with three headers, each followed by an ActionItemRenderer
 * row. Kind 1 stores a database on a DatabaseHolder, and kind 2 applies a PromoInfo to a
 * ProViewModel. Kind 3 turns per-user rating lists into AccountViewModel state, including an
 * average score, and kind 4 starts intro video playback. Any other kind sorts tastings and starts
 * one image download per tasting that has an image. For those, ScreenCallback and DataCallback
 * share the image map and the counter.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.account.ui

import com.bravavex.mibetra.MibeTraApp
import android.net.Uri
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.currentComposer
import app.concurrency.DatabaseHolder
import app.data.DataCallback
import app.tasting4.Tasting
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
import app.navigation.AccountActions
import app.promo.PromoInfo
import app.sorting.TastingComparator
import tasting.TastingDataExtended
import app.ui.screens.ScreenCallback
import app.tasting5.AccountViewModel
import app.tasting5.IntroVideoViewModel
import app.tasting5.ProViewModel
import app.tasting5.AccountViewModel2
import java.util.Locale
import kotlin.jvm.internal.Ref

class ScreenActionHandler(val owner: Any, val kind: Int) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        when (kind) {
            0 -> {
                val scope = data as LazyListScope
                scope.item(content = AccountScreenItems.firstSectionHeader)
                val acts = owner as AccountActions
                // The renderer gets changed 0, so its skip check never matches and the row is
                // composed whenever this item is.
                scope.item { ActionItemRenderer(acts, 0)(this, currentComposer, 0) }
                scope.item(content = AccountScreenItems.secondSectionHeader)
                scope.item { ActionItemRenderer(acts, 1)(this, currentComposer, 0) }
                scope.item(content = AccountScreenItems.thirdSectionHeader)
                scope.item { ActionItemRenderer(acts, 2)(this, currentComposer, 0) }
            }
            1 -> {
                val db = data as FrameworkSQLiteDatabase
                (owner as DatabaseHolder).database = db
            }
            2 -> {
                val promo = data as PromoInfo
                // Promos of any type other than 1 leave the view model untouched.
                if (promo.type == 1) {
                    val viewModel = owner as ProViewModel
                    val langCode = Locale.getDefault().language
                    // The language of the default locale picks the text: "de", "fr", or English
                    // for anything else.
                    val text = if (langCode == "de") promo.textDE else if (langCode == "fr") promo.textFR else promo.textEN
                    viewModel.emailState.value = text
                    val iapCode = promo.iapCode
                    viewModel.keyState.value = iapCode
                    // restoreState is set only when the app's tasting store is non-empty, the IAP code
                    // is non-empty and the user isn't a pro user; otherwise it keeps its earlier
                    // value.
                    if (viewModel.getApplication<MibeTraApp>().tastingManager.tastingDao.getAll().size > 0 && iapCode != ""
                        && !viewModel.getApplication<MibeTraApp>().localDataStore.blocksPromo()
                    ) {
                        viewModel.restoreState.value = true
                    }
                }
            }
            3 -> {
                val ratings = data as HashMap<String, List<TastingDataExtended>>
                val viewModel = owner as AccountViewModel
                // countState is the number of users (map keys), not the number of ratings.
                viewModel.countState.value = ratings.size
                viewModel.ratingsState.value = ratings
                val combinedRatingsList = ArrayList<TastingDataExtended>()
                val scores = ArrayList<String>()
                for ((name, value) in ratings.toList()) {
                    combinedRatingsList.addAll(value)
                    val currentUser = viewModel.auth.currentUser
                    // The !! throws if no user is signed in. ownRatings is set only for the entry
                    // keyed by the current uid, and otherwise keeps its earlier value.
                    if (currentUser!!.uid == name) {
                        viewModel.ownRatings.value = value
                    }
                    for (r in value) {
                        val rating = r.rating
                        // Ratings with a null value add nothing to the average.
                        if (rating != null) scores.add(rating)
                    }
                }
                // Average of the scores given in the current scoring system, e.g. "4.5/5"
                val sysScoring = viewModel.tasting.value.scoringSystem
                var total = 0.0f
                var count = 0
                for (score in scores) {
                    // Only scores that end with "/<scoringSystem>" are
                    // counted.
                    if (score.endsWith("/$sysScoring", false)) {
                        // Takes the first run of digits and dots, so "4.5/5" gives 4.5. A run such
                        // as "1.2.3" fails toFloatOrNull, and that score is left out.
                        val singleScore = Regex("([0-9.]+)").find(score)?.groupValues?.get(1)?.toFloatOrNull()
                        if (singleScore != null) {
                            total = singleScore + total
                            count++
                        }
                    }
                }
                // With scores 4 and 5 this gives "4.50/5"; with no score counted, "-". The default
                // locale sets the decimal separator.
                val avgScoreStr = if (count == 0) "-" else String.format("%.2f", total / count) + "/" + sysScoring
                viewModel.averageScore.value = avgScoreStr
                viewModel.allRatings.value = combinedRatingsList
                // Loading is cleared only after every derived value is set.
                viewModel.loading.value = false
            }
            4 -> {
                val uri = data as Uri
                val viewModel = owner as IntroVideoViewModel
                viewModel.videoUrl.value = uri
                viewModel.isPlayingVideo.value = true
                viewModel.isVideoLoading.value = false
            }
            else -> {
                val loadedTastings = data as List<Tasting>
                val viewModel = owner as AccountViewModel2
                val sortedTastings = loadedTastings.sortedWith(TastingComparator(4))
                viewModel.tastingsState.value = sortedTastings
                // shownTastings takes storedTastings, not the freshly sorted list.
                val tastings = viewModel.storedTastings.value
                viewModel.shownTastings.value = tastings
                // The Ref wrappers let the callbacks share one map and one counter with this
                // method.
                val images = Ref.ObjectRef<HashMap<String, Any?>>()
                images.element = HashMap()
                val totalSize = Ref.IntRef()
                // First pass: counts the tastings with a non-null, non-empty image URL. The count
                // is passed to both download callbacks.
                for (tasting in viewModel.tastingsState.value) {
                    val url = tasting.image
                    if (url != null && url != "") {
                        totalSize.element++
                    }
                }
                // With no images, loading ends here; otherwise this method leaves loadingState
                // unchanged.
                if (totalSize.element > 0) {
                    for (tasting in viewModel.tastingsState.value) {
                        val url = tasting.image
                        if (url != null && url != "") {
                            val downloader = viewModel.getApplication<MibeTraApp>().imageDownloader()
                            val imageUrl = tasting.image!!
                            val onLoaded = ScreenCallback(images, tasting, totalSize, viewModel, 2)
                            val onFailed = DataCallback(totalSize, viewModel, images, 7)
                            // Each download gets its own success callback carrying its tasting.
                            // All of them share the same map and counter.
                            downloader.download(imageUrl, onLoaded, onFailed)
                        }
                    }
                } else {
                    viewModel.loadingState.value = false
                }
            }
        }
    }
}

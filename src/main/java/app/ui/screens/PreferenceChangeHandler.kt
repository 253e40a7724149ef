/*
 * Turns one untyped callback value into view-model state updates, and the kind given at
 * construction picks the branch that every invoke runs. Kinds 0 to 2 take text for the name,
 * search or note state, and search and note also adjust a flag list or a position marker. Kind 3
 * formats a Float progress as a score for the view model's target, and any other kind treats the
 * value as a PromoInfo.
 */
package app.ui.screens

import com.bravavex.mibetra.MibeTraApp
import app.promo.PromoInfo
import app.tasting5.MibeTraViewModel
import java.util.Locale
import kotlin.math.roundToInt

internal class PreferenceChangeHandler(
    private val kind: Int,
    private val viewModel: MibeTraViewModel,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // p1 must be a String for kinds 0 to 2, or the cast throws.
                viewModel.selectedNameMutable.value = p1 as String
            }
            1 -> {
                viewModel.searchMutable.value = p1 as String
                // Clearing the search removes the -2 marker; non-empty text adds it only when it
                // is absent, so repeated calls never duplicate it.
                if (p1 == "") {
                    val mutableList = viewModel.selectedFlagMutable.value.toMutableList()
                    mutableList.remove(-2)
                    viewModel.selectedFlagMutable.value = mutableList.toList()
                } else if (!(viewModel.selectedFlagMutable.value as List<*>).contains(
                        -2,
                    )
                ) {
                    val mutableList = viewModel.selectedFlagMutable.value.toMutableList()
                    mutableList.add(-2)
                    viewModel.selectedFlagMutable.value = mutableList.toList()
                }
            }
            2 -> {
                viewModel.noteMutable.value = p1 as String
                if (p1 == "") {
                    // Position is -1 while the note is empty and -2 once it has any text.
                    viewModel.selectedPositionMutable.value = -1
                } else {
                    viewModel.selectedPositionMutable.value = -2
                }
            }

            3 -> {
                val target = viewModel.getTarget()
                // p1 must be a Float; rint rounds halves to even, so 2.25 doubles to 4.5, rounds
                // to 4.0 and shows as "2.0".
                val progress = p1 as Float

                if (target != 5) {
                    if (target != 20) {
                        if (target != 100) {
                            // Any target other than 5, 20 or 100 also falls back to the half-step
                            // /20 format.
                            viewModel.subtitleMutable.value =

                                (java.lang.Math.rint((progress * 2).toDouble()) / 2).toFloat().toString() + "/20"
                        } else {

                                // roundToInt rounds halves up, so 72.5 shows as "73/100".
                                viewModel.subtitleMutable.value = progress.roundToInt().toString() + "/100"
                        }
                    } else {
                        viewModel.subtitleMutable.value = (java.lang.Math.rint((progress * 2).toDouble()) / 2).toFloat().toString() + "/20"
                    }
                } else {
                    // For example, progress 3.3 doubles to 6.6, rint gives 7.0, halving gives 3.5,
                    // and the subtitle reads "3.5/5".
                    viewModel.subtitleMutable.value =
                        (java.lang.Math.rint((progress * 2).toDouble()) / 2).toFloat().toString() + "/5"
                }
            }

            else -> {
                p1 as PromoInfo
                if (p1.type == 1) {
                    // Only type 1 promos change state; "de" and "fr" get their own text and every
                    // other language falls back to English.
                    val promoText = when (Locale.getDefault().language) {
                        "de" -> {
                            p1.textDE
                        }

                        "fr" -> {
                            p1.textFR
                        }

                        else -> {
                            p1.textEN
                        }
                    }
                    viewModel.keywordMutable.value = promoText
                    // Each type 1 promo also picks a new index from the app's wine list.
                    val randomWineIndex = viewModel.getApplication<MibeTraApp>().wineList()
                        .randomIndex()
                    viewModel.indexMutable.value = randomWineIndex
                }
            }
        }
    }
}

/*
 * Renders a full-height overlay for either one tasting's localized name and description (kind 0)
 * or a glossary text taken from the first tasting in a list (any other kind). The caller must
 * match tastingState to kind: kind 0 casts its value to WineDataInstance, every other kind casts
 * it to a List whose element 0 is a WineDataInstance. Both branches build the same layout: a
 * tappable 60dp strip above and below a bordered white card. The card shows a faint header image
 * chosen from the fileStructure prefix, a DetailsHeader, and scrolling text. Every dismiss path
 * calls either hideTastingDetails or hideGlossary on the view model, depending on the branch.
 */
package app.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.tasting3.WineDataInstance
import app.ui.theme.TastingTextColor
import app.R
import app.tasting5.MibeTraViewModel

/**
 * kind picks the branch in invoke, and it also decides how tastingState.value is cast, so a
 * mismatched pair fails with a ClassCastException.
 */
class TastingDetailsContent(
    val viewModel: MibeTraViewModel,
    val tastingState: State<*>,
    val locale: String,
    val kind: Int
) {
    /**
     * As an operator invoke, an instance is called like a composable function, for example
     * TastingDetailsContent(vm, state, "de", 0)().
     */
    @Composable
    operator fun invoke() {
        // Only 0 shows tasting details; every other value, including negatives, falls through to
        // the glossary branch.
        when (kind) {
            // The locale codes "de" and "fr" select the German and French fields, and any other
            // code falls back to English; the !! throws a NullPointerException if the selected
            // field is null.
            0 -> {
                // Tasting details
                fun getTastingName(locale: String): String =
                    when (locale) {
                        "de" -> (tastingState.value as WineDataInstance).fileNameDE!!
                        "fr" -> (tastingState.value as WineDataInstance).fileNameFR!!
                        else -> (tastingState.value as WineDataInstance).fileNameEN!!
                    }
                // Uses the same locale fallback as the name, so a "fr" locale reads descriptionFR
                // and "it" reads descriptionEN.
                fun getTastingDescription(locale: String): String =
                    when (locale) {
                        "de" -> (tastingState.value as WineDataInstance).descriptionDE!!
                        "fr" -> (tastingState.value as WineDataInstance).descriptionFR!!
                        else -> (tastingState.value as WineDataInstance).descriptionEN!!
                    }

                // The two fixed 60dp strips take their height first, and the card's weight(1f)
                // then receives whatever height remains.
                Column(modifier = Modifier.fillMaxSize()) {
                    // This is an empty tap target above the card, so tapping outside the card
                    // closes the details the same way as the header's close action.
                    Box(
                        modifier = Modifier
                            .height(60.dp)
                            .fillMaxWidth()
                            .clickable { viewModel.hideTastingDetails() }
                    )
                    // background and border share the same 8dp RoundedCornerShape so the fill and
                    // the outline meet at matching corners.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .background(Color.White, RoundedCornerShape(8.dp))
                            .border(1.dp, Color.Blue, RoundedCornerShape(8.dp)),
                        contentAlignment = Alignment.Center
                    ) {
                        // The first eight characters select the artwork, for example "40-20-30-10"
                        // gives "40-20-30" and maps to hd_40_20_30. An unmatched prefix uses
                        // hd_default, and a string shorter than eight characters throws
                        // StringIndexOutOfBoundsException.
                        val headerDrawable =
                            when ((tastingState.value as WineDataInstance).fileStructure!!.substring(0, 8)) {
                                "40-20-20" -> R.drawable.hd_40
                                "40-20-30" -> R.drawable.hd_40_20_30
                                "40-20-40" -> R.drawable.hd_40_20_40
                                else -> R.drawable.hd_default
                            }
                        // Because the image is declared before the Column inside the Box, it is
                        // drawn underneath the text; alpha 0.2 turns it into a faint watermark,
                        // and the null contentDescription keeps screen readers from announcing it.
                        Image(
                            painter = painterResource(id = headerDrawable),
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxWidth()
                                .graphicsLayer(alpha = 0.2f)
                                .padding(horizontal = 20.dp),
                            contentScale = ContentScale.FillWidth
                        )
                        Column(modifier = Modifier.fillMaxSize()) {
                            // The header's close action calls the same hide function as the
                            // strips, so all three dismiss paths behave the same.
                            DetailsHeader(getTastingName(locale), onClose = { viewModel.hideTastingDetails() })
                            // The padding is applied before verticalScroll, so it stays fixed
                            // around the scrolling area, while long descriptions scroll below the
                            // header, which does not move.
                            Column(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(20.dp)
                                    .verticalScroll(rememberScrollState()),
                                verticalArrangement = Arrangement.spacedBy(10.dp),
                                horizontalAlignment = Alignment.Start
                            ) {
                                Text(
                                    text = getTastingDescription(locale),
                                    style = TextStyle(
                                        color = TastingTextColor,
                                        fontSize = 16.sp,
                                        lineHeight = 24.sp
                                    )
                                )
                            }
                        }
                    }
                    // This is the matching tap target below the card, and it also hides the
                    // tasting details.
                    Box(
                        modifier = Modifier
                            .height(60.dp)
                            .fillMaxWidth()
                            .clickable { viewModel.hideTastingDetails() }
                    )
                }
            }
            else -> {
                // Glossary of the first tasting in the list
                fun getGlossaryDescription(locale: String): String =
                    when (locale) {
                        "de" -> ((tastingState.value as List<*>)[0] as WineDataInstance).descriptionDE!!
                        "fr" -> ((tastingState.value as List<*>)[0] as WineDataInstance).descriptionFR!!
                        else -> ((tastingState.value as List<*>)[0] as WineDataInstance).descriptionEN!!
                    }

                // Same layout as the details branch, but the data comes from element 0 of a list,
                // so an empty list throws IndexOutOfBoundsException; the title is a string
                // resource and every dismiss calls hideGlossary.
                Column(modifier = Modifier.fillMaxSize()) {
                    Box(
                        modifier = Modifier
                            .height(60.dp)
                            .fillMaxWidth()
                            .clickable { viewModel.hideGlossary() }
                    )
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .background(Color.White, RoundedCornerShape(8.dp))
                            .border(1.dp, Color.Blue, RoundedCornerShape(8.dp)),
                        contentAlignment = Alignment.Center
                    ) {
                        // Applies the same eight-character prefix mapping as the details branch,
                        // this time to the first list element's fileStructure.
                        val headerDrawable =
                            when (((tastingState.value as List<*>)[0] as WineDataInstance).fileStructure!!.substring(0, 8)) {
                                "40-20-20" -> R.drawable.hd_40
                                "40-20-30" -> R.drawable.hd_40_20_30
                                "40-20-40" -> R.drawable.hd_40_20_40
                                else -> R.drawable.hd_default
                            }
                        Image(
                            painter = painterResource(id = headerDrawable),
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxWidth()
                                .graphicsLayer(alpha = 0.2f)
                                .padding(horizontal = 20.dp),
                            contentScale = ContentScale.FillWidth
                        )
                        Column(modifier = Modifier.fillMaxSize()) {
                            // Unlike the details branch, the title is the fixed glossary string
                            // resource rather than a localized name from the data.
                            DetailsHeader(stringResource(id = R.string.glossary), onClose = { viewModel.hideGlossary() })
                            Column(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(20.dp)
                                    .verticalScroll(rememberScrollState()),
                                verticalArrangement = Arrangement.spacedBy(10.dp),
                                horizontalAlignment = Alignment.Start
                            ) {
                                Text(
                                    text = getGlossaryDescription(locale),
                                    style = TextStyle(
                                        color = TastingTextColor,
                                        fontSize = 16.sp,
                                        lineHeight = 24.sp
                                    )
                                )
                            }
                        }
                    }
                    // This bottom tap target dismisses the glossary, just like the top strip and
                    // the header.
                    Box(
                        modifier = Modifier
                            .height(60.dp)
                            .fillMaxWidth()
                            .clickable { viewModel.hideGlossary() }
                    )
                }
            }
        }
    }
}

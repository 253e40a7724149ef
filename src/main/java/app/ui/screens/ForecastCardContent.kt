/*
 * Shows a full-screen sheet with a white bordered card placed between two 60dp tap strips. When
 * kind is 0 the card holds a free-text note editor; for any other kind it holds a rating slider, a
 * rounded rating label and two help links. Each way out, whether a tap strip or the header's close
 * callback, runs the same steps in the same order: clear onSelect, call viewModel.save(), then
 * call navigator.close(). Edits are sent to viewModel.updateNote or updateRating, and the screen
 * only shows them once they come back through summaryState or viewModel.rating.
 */
package app.ui.screens

import app.R
import android.app.Application
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.navigation.AccountActions
import app.tasting5.MibeTraViewModel
import theme.AccentColor
import theme.BodyTextColor
import app.ui.screens.DetailsHeader
import kotlin.math.round
import kotlin.math.roundToInt

/**
 * Holds what one card needs to draw itself and to write back changes; invoke() renders it.
 * summaryState is read on every composition, so writing to it redraws the card. kind only chooses
 * the layout and is never changed here.
 */
class ForecastCardContent(
    val viewModel: MibeTraViewModel,
    val onSelect: MutableState<String?>,
    val navigator: AccountActions,
    val summaryState: MutableState<String>,
    val kind: Int,
) {
    @Composable
    operator fun invoke() {
        // Only 0 picks the notes layout. Every other value, negative numbers included, gets the
        // score layout.
        when (kind) {
            // The two tap strips keep a fixed 60dp each, and weight(1f) gives the card all the
            // height left between them.
            0 -> Column(modifier = Modifier.fillMaxSize()) {
                // Tap area above the card
                Box(
                    modifier = Modifier.height(60.dp).fillMaxWidth()
                        .clickable(onClick = { onSelect.value = null; viewModel.save(); navigator.close() }),
                )
                // The background and the border use the same 8dp rounded shape, so the 1dp blue
                // outline follows the white fill's corners. Center alignment places the faded
                // image in the middle of the card.
                Box(
                    modifier = Modifier.fillMaxWidth().weight(1f)
                        .background(Color.White, RoundedCornerShape(8.dp))
                        .border(1.dp, Color.Blue, RoundedCornerShape(8.dp)),
                    contentAlignment = Alignment.Center,
                ) {
                    // This image is drawn before the Column, so the text sits on top of it. At
                    // alpha 0.2 it is a faint backdrop, and a null contentDescription leaves it
                    // out of accessibility.
                    Image(
                        painter = painterResource(R.drawable.panel_notes),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth().graphicsLayer(alpha = 0.2f).padding(horizontal = 20.dp),
                        contentScale = ContentScale.FillWidth,
                    )
                    // This column fills the card, which keeps the header at the top and gives the
                    // remaining space to the scrolling content.
                    Column(modifier = Modifier.fillMaxSize()) {
                        // The header's close callback runs the same clear, save and close sequence
                        // as the tap strips, so it behaves the same as tapping outside the card.
                        DetailsHeader(
                            stringResource(R.string.sheet_notes_title),
                            { onSelect.value = null; viewModel.save(); navigator.close() },
                        )
                        // padding comes before verticalScroll, so the 20dp inset stays fixed and
                        // only the content inside it scrolls.
                        Column(
                            modifier = Modifier.fillMaxSize().padding(20.dp).verticalScroll(rememberScrollState()),
                            verticalArrangement = Arrangement.spacedBy(10.dp),
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // Typing goes to viewModel.updateNote and is not written into
                            // summaryState here. The field shows the new text only once that
                            // change reaches summaryState.
                            BasicTextField(
                                value = summaryState.value,
                                onValueChange = { viewModel.updateNote(it) },
                                textStyle = TextStyle.Default.copy(color = BodyTextColor, fontSize = 16.sp),
                                cursorBrush = Brush.verticalGradient(listOf(Color.DarkGray, Color.DarkGray)),
                                decorationBox = { innerTextField -> innerTextField() },
                            )
                        }
                    }
                }
                // Tap area below the card
                Box(
                    modifier = Modifier.height(60.dp).fillMaxWidth()
                        .clickable(onClick = { onSelect.value = null; viewModel.save(); navigator.close() }),
                )
            }

            else -> Column(modifier = Modifier.fillMaxSize()) {
                // Tap area above the card
                Box(
                    modifier = Modifier.height(60.dp).fillMaxWidth()
                        .clickable(onClick = { onSelect.value = null; viewModel.save(); navigator.close() }),
                )
                // This is the same card frame as in the notes layout; only the backdrop image, the
                // title and the content differ.
                Box(
                    modifier = Modifier.fillMaxWidth().weight(1f)
                        .background(Color.White, RoundedCornerShape(8.dp))
                        .border(1.dp, Color.Blue, RoundedCornerShape(8.dp)),
                    contentAlignment = Alignment.Center,
                ) {
                    // This backdrop also draws at 20% opacity behind the score content.
                    Image(
                        painter = painterResource(R.drawable.panel_score),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth().graphicsLayer(alpha = 0.2f).padding(horizontal = 20.dp),
                        contentScale = ContentScale.FillWidth,
                    )
                    Column(modifier = Modifier.fillMaxSize()) {
                        // Closing here also saves the rating the slider has already passed to
                        // updateRating.
                        DetailsHeader(
                            stringResource(R.string.score_title),
                            { onSelect.value = null; viewModel.save(); navigator.close() },
                        )
                        // The column scrolls, so the slider and both help rows stay reachable when
                        // the card is short.
                        Column(
                            modifier = Modifier.fillMaxSize().padding(20.dp).verticalScroll(rememberScrollState()),
                            verticalArrangement = Arrangement.spacedBy(10.dp),
                            horizontalAlignment = Alignment.Start,
                        ) {
                            Text(
                                text = stringResource(R.string.score_intro),
                                style = TextStyle(color = BodyTextColor, fontSize = 16.sp),
                            )
                            // The slider shows the part of the summary before the slash
                            val value = summaryState.value
                                .substring(0, summaryState.value.indexOf("/"))
                                .toFloat()
                            // The scale decides the slider range: 5 gives 1 to 5, 20 gives 10 to
                            // 20, and 100 gives 50 to 100. Any other scale falls back to the
                            // 20-point range, which matches the else branch of the label below.
                            val range = when (viewModel.ratingScale) {
                                5 -> 1f..5f
                                20 -> 10f..20f
                                100 -> 50f..100f
                                else -> 10f..20f
                            }
                            // The slider has no steps, so updateRating gets raw floats such as
                            // 14.37, and only the label rounds. The thumb position comes from
                            // summaryState, not from rating, so it moves only once the view model
                            // writes the new value back there.
                            Slider(
                                value = value,
                                onValueChange = { viewModel.updateRating(it) },
                                modifier = Modifier.fillMaxWidth().padding(horizontal = 30.dp, vertical = 10.dp),
                                enabled = true,
                                valueRange = range,
                                colors = SliderDefaults.colors(
                                    thumbColor = AccentColor,
                                    activeTrackColor = AccentColor,
                                    inactiveTrackColor = AccentColor,
                                ),
                            )
                            // Rounded to halves on the 5 and 20 point scales, to whole points on the 100 point scale
                            val rating = viewModel.rating
                            // viewModel.rating is parsed the same way as summaryState, so it also
                            // needs a number before a slash. kotlin.math.round rounds halves to
                            // even. On the 20 scale, 14.3 becomes round(28.6) / 2 = 14.5, but
                            // 14.25 becomes round(28.5) / 2 = 28 / 2 = 14.0. A whole result still
                            // prints with ".0", as in "15.0".
                            val ratingLabel = when (viewModel.ratingScale) {
                                // Worked example on the 5-point scale: 3.3 becomes round(6.6) / 2
                                // = 7 / 2 = 3.5, and the label shows "3.5" plus the 5-point unit
                                // string.
                                5 -> {
                                    val points = rating.value.substring(0, rating.value.indexOf("/")).toFloat()
                                    "${round(points * 2f) / 2f} " +
                                        viewModel.getApplication<Application>().getString(R.string.score_unit_5)
                                }

                                // On the 20 scale, 17.8 becomes round(35.6) / 2 = 36 / 2 = 18.0.
                                20 -> {
                                    val points = rating.value.substring(0, rating.value.indexOf("/")).toFloat()
                                    "${round(points * 2f) / 2f} " +
                                        viewModel.getApplication<Application>().getString(R.string.score_unit_20)
                                }

                                // roundToInt rounds halves up, unlike the round used on the other
                                // scales. So 72.5 shows as "73", and the label has no decimal
                                // part.
                                100 -> {
                                    val points = rating.value.substring(0, rating.value.indexOf("/")).toFloat()
                                    "${points.roundToInt()} " +
                                        viewModel.getApplication<Application>().getString(R.string.score_unit_100)
                                }

                                else -> {
                                    // For an unknown scale, the label uses the 20-point rounding
                                    // and the 20-point unit string, the same as the fallback
                                    // slider range.
                                    val points = rating.value.substring(0, rating.value.indexOf("/")).toFloat()
                                    "${round(points * 2f) / 2f} " +
                                        viewModel.getApplication<Application>().getString(R.string.score_unit_20)
                                }
                            }
                            // The rounded label sits centered below the slider. Its text is built
                            // from viewModel.rating, not from the value the slider thumb shows.
                            Text(
                                text = ratingLabel,
                                modifier = Modifier.fillMaxWidth(),
                                color = BodyTextColor,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center,
                                style = TextStyle(fontSize = 16.sp),
                            )
                            // The 5:1 weights split the row width between the explanation text and
                            // its help icon.
                            Row(
                                modifier = Modifier.fillMaxWidth().padding(top = 5.dp),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Text(
                                    text = stringResource(R.string.score_help_scale),
                                    modifier = Modifier.weight(5f),
                                    color = BodyTextColor,
                                    style = TextStyle(fontSize = 16.sp, lineHeight = 24.sp),
                                )
                                // Tapping this icon passes the view model and 0 to
                                // navigator.showHelp. The row below passes 1 instead.
                                Image(
                                    painter = painterResource(R.drawable.ic_help),
                                    contentDescription = "",
                                    modifier = Modifier.size(20.dp).weight(1f)
                                        .clickable(onClick = { navigator.showHelp(viewModel, 0) }),
                                )
                            }
                            Row(
                                modifier = Modifier.fillMaxWidth().padding(top = 5.dp),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Text(
                                    text = stringResource(R.string.score_help_tasting),
                                    modifier = Modifier.weight(5f),
                                    color = BodyTextColor,
                                    style = TextStyle(fontSize = 16.sp),
                                )
                                // Only the second argument, 1, is different from the help icon
                                // above; both icons hand over the same view model.
                                Image(
                                    painter = painterResource(R.drawable.ic_help),
                                    contentDescription = "",
                                    modifier = Modifier.size(20.dp).weight(1f)
                                        .clickable(onClick = { navigator.showHelp(viewModel, 1) }),
                                )
                            }
                        }
                    }
                }
                // Tap area below the card
                Box(
                    modifier = Modifier.height(60.dp).fillMaxWidth()
                        .clickable(onClick = { onSelect.value = null; viewModel.save(); navigator.close() }),
                )
            }
        }
    }
}

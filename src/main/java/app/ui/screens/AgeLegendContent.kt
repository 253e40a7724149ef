/*
 * Builds the body of several modal panels in Jetpack Compose from one object. An integer kind, set
 * at construction, picks which panel invoke() emits, and every close control in each panel calls
 * the same onClick callback. Kind 0 delegates to the private drawLegend(), which lays out a tiered
 * scale in a card between two tappable margins. Kinds 1, 2 and every value other than 0 to 3 show
 * a 600dp card with a header, a block of localized text and a close button, while kind 3 fills the
 * space with a header and text only. The class holds no state beyond its two constructor values,
 * and nothing here hides a panel, which is left to whatever onClick does. All text comes from
 * string resources except the legend's numeric labels, which are literals.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R

// Content of the legend and info dialogs, selected by [kind]
class AgeLegendContent(
    val kind: Int,
    val onClick: () -> Unit
) {
    /**
     * Emits the kind 0 panel as a full-size column of top margin, card and bottom margin. The card
     * holds a header, an intro paragraph and seven rows, each pairing a round badge of three
     * literal values with a localized description. Nothing links a row's literals to its
     * description resource, so changing a tier means editing both by hand.
     */
    @Composable
    private fun drawLegend() {

        // Fills whatever space the caller gives, and the two 60dp spacers and the weighted card
        // split that height. With 800dp available, the card gets 800 - 120 = 680dp.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Tapping the area above the card calls onClick
            Spacer(
                modifier = Modifier.height(60.dp).fillMaxWidth().clickable { onClick() }
            )

            // weight(1f) gives the card only the height left after both spacers are measured,
            // which keeps the bottom spacer on screen however long the rows are. The same 8dp
            // shape is passed to background and border so the fill and outline corners match.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .background(Color.White, RoundedCornerShape(8.dp))
                    .border(1.dp, Color.LightGray, RoundedCornerShape(8.dp)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The header's close action and both margins call the same onClick, so the legend
                // has three dismiss paths.
                ListUtils.DialogHeader(
                    title = stringResource(R.string.age_category_classic),
                    onClose = { onClick() }
                )

                // Scrolling lives on this inner column rather than on the card, so the header
                // above stays fixed while the intro and rows scroll. rememberScrollState keeps the
                // offset across recompositions, and the 20dp spacing is placed only between
                // children, not before the first.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(20.dp)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(20.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Here the color is set through style, while the rows below pass color as a
                    // parameter. Text uses an explicit color parameter when one is set, so both
                    // forms give the same result.
                    Text(
                        text = stringResource(R.string.age_legend_points),
                        style = TextStyle(color = AppColors.legendText, fontSize = 16.sp, lineHeight = 24.sp)
                    )

// Score row
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The badge is a 75 by 75dp box. RoundedCornerShape(100) asks for 100
                        // percent corners, which are drawn no larger than half the side, so the
                        // square renders as a circle. Badge alpha falls by 0.05 per row, from 0.35
                        // here to 0.05 in the last row, giving a fading tint down the scale.
                        Column(
                            modifier = Modifier
                                .height(75.dp)
                                .width(75.dp)
                                .background(AppColors.accent.copy(alpha = 0.35f), RoundedCornerShape(100)),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Each row keeps this order of plain, bold, plain at 14sp, so a change
                            // to one row's order or size breaks the pattern shared by the other
                            // six.
                            Text("5", color = AppColors.legendText, style = TextStyle(fontSize = 14.sp))
                            Text("20", color = AppColors.legendText, fontWeight = FontWeight.Bold, style = TextStyle(fontSize = 14.sp))
                            Text("100", color = AppColors.legendText, style = TextStyle(fontSize = 14.sp))
                        }
                        // The badge has a fixed width and is measured first, so this unweighted
                        // description gets the rest of the row minus the 10dp gap. Long
                        // translations wrap within that width instead of pushing the badge.
                        Text(
                            text = stringResource(R.string.age_description_extraordinary),
                            color = AppColors.legendText,
                            style = TextStyle(fontSize = 16.sp)
                        )
                    }


                    // The second tier differs from the first only in badge alpha, the three
                    // literals and the description resource, and the same holds for every later
                    // row.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column(
                            modifier = Modifier
                                .height(75.dp)
                                .width(75.dp)
                                .background(AppColors.accent.copy(alpha = 0.3f), RoundedCornerShape(100)),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Ranges such as "18-19.5" are plain string literals passed to Text.
                            // Nothing parses them, so they are for display only.
                            Text("4.5", color = AppColors.legendText, style = TextStyle(fontSize = 14.sp))
                            Text("18-19.5", color = AppColors.legendText, fontWeight = FontWeight.Bold, style = TextStyle(fontSize = 14.sp))
                            Text("95-99", color = AppColors.legendText, style = TextStyle(fontSize = 14.sp))
                        }
                        Text(
                            text = stringResource(R.string.age_description_exceptional),
                            color = AppColors.legendText,
                            style = TextStyle(fontSize = 16.sp)
                        )
                    }


                    // The third tier has a badge alpha of 0.25.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column(
                            modifier = Modifier
                                .height(75.dp)
                                .width(75.dp)
                                .background(AppColors.accent.copy(alpha = 0.25f), RoundedCornerShape(100)),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text("4", color = AppColors.legendText, style = TextStyle(fontSize = 14.sp))
                            Text("16-17.5", color = AppColors.legendText, fontWeight = FontWeight.Bold, style = TextStyle(fontSize = 14.sp))
                            Text("90-94", color = AppColors.legendText, style = TextStyle(fontSize = 14.sp))
                        }
                        Text(
                            text = stringResource(R.string.age_description_outstanding),
                            color = AppColors.legendText,
                            style = TextStyle(fontSize = 16.sp)
                        )
                    }


                    // The fourth tier has an alpha of 0.2. Each row's layout is copied rather than
                    // shared, so a spacing or size change must be repeated in all seven rows.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column(
                            modifier = Modifier
                                .height(75.dp)
                                .width(75.dp)
                                .background(AppColors.accent.copy(alpha = 0.2f), RoundedCornerShape(100)),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text("3.5", color = AppColors.legendText, style = TextStyle(fontSize = 14.sp))
                            Text("14-15.5", color = AppColors.legendText, fontWeight = FontWeight.Bold, style = TextStyle(fontSize = 14.sp))
                            Text("85-89", color = AppColors.legendText, style = TextStyle(fontSize = 14.sp))
                        }
                        Text(
                            text = stringResource(R.string.age_description_excellent),
                            color = AppColors.legendText,
                            style = TextStyle(fontSize = 16.sp)
                        )
                    }


                    // The fifth tier has an alpha of 0.15.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column(
                            modifier = Modifier
                                .height(75.dp)
                                .width(75.dp)
                                .background(AppColors.accent.copy(alpha = 0.15f), RoundedCornerShape(100)),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text("3", color = AppColors.legendText, style = TextStyle(fontSize = 14.sp))
                            Text("12-13.5", color = AppColors.legendText, fontWeight = FontWeight.Bold, style = TextStyle(fontSize = 14.sp))
                            Text("80-84", color = AppColors.legendText, style = TextStyle(fontSize = 14.sp))
                        }
                        Text(
                            text = stringResource(R.string.age_description_good),
                            color = AppColors.legendText,
                            style = TextStyle(fontSize = 16.sp)
                        )
                    }


                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column(
                            modifier = Modifier
                                .height(75.dp)
                                .width(75.dp)
                                .background(AppColors.accent.copy(alpha = 0.1f), RoundedCornerShape(100)),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The top label here is itself a range, "2-2.5", unlike the single
                            // values in the rows above. It still uses the same plain 14sp style.
                            Text("2-2.5", color = AppColors.legendText, style = TextStyle(fontSize = 14.sp))
                            Text("10-11.5", color = AppColors.legendText, fontWeight = FontWeight.Bold, style = TextStyle(fontSize = 14.sp))
                            Text("76-79", color = AppColors.legendText, style = TextStyle(fontSize = 14.sp))
                        }
                        Text(
                            text = stringResource(R.string.age_description_average),
                            color = AppColors.legendText,
                            style = TextStyle(fontSize = 16.sp)
                        )
                    }


                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column(
                            modifier = Modifier
                                .height(75.dp)
                                .width(75.dp)
                                .background(AppColors.accent.copy(alpha = 0.05f), RoundedCornerShape(100)),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The last tier uses "< 10" and "< 75" as open bounds, and its 0.05
                            // alpha is the faintest tint of the seven.
                            Text("1", color = AppColors.legendText, style = TextStyle(fontSize = 14.sp))
                            Text("< 10", color = AppColors.legendText, fontWeight = FontWeight.Bold, style = TextStyle(fontSize = 14.sp))
                            Text("< 75", color = AppColors.legendText, style = TextStyle(fontSize = 14.sp))
                        }
                        Text(
                            text = stringResource(R.string.age_description_deficient),
                            color = AppColors.legendText,
                            style = TextStyle(fontSize = 16.sp)
                        )
                    }
                }
            }

            // Tapping the area below the card calls onClick
            Spacer(
                modifier = Modifier.height(60.dp).fillMaxWidth().clickable { onClick() }
            )
        }
    }

    @Composable
    operator fun invoke() {
        // Dispatch is on the raw Int with no validation. The values 0, 1, 2 and 3 map to specific
        // panels, and any other value, including negatives, falls to the privacy panel in else.
        when (kind) {
            // The legend fills all the space given to it, while kinds 1, 2 and else size to a
            // fixed-width card.
            0 -> drawLegend()
            1 -> {
                // The card is 600dp wide regardless of screen size. Background and border are
                // applied before padding, so the 20dp inset falls inside the outline.
                Column(
                    modifier = Modifier
                        .width(600.dp)
                        .background(Color.White, RoundedCornerShape(8.dp))
                        .border(1.dp, Color.LightGray, RoundedCornerShape(8.dp))
                        .padding(20.dp),
                    verticalArrangement = Arrangement.spacedBy(15.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // onClick is passed directly as the header's back action, while the button
                    // wraps it in a lambda, and both end in the same call.
                    ListUtils.Header(text = stringResource(R.string.rules_title), onBackClick = onClick)
                    Text(
                        text = stringResource(R.string.rules_introduction),
                        color = AppColors.bodyText,
                        style = TextStyle(color = AppColors.bodyText, fontSize = 16.sp, lineHeight = 24.sp)
                    )
                    // height(50dp) comes before padding(top = 14dp), so the 14dp is taken out of
                    // the 50dp and spaces the button from the text above.
                    Button(
                        onClick = { onClick() },
                        modifier = Modifier.height(50.dp).padding(top = 14.dp),
                        shape = RoundedCornerShape(10.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = AppColors.buttonBackground),
                        contentPadding = PaddingValues(15.dp, 15.dp)
                    ) {
                        Text(text = stringResource(R.string.close))
                    }
                }
            }
            // This card matches kind 1 except for the regulation title and content resources. The
            // two branches are copies, so a style change must be made in both.
            2 -> {
                Column(
                    modifier = Modifier
                        .width(600.dp)
                        .background(Color.White, RoundedCornerShape(8.dp))
                        .border(1.dp, Color.LightGray, RoundedCornerShape(8.dp))
                        .padding(20.dp),
                    verticalArrangement = Arrangement.spacedBy(15.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    ListUtils.Header(text = stringResource(R.string.regulation_title), onBackClick = onClick)
                    Text(
                        text = stringResource(R.string.regulation_content),
                        color = AppColors.bodyText,
                        style = TextStyle(color = AppColors.bodyText, fontSize = 16.sp, lineHeight = 24.sp)
                    )
                    Button(
                        onClick = { onClick() },
                        modifier = Modifier.height(50.dp).padding(top = 14.dp),
                        shape = RoundedCornerShape(10.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = AppColors.buttonBackground),
                        contentPadding = PaddingValues(15.dp, 15.dp)
                    ) {
                        Text(text = stringResource(R.string.close))
                    }
                }
            }
            // This panel is full size and has no close button, so the header's back action is its
            // only call to onClick. Unlike the other cards it has no outer padding, and its 20dp
            // inset comes from the inner column.
            3 -> {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.White, RoundedCornerShape(8.dp))
                        .border(1.dp, Color.LightGray, RoundedCornerShape(8.dp)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Column(
                        modifier = Modifier.fillMaxSize().padding(20.dp),
                        verticalArrangement = Arrangement.spacedBy(20.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // replaceFirstChar uppercases only the first character of the resolved
                        // string, so "quality report" becomes "Quality report". The rest is left
                        // as written in the resource.
                        val aiQualityReport = stringResource(R.string.ai_quality_report_title)
                        ListUtils.Header(
                            text = aiQualityReport.replaceFirstChar { it.uppercase() },
                            onBackClick = onClick
                        )
                        Text(
                            text = stringResource(R.string.ai_quality_report_content),
                            style = TextStyle(color = AppColors.bodyText, fontSize = 16.sp, lineHeight = 24.sp)
                        )
                    }
                }
            }
            else -> {
                // This fallback card serves any kind not matched above. It mirrors kinds 1 and 2,
                // but uses a 36dp button with 8dp corners and no top padding, and its text sets no
                // lineHeight, so lines sit closer than in the other panels.
                Column(
                    modifier = Modifier
                        .width(600.dp)
                        .background(Color.White, RoundedCornerShape(8.dp))
                        .border(1.dp, Color.LightGray, RoundedCornerShape(8.dp))
                        .padding(20.dp),
                    verticalArrangement = Arrangement.spacedBy(15.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The header title and body come from separate resources, privacy_policy_title
                    // and legal_content, and as in every panel the back action is onClick.
                    ListUtils.Header(text = stringResource(R.string.privacy_policy_title), onBackClick = onClick)
                    Text(
                        text = stringResource(R.string.legal_content),
                        color = AppColors.bodyText,
                        style = TextStyle(fontSize = 16.sp)
                    )
                    // This close button calls the same onClick as the header, so this panel has
                    // two ways to close, both routed to the caller.
                    Button(
                        onClick = { onClick() },
                        modifier = Modifier.height(36.dp),
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = AppColors.buttonBackground),
                        contentPadding = PaddingValues(15.dp, 15.dp)
                    ) {
                        Text(text = stringResource(R.string.close))
                    }
                }
            }
        }
    }
}

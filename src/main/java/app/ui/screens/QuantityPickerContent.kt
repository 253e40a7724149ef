/*
 * Shows a bordered card with a top bar, a scrollable list of three fixed quantity options (5, 20
 * and 100) and a final submit row. The quantity is owned by the caller. Each option row compares
 * it with its own value to choose between a selected and an unselected indicator. Tapping an
 * unselected indicator reports the new value through onQuantityChange and relies on the caller to
 * pass it back in. The top bar receives onInputChange, and the icon in the last row calls
 * onSubmit.
 */
package app.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.ui.common.ScreenTopBar
import app.ui.components.SelectedIndicator
import app.ui.components.UnselectedIndicator
import app.ui.screens.AppColors

@Composable
fun QuantityPickerContent(
    onInputChange: () -> Unit,
    quantity: Int,
    onQuantityChange: (Int) -> Unit,
    onSubmit: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(8.dp))
            .border(1.dp, Color.LightGray, RoundedCornerShape(8.dp))
    ) {
        // The title string is resolved here and handed to ScreenTopBar together with
        // onInputChange.
        val txt = stringResource(R.string.exitform_)
        ScreenTopBar(txt, onInputChange)

        // verticalScroll lets the options scroll when the card's height is constrained.
        // rememberScrollState keeps the scroll position across recompositions.
        Column(
    modifier = Modifier.fillMaxWidth().padding(20.dp).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.order_tip),
                color = AppColors.textColor,
                style = TextStyle(fontSize = 16.sp, lineHeight = 20.sp)
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = stringResource(R.string.login_error), color = AppColors.textColor,
                    style = TextStyle(fontSize = 16.sp))
                // This is an exact-match check: a quantity of 5 selects this row. A value outside
                // 5, 20 and 100, for example 0 or 7, leaves all three rows unselected.
                if (quantity == 5) {
                    // The click lambda is empty, so tapping the already selected option does
                    // nothing.
                    SelectedIndicator(0) { }
                } else {
                    // Tapping reports 5, but the indicator only switches once the caller
                    // recomposes this screen with quantity set to 5.
                    UnselectedIndicator(0) { onQuantityChange(5) }
                }
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = stringResource(R.string.login_error_1), color = AppColors.textColor,
                    style = TextStyle(fontSize = 16.sp))
                // This row follows the same pattern for the value 20.
                if (quantity == 20) {
                    SelectedIndicator(0) { }
                } else {
                    UnselectedIndicator(0) { onQuantityChange(20) }
                }
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = stringResource(R.string.login_error_2), color = AppColors.textColor,
                    style = TextStyle(fontSize = 16.sp))
                // This row follows the same pattern for the value 100.
                if (quantity == 100) {
                    SelectedIndicator(0) { }
                } else {
                    UnselectedIndicator(0) { onQuantityChange(100) }
                }
            }

            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon is the row's only other child and has no weight, so weight(5f) gives
                // the text all the remaining width and pushes the icon to the right edge.
                Text(text = stringResource(R.string.food_source), modifier = Modifier
                        .weight(5f),color = AppColors.textColor, style = TextStyle(fontSize = 16.sp))

                // clickable comes after size, so the tap target is exactly the 20 dp square. This
                // icon is the screen's only trigger for onSubmit.
                Image(
                    painter = painterResource(id = R.drawable.ic_loyalty), contentDescription = "",
                    modifier = Modifier
                        .size(20.dp)
                        .aspectRatio(1f)
                        .clickable { onSubmit() }
                )
            }
        }
    }
}

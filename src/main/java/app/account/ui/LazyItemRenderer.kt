/*
 * Renders one row of a lazy list, chosen by the caseId fixed at construction. Cases 0 to 4 draw a
 * SharedComposables.ActionRow with an icon, a title, a subtitle built from uiState and a click
 * callback. Case 5 and every other id draw a bordered text field. Each case casts uiState.value to
 * its own type, so the caller must pair each caseId with a state of that type or the cast throws.
 * Clicks and edits go back to the view model through ViewModelActionLambda and
 * ViewModelValueLambda.
 */
package app.account.ui

import components.SharedComposables
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.tasting.ui.AppColors
import app.tasting4.Tasting
import app.tasting5.TastingViewModel2
import app.ui.screens.TextFieldDecoration

/**
 * uiState is shared with the caller, and reading its value during composition makes the row
 * recompose whenever the caller writes a new value.
 */
class LazyItemRenderer(
    private val viewModel: TastingViewModel2,
    private val uiState: MutableState<Any?>,
    private val caseId: Int
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Cases 1 to 4 forward to ViewModelActionLambda ids 2 to 5, which raise the cloud,
        // sharing, reminder and avatar dialog flags.
        when (caseId) {
            0 -> {
                // The subtitle joins the manual-limit text, groupLimit and a trailing string with
                // single spaces. remember(viewModel) keeps the same callback across recompositions
                // until the view model instance changes.
                SharedComposables.ActionRow(
                    R.drawable.users,
                    stringResource(R.string.tasterGroup),
                    stringResource(R.string.manualLimit) + " " + (uiState.value as Tasting).groupLimit + " " + stringResource(R.string.sharingTail),
                    remember(viewModel) { viewModel::showExpandGroupLimitDialog }
                )
            }
            1 -> {
                // When uiState is true, the title text is repeated as the subtitle; when false,
                // the saveToCloudSub text is shown.
                SharedComposables.ActionRow(
                    R.drawable.backup_1,
                    stringResource(R.string.saveToCloudPrompt),
                    stringResource(if (uiState.value as Boolean) R.string.saveToCloudPrompt else R.string.saveToCloudSub),
                    remember(viewModel) { ViewModelActionLambda(viewModel, 2) }
                )
            }
            2 -> {
                // An empty string falls back to the start_sharing_sub text. Any other string, such
                // as "AB12CD", is shown verbatim.
                SharedComposables.ActionRow(
                    R.drawable.cloud_2,
                    stringResource(R.string.start_sharing_prompt),
                    if (uiState.value as String == "") stringResource(R.string.start_sharing_sub) else uiState.value as String,
                    remember(viewModel) { ViewModelActionLambda(viewModel, 3) }
                )
            }
            3 -> {
                SharedComposables.ActionRow(
                    R.drawable.clock,
                    stringResource(R.string.auto_reminder),
                    when (uiState.value as Int) {
                        // Only 5, 20 and 100 have their own labels. Any other Int, such as 0, gets
                        // the weekly label, the same as 5.
                        5 -> stringResource(R.string.weekly_reminder)
                        20 -> stringResource(R.string.monthly_reminder)
                        100 -> stringResource(R.string.yearly_reminder)
                        else -> stringResource(R.string.weekly_reminder)
                    },
                    remember(viewModel) { ViewModelActionLambda(viewModel, 4) }
                )
            }
            4 -> {
                // The string is shown as is, with no fallback when it is empty.
                SharedComposables.ActionRow(
                    R.drawable.foto_1,
                    stringResource(R.string.modify_avatar),
                    uiState.value as String,
                    remember(viewModel) { ViewModelActionLambda(viewModel, 5) }
                )
            }
            5 -> {
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(36.dp)
                        .border(1.dp, Color.LightGray, RoundedCornerShape(6.dp)),
                    contentAlignment = Alignment.CenterStart) {
                    // The field is controlled: it shows uiState's string and hands typed text to
                    // ViewModelValueLambda id 0, so it changes only once new text is written back
                    // to uiState.
                    BasicTextField(
                        value = uiState.value as String,
                        onValueChange = remember(viewModel) { ViewModelValueLambda(viewModel, 0) },
                        modifier = Modifier.fillMaxWidth().padding(start = 15.dp),
                        textStyle = TextStyle(color = AppColors.textColor, fontSize = 16.sp),
                        cursorBrush = Brush.verticalGradient(listOf(Color.Gray, Color.Gray)),
                        decorationBox = { innerTextField -> TextFieldDecoration(uiState, 5)(innerTextField) }
                    )
                }
            }
            else -> {
                // This branch is the fallback for every caseId outside 0 to 5. It draws a caption
                // above a 40dp field whose edits go to ViewModelValueLambda id 1.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(60.dp),
                ) {
                    Text(text = stringResource(R.string.wine_fav_usage),
                        color = AppColors.textColor,
                        fontSize = 14.sp
                    )
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .height(40.dp)
                            .border(1.dp, Color.LightGray, RoundedCornerShape(8.dp)),
                        contentAlignment = Alignment.CenterStart) {
                        // The field is the same as in case 5 and also casts uiState to String.
                        BasicTextField(
                            value = uiState.value as String,
                            onValueChange = remember(viewModel) { ViewModelValueLambda(viewModel, 1) },
                            modifier = Modifier.fillMaxWidth().padding(start = 15.dp),
                            textStyle = TextStyle(color = AppColors.textColor, fontSize = 16.sp),
                            cursorBrush = Brush.verticalGradient(listOf(Color.Gray, Color.Gray)),
                            decorationBox = { innerTextField -> TextFieldDecoration(uiState, 6)(innerTextField) }
                        )
                    }
                }
            }
        }
    }
}

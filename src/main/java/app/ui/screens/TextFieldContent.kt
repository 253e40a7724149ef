/*
 * Draws hint decoration for text fields and settings rows for lists, choosing content by a kind
 * number and reading values from a MainViewModel. fieldContent wraps a field's editable text and
 * shows a hint only while the matching view-model value is empty. itemContent builds one ActionRow
 * whose value text and action depend on kind. Each method switches on kind on its own:
 * fieldContent handles kinds 0 to 4 and itemContent handles 6 and 7, and any other kind lands in
 * each method's else branch.
 */
package app.ui.screens

import components.SharedComposables
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import app.R
import app.account.ui.AccountActionLambda
import androidx.compose.ui.res.stringResource
import app.tasting5.MainViewModel
import app.ui.theme.AppColors

/**
 * kind picks the branch in both composables, and state supplies each displayed value and is passed
 * to the action objects that the rows receive.
 */
internal class TextFieldContent(private val kind: Int, private val state: MainViewModel) {

    /** The order TastingSyncLambda case 6 passes them in. */
    constructor(state: MainViewModel, kind: Int) : this(kind, state)

    /**
     * Meant as a text field decoration; innerTextField is the field's own editable text, and
     * Content always draws it below any hint.
     */
    @Composable
    fun fieldContent(innerTextField: @Composable () -> Unit) {
        when (kind) {
            // The title hint disappears as soon as the title holds any character, even a single
            // space.
            0 -> Content(
                innerTextField = innerTextField,
                hint = if (state.title.value == "") {
                    stringResource(R.string.hint_title)
                } else {
                    null
                }
            )

            // Kinds 1, 2 and 4 all check the keyword and show the same region hint.
            1 -> Content(
                innerTextField = innerTextField,
                hint = if (state.getKeyword() == "") {
                    stringResource(R.string.hint_region)

                } else {
                    null
                }
            )

            2 -> Content(
                innerTextField = innerTextField,
                hint = if (state.getKeyword() == "") {
                    stringResource(R.string.hint_region)

                } else {
                    null
                }
            )

            // Kind 3, and any unlisted kind such as 5, shows the category hint while the category
            // is empty.
            3 -> Content(
                innerTextField = innerTextField,
                hint = if (state.getCategory() == "") {
                    stringResource(R.string.hint_category)

                } else {
                    null
                })

            4 -> Content(
                innerTextField = innerTextField,
                hint = if (state.getKeyword() == "") {
                    stringResource(R.string.hint_region)

                } else {
                    null
                }
            )

            else -> Content(
                innerTextField = innerTextField,
                hint = if (state.getCategory() == "") {
                    stringResource(R.string.hint_category)

                } else {
                    null
                })
        }
    }

    /**
     * Builds a single ActionRow from an icon, a label, the current value text and an action object
     * built from state.
     */
    @Composable
    fun itemContent(lazyItemScope: LazyItemScope) {
        when (kind) {
            6 -> SharedComposables.ActionRow(
                R.drawable.baseline_format_list_bulleted_24,
                stringResource(R.string.hint_style),
                if (state.isSelectionMode.value) {
                    // In selection mode the row shows the keyword as its value; otherwise it shows
                    // the unfiltered label.
                    state.getKeyword()
                } else {
                    stringResource(R.string.s_ungefiltert)
                },
                AuthActionRunner(state, 28),
            )

            // Kind 7 shows the stored export format as it is and passes code 29, where kind 6
            // passes 28.
            7 -> SharedComposables.ActionRow(
                R.drawable.baseline_ios_share_24,
                stringResource(R.string.hint_export_format),
                state.exportFormat.value,
                AuthActionRunner(state, 29),
            )

            else -> SharedComposables.ActionRow(
                R.drawable.baseline_format_list_numbered_24,
                stringResource(R.string.hint_limit),
                when (state.pageSize.value) {
                    // Page sizes 20, 100 and 5 map to their own labels.
                    20 -> {
                        stringResource(R.string.s_limit_20)
                    }

                    100 -> {
                        stringResource(R.string.s_limit_100)
                    }

                    5 -> {
                        stringResource(R.string.s_limit_5)
                    }

                    else -> {
                        // Any other size, such as 50, reuses the 5 label, so the row always has a
                        // value text.
                        stringResource(R.string.s_limit_5)
                    }
                },
                AccountActionLambda(state, 0),
            )
        }
    }

    /**
     * Stacks the hint above the field in a start-aligned, vertically centred column, so the hint
     * takes its own space and does not overlay the text.
     */
    @Composable
    private fun Content(innerTextField: @Composable (() -> Unit), hint: String?) {
        Column(
            modifier = Modifier.Companion,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // A null hint means the value is already set, so only the field is drawn.
            if (hint != null) {
                Text(
                    text = hint, style = TextStyle(
                        color = AppColors.hintText,
                        fontSize = 14.sp,
                    )
                )

            }
            innerTextField()
        }
    }
}

/*
 * Renders one of six Compose blocks on the account screen, chosen by kind: a text label joining
 * two strings, two action rows, a row with a help icon, a four-line info column, or a delegated
 * panel. The untyped properties extra and state carry whatever each block needs and are cast
 * unchecked inside invoke. The pairing listed in the class comment is therefore a contract every
 * caller must keep. Click handlers are built inside remember keyed on their inputs, so
 * recomposition reuses the same handler object until a key changes.
 */
package app.account.ui

import app.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import components.SharedComposables
import app.data.CallbackAction
import app.navigation.AccountActions
import app.ui.screens.NavigateAction
import app.panel.PanelContent
import app.ui.theme.AppColors
import app.tasting5.MainViewModel
import app.tasting5.ProductViewModel
import app.tasting5.TastingViewModel2

/**
 * Composable content blocks of the account screen; [kind] selects the block drawn.
 */
class AccountScreenLambda(val kind: Int, val extra: Any?, val state: Any?) {

    // If kind == 0, state is MutableState<String>, extra is String.
    // If kind == 1, state is TastingViewModel2, extra is a callback.
    // If kind == 2, state is MutableState<Boolean>, extra is NavHostController.
    // If kind == 3, state is MutableState<String>, extra is MutableState<String>.
    // If kind == 4, state is NavHostController, extra is MainViewModel.
    // Otherwise, state is ProductViewModel, extra is NavHostController.
    constructor(state: MutableState<String>, extra: MutableState<String>) : this(3, extra, state)

    /**
     * A wrong pairing of kind with extra or state fails with ClassCastException when that branch
     * first composes, not at construction; casts to generic types such as MutableState<String>
     * check only the outer class.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: Any?) {
        // Kinds outside 0 to 4 fall to PanelContent, which takes extra as the NavHostController
        // and state as the ProductViewModel, the reverse of the roles these two properties play
        // for kind 4.
        when (kind) {
            0 -> {
                // With state holding "12.50" and extra "EUR", the label reads "12.50 EUR"; as
                // binds tighter than +, so extra is cast before it is appended.
                val priceWithCurrency = (state as MutableState<String>).value + " " + extra as String

                Text(
                    text = priceWithCurrency,
                    fontWeight = FontWeight.SemiBold,
                    style = TextStyle(
                        color = AppColors.ButtonText,
                        fontSize = 16.sp
                    )
                )
            }

            1 -> {
                val title = stringResource(R.string.rules_introduction)
                val subtitle = stringResource(R.string.details_title)
                // The function-type cast only checks that extra is a one-argument function; its
                // parameter type is erased and not verified.
                val onNavigate = extra as (String) -> Unit
                val viewModel = state as TastingViewModel2
                // Keyed on both inputs, so a new CallbackAction is built only when the callback or
                // the view model instance changes.
                val onClick = remember(onNavigate, viewModel) {
                    CallbackAction(8, onNavigate, viewModel)
                }
                SharedComposables.ActionRow(2131231111, title, subtitle, onClick)
            }

            2 -> {
                val navController = extra as NavHostController
                val dialogState = state as MutableState<Boolean>
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = 10.dp)
                        .clickable(onClick = remember(navController, dialogState) {
                            // The row and the help icon each build an AccountNavigationAction from
                            // the same controller and dialog state, differing only in the last
                            // argument: 2 here and 3 for the icon.
                            AccountNavigationAction(navController, dialogState, 2)
                        }),
                    horizontalArrangement = Arrangement.spacedBy(20.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(2131231118),
                        contentDescription = "",
                        modifier = Modifier.size(30.dp)
                    )

                    // The weighted column gets only what the fixed children leave: on a 360dp row,
                    // 360 − 10 end padding − 30 image − 30 icon − 2×20 gaps = 250dp.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = stringResource(R.string.regulation_title),
                            style = TextStyle(
                                color = AppColors.Title,
                                fontSize = 20.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                        )

                        Text(
                            text = stringResource(R.string.host_create),
                            style = TextStyle(
                                color = AppColors.Subtitle,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Medium,
                                lineHeight = 20.sp
                            )
                        )
                    }

                    // The icon's own clickable consumes its taps, so tapping the icon runs only
                    // the action with 3 and never the row's action.
                    Icon(
                        painter = painterResource(R.drawable.ic_help),
                        contentDescription = "",
                        modifier = Modifier
                            .height(30.dp)
                            .width(30.dp)
                            .clickable(onClick = remember(navController, dialogState) {
                                AccountNavigationAction(navController, dialogState, 3)
                            }),
                        tint = AppColors.Title
                    )
                }
            }

            3 -> {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(5.dp)
                ) {
                    Text(
                        text = stringResource(R.string.my_tastings_empty),
                        style = TextStyle(
                            color = AppColors.InfoText,
                            fontSize = 16.sp,
                            lineHeight = 24.sp
                        )
                    )

                    // Reading value during composition subscribes this Text, so writing the state
                    // elsewhere recomposes it with the new string.
                    Text(
                        text = (state as MutableState<String>).value,
                        fontWeight = FontWeight.SemiBold,
                        style = TextStyle(
                            color = AppColors.InfoText,
                            fontSize = 16.sp,
                            lineHeight = 24.sp
                        )
                    )

                    // The spacer adds to the column's own spacing: between the second and third
                    // texts the gap is 5dp before the spacer, 5dp of spacer and 5dp after, 15dp in
                    // all, against 5dp between the other pairs.
                    Spacer(modifier = Modifier.size(5.dp))

                    Text(
                        text = stringResource(R.string.hint_region),
                        style = TextStyle(
                            color = AppColors.InfoText,
                            fontSize = 16.sp,
                            lineHeight = 24.sp
                        )
                    )

                    Text(
                        text = (extra as MutableState<String>).value,
                        fontWeight = FontWeight.SemiBold,
                        style = TextStyle(
                            color = AppColors.InfoText,
                            fontSize = 16.sp,
                            lineHeight = 24.sp
                        )
                    )
                }
            }

            4 -> {
                val title = stringResource(R.string.settings_access_plan)
                // The comparison is exact and case-sensitive: only "PRO" shows the pro subtitle,
                // while any other value, such as "pro", shows the basic one.
                val subtitle = if ((extra as MainViewModel).sortOrder.value == "PRO") {
                    stringResource(R.string.settings_access_pro)
                } else {
                    stringResource(R.string.settings_access_basic)
                }
                val navController = state as NavHostController
                // Keyed only on navController, so the action is rebuilt when the controller
                // changes, not when the access plan does; only the subtitle tracks sortOrder.
                val onClick = remember(navController) {
                    NavigateAction(AccountActions(navController), 26) as () -> Unit
                }
                SharedComposables.ActionRow(R.drawable.ic_settings_access, title, subtitle, onClick)
            }

            else -> PanelContent(extra as NavHostController, state as ProductViewModel)
        }
    }
}

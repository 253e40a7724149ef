/*
 * Keeps three composable item lambdas as object fields, so every use gets the same instances: the
 * first adds 20 dp of vertical space, and the second and third each draw a divider in the app's
 * divider colour.
 */
package app.account.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.screens.AppColors

/** The separators before each action row of ScreenActionHandler kind 0. */
internal object AccountScreenItems {
    val firstSectionHeader: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(20.dp)) }
    val secondSectionHeader: @Composable LazyItemScope.() -> Unit = { HorizontalDivider(color = AppColors.divider) }
    val thirdSectionHeader: @Composable LazyItemScope.() -> Unit = { HorizontalDivider(color = AppColors.divider) }
}

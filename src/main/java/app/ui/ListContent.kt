/*
 * Fills a lazy list with three menu sections of rows, puts a spacer after each section, and ends
 * with one status item driven by a boolean.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.navigation.NavController

class ListContent(
    val mainItems: List<MenuItem>,
    val guideItems: List<MenuItem>,
    val infoItems: List<MenuItem>,
    val navController: NavController,
    val context: Context,
    val state: Boolean
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The last argument tags each section as 0, 1 or 2 and is passed unchanged to
        // RowItemContent.
        scope.items(mainItems) { item -> RowItemContent(item, navController, context, 0) }
        // This spacer is emitted even when mainItems is empty.
        scope.item(content = spacerAfterFirstList)

        scope.items(guideItems) { item -> RowItemContent(item, navController, context, 1) }
        scope.item(content = spacerAfterSecondList)

        scope.items(infoItems) { item -> RowItemContent(item, navController, context, 2) }
        scope.item(content = spacerAfterThirdList)

        // This item is always declared, but StatusItemContent draws nothing when state is true.
        scope.item { StatusItemContent(state, navController, context) }
    }
}

package app.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.navigation.NavController

class ListContent(
    val items1: List<MenuItem>,
    val items2: List<MenuItem>,
    val items3: List<MenuItem>,
    val settings: NavController,
    val context: Context,
    val state: Boolean
) : (LazyListScope) -> Unit {
    /**
     * Emission order sets the on-screen order: three lists, each followed by a spacer, then the
     * status banner last.
     */
    override fun invoke(scope: LazyListScope) {
        // The last argument tells the row which list it came from: 0, 1 or 2.
        scope.items(items1) { item -> RowItemContent(item, settings, context, 0) }
        // This spacer is emitted even when items1 is empty.
        scope.item(content = spacerAfterFirstList)

        scope.items(items2) { item -> RowItemContent(item, settings, context, 1) }
        scope.item(content = spacerAfterSecondList)

        scope.items(items3) { item -> RowItemContent(item, settings, context, 2) }
        scope.item(content = spacerAfterThirdList)

        // state is passed as hasContent, so the banner only appears when state is false.
        scope.item { StatusItemContent(state, settings, context) }
    }
}

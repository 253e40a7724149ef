/*
 * Adapts an untyped tasting list to a lazy-list row: invoke casts the list to tastings and draws
 * the row at the given index through ItemRowContent.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.tasting4.Tasting
import app.tasting5.TastingViewModel3

/**
 * One row of TastingSyncLambda case 4's list: the tasting at the index, drawn as ItemRowContent
 * draws a tasting row. The language and the view model are held for the row as its caller passes
 * them; the row itself takes no click.
 */
class ItemListLambda(private val items: List<*>, val language: String, val viewModel: TastingViewModel3) {
    /**
     * The cast is unchecked, so items must hold only Tasting objects; any other element fails only
     * when its row reads it.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) =
        with(ItemRowContent(items as List<Tasting>) {}) { scope.ItemRowContent(index) }
}

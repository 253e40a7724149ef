/*
 * Builds the term-picking rows of a rating panel from WineDataInstance lists held by
 * MibeTraViewModel. The handler classes are function objects that a lazy list calls with its
 * scope; each forwards to termRows with a selection state and a list type. termRows adds one row
 * per term, then a field for the user's own term and a field for the note, and hands their edits
 * to PreferenceChangeHandler to write back to the view model. ItemsStateAction does nothing but
 * open the glossary.
 */
package app.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.navigation.AccountActions
import app.R
import app.tasting3.WineDataInstance
import app.tasting5.MibeTraViewModel

/** The names of a term or entry, and its status ("H" highlights the panel's title). */
internal val WineDataInstance.labelDe: String? get() = fileNameDE
internal val WineDataInstance.labelFr: String? get() = fileNameFR
internal val WineDataInstance.labelDefault: String? get() = fileNameEN
internal val WineDataInstance.status: String? get() = tastingParameter

/** The taps that close a list panel (above, in the title row, below): the picks are stored. */
typealias RatingRowContentAction = ViewModelAction

/** The glossary of a panel's terms. */
class ItemsStateAction(val viewModel: MibeTraViewModel, val items: State<*>, val kind: Int) : () -> Unit {
    override fun invoke() {
        // Only the visibility flag is set; whatever observes glossaryVisible draws the glossary.
        viewModel.glossaryVisible.value = true
    }
}

/** The rows of the open entry's terms, chosen one at a time. */
class RatingRowContentHandler(
    val selected: State<*>,
    val pending: State<*>,
    val viewModel: MibeTraViewModel,
    val language: String,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        // The terms are read from allItemsMutable at call time rather than from a held State; the
        // scope must be a LazyListScope, or the cast throws.
        termRows(scope as LazyListScope, viewModel.allItemsMutable.value, viewModel, language, pending, 1)
        // Unit is returned to satisfy the (Any?) -> Any? type.
        return Unit
    }
}

/** The rows of a panel's terms: kind 0 picked several at a time, any other one at a time. */
class RatingItemHandler(
    val items: State<*>,
    val viewModel: MibeTraViewModel,
    val language: String,
    val selected: State<*>,
    val pending: State<*>,
    val kind: Int,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?): Any? {
        // Unchecked cast: the state must hold a list of WineDataInstance when the rows are built.
        val terms = items.value as List<WineDataInstance>
        // kind picks both the state and the list type, e.g. kind 0 passes selected with type 0,
        // and kind 2 passes pending with type 1.
        if (kind == 0) {
            termRows(scope as LazyListScope, terms, viewModel, language, selected, 0)
        } else {
            termRows(scope as LazyListScope, terms, viewModel, language, pending, 1)
        }
        return Unit
    }
}

/** The terms, then the user's own term and the note on the entry. */
private fun termRows(
    scope: LazyListScope, terms: List<WineDataInstance>, viewModel: MibeTraViewModel, language: String,
    selection: State<*>, listType: Int,
) {
    // One OptionItemContent serves every term row; it is built outside the item lambdas, so each
    // row passes only its index.
    val row = OptionItemContent(terms, viewModel, language, selection, listType)
    // Term rows come first, so the two fields always end the list, even when terms is empty.
    scope.items(terms.size) { index -> row(this, index) }
    scope.item {
        // The custom-term field shows searchMutable for list type 0 and noteMutable for any other
        // type, and hands edits to PreferenceChangeHandler kind 1 or 2 to match.
        val custom by (if (listType == 0) viewModel.searchMutable else viewModel.noteMutable).collectAsState()
        OutlinedTextField(
            value = custom,
            onValueChange = PreferenceChangeHandler(if (listType == 0) 1 else 2, viewModel),
            modifier = Modifier.fillMaxWidth().padding(top = 5.dp),
            label = { Text(stringResource(R.string.sheet_custom)) },
        )
    }
    scope.item {
        // The note field always reads selectedNameMutable and hands edits to
        // PreferenceChangeHandler kind 0, whatever the list type.
        val note by viewModel.selectedNameMutable.collectAsState()
        OutlinedTextField(
            value = note,
            onValueChange = PreferenceChangeHandler(0, viewModel),
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.sheet_note)) },
        )
    }
}

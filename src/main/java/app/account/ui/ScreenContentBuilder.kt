/*
 * Builds the lazy list content of a tasting form, choosing one of two layouts from expandedState.
 * The collapsed layout shows a header, a form item and four rows bound to the name, email,
 * progress and error states, then two optional groups. The expanded layout shows summary headers
 * with a label row, a section built from collapsedContent, a host section and a footer. States are
 * read when invoke runs, so the item set matches their values at that moment.
 */
package app.account.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.navigation.AccountActions
import app.ui.screens.ForecastSummaryContent
import app.viewmodel.TastingFormViewModel

class ScreenContentBuilder(
    val expandedState: MutableState<Boolean>,
    val viewModel: TastingFormViewModel,
    val nameState: MutableState<Boolean>,
    val emailState: MutableState<String>,
    val progressState: MutableState<Int>,
    val errorState: MutableState<String>,
    val selectedIdState: MutableState<Int>,
    val codeState: MutableState<String>,
    val labelState: MutableState<String>,
    val collapsedContent: Function1<*, *>,
    val host: AccountActions
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        val isExpanded = expandedState.value
        if (!isExpanded) {
            scope.item(content = TastingFormItems.formHeader)
            // Each content lambda is wrapped with its own fixed key, so the items keep separate
            // composition groups.
            scope.item(content = composableLambdaInstance(1170220760, true, TastingFormItem(viewModel, 0)))
            scope.item(content = composableLambdaInstance(1220905753, true, LazyItemRenderer(viewModel, nameState, 1)))
            scope.item(content = composableLambdaInstance(1271590746, true, LazyItemRenderer(viewModel, emailState, 2)))
            scope.item(content = composableLambdaInstance(1322275739, true, LazyItemRenderer(viewModel, progressState, 3)))
            scope.item(content = composableLambdaInstance(1372960732, true, LazyItemRenderer(viewModel, errorState, 4)))
            // selected is true when selectedIdState holds -1.
            val selected = selectedIdState.value == -1
            // The two extra items appear when an id other than -1 is set, or when nameState is
            // true and the email is non-empty. With id -1, nameState true and email "", they stay
            // hidden.
            if (!selected || (nameState.value && emailState.value != "")) {
                scope.item(content = composableLambdaInstance(-2039617028, true, TastingFormItem(viewModel, 1)))
                scope.item(content = composableLambdaInstance(252003891, true, TastingFormItem(viewModel, 2)))
            }
            val forecastCode = codeState.value
            // Forecast items appear only for a non-empty code.
            if (forecastCode != "") {
                scope.item(content = composableLambdaInstance(824194099, true, ForecastSummaryContent(codeState, 4)))
                scope.item(content = composableLambdaInstance(-246325590, true, TastingFormItem(viewModel, 3)))
            }
        } else {
            scope.item(content = TastingFormItems.summaryHeader)
            scope.item(content = composableLambdaInstance(-144984223, true, LazyItemRenderer(viewModel, labelState, 0)))
            scope.item(content = TastingFormItems.summarySecondHeader)
            // AccountScreenLambda kinds 1 and 2 take different arguments: collapsedContent with
            // the view model, and host with labelState.
            scope.item(content = composableLambdaInstance(-752699293, true, AccountScreenLambda(1, collapsedContent, viewModel)))
            scope.item(content = TastingFormItems.summaryThirdHeader)
            scope.item(content = composableLambdaInstance(-1360414363, true, AccountScreenLambda(2, host, labelState)))
            scope.item(content = composableLambdaInstance(-1664271898, true, TastingFooterItem(host, viewModel)))
        }
    }
}

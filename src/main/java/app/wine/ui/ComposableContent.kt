/*
 * Wraps a set of text-field inputs as a composable lambda. When invoked it either skips, or
 * remembers a DecoratedContent built from every field except contentScope and hands that
 * remembered lambda to contentScope with the current composer.
 */
package app.wine.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import composables.ComposableLambdas
import composables.ContentLambda
import metrics.DisplayScale
import selection.FocusRequesterState
import text.TextStyleHolder
import textinput.EditorValue
import textinput.InputConfig
import app.density.LayoutAnchor
import theme.ThemeHolder

class ComposableContent(
    val contentScope: ContentLambda,
    val viewState: ViewState,
    val textStyle: TextStyleHolder,
    val mode: Int,
    val itemIndex: Int,
    val keyboardOptions: KeyboardSettings,
    val textState: EditorValue,
    val layoutAnchor: LayoutAnchor,
    val primaryModifier: Modifier,
    val secondaryModifier: Modifier,
    val tertiaryModifier: Modifier,
    val quaternaryModifier: Modifier,
    val colorScheme: ThemeHolder,
    val focusState: FocusRequesterState,
    val enabled: Boolean,
    val onKeyEvent: (Any?) -> Any?,
    val inputState: InputConfig,
    val displayScale: DisplayScale,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // This is the Compose skip check. Low bits equal to 2 mean no argument changed, so when
        // the composer is also skipping, the whole group is reused without building
        // DecoratedContent again.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val inner = ComposableLambdas.rememberLambda(
                2032502107,
                DecoratedContent(
                    viewState,
                    textStyle,
                    mode,
                    itemIndex,
                    keyboardOptions,
                    textState,
                    layoutAnchor,
                    primaryModifier,
                    secondaryModifier,
                    tertiaryModifier,
                    quaternaryModifier,
                    colorScheme,
                    focusState,
                    enabled,
                    onKeyEvent,
                    inputState,
                    displayScale,
                ),
                composer,
            )
            // contentScope receives the value returned by rememberLambda, so it reaches
            // DecoratedContent only through that wrapper.
            contentScope.invoke(inner, composer, 6)
        }
    }
}

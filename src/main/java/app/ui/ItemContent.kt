/*
 * Three separate lambdas each emit a fixed 14 dp spacer as a lazy list item, and ListContent
 * places one after each of its three menu sections.
 */
package app.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val spacerAfterFirstList: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.size(14.dp))
}

internal val spacerAfterSecondList: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.size(14.dp))
}

internal val spacerAfterThirdList: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.size(14.dp))
}

/*
 * Draws the two states of a term's selection mark as 30 dp images that report their position on a
 * tap. The caller decides which one to show; both share the same size, padding and click handling.
 */
package app.selection

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R

/** The mark of a chosen term; a tap reports [position] to [onClick]. */
@Composable
fun SelectedMark(position: Int, onClick: (Int) -> Unit) {
    // The 5 dp padding sits inside the 30 dp size, so the image draws in 20 dp. Because clickable
    // comes after padding, it takes taps only on that inner area.
    Image(
        painter = painterResource(R.drawable.mark_selected),
        contentDescription = stringResource(R.string.sheet_selected),
        modifier = Modifier.size(30.dp).padding(5.dp).clickable { onClick(position) },
    )
}

/** The mark of a term not chosen; a tap reports [position] to [onClick]. */
@Composable
fun UnselectedMark(position: Int, onClick: (Int) -> Unit) {
    Image(
        painter = painterResource(R.drawable.mark_unselected),
        contentDescription = stringResource(R.string.sheet_unselected),
        modifier = Modifier.size(30.dp).padding(5.dp).clickable { onClick(position) },
    )
}

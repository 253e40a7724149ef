/*
 * Draws one row of a lazy wine list in one of two modes chosen by listType. In mode 0 the list is
 * multi-select and the State holds a List of selected indices; any other value makes it
 * single-select, with the State holding one number. Each row shows a selection mark wired to a
 * view-model click handler, the localized name filling the spare width, and an info icon that
 * passes the whole item to the view model. The selection lives in the view model; this class only
 * reads the State, so rows recompose when it changes.
 */
package app.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.selection.SelectedMark
import app.selection.UnselectedMark
import app.tasting3.WineDataInstance
import app.tasting5.MibeTraViewModel


/**
 * items must cover every index the lazy list passes in, or the lookup throws
 * IndexOutOfBoundsException.
 */
class OptionItemContent(
    private val items: List<WineDataInstance>,
    private val viewModel: MibeTraViewModel,
    private val language: String,
    // OM list: the selected indices; OS list: the single selected index
    private val selectedState: State<*>,
    private val listType: Int
) {
    /**
     * index is the item's position in items, not among visible rows, because skipped "D" items
     * still occupy an index.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        when (listType) {
            0 -> {
                // OM list
                val currentWine = items[index]
                // Items whose fileStructure starts with "D" produce no row and take no space. A
                // null fileStructure throws.
                if (!currentWine.fileStructure!!.startsWith("D")) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // This cast requires an OM list's state to hold a List. contains compares
                        // by equality, so indices must be stored as Int to match.
                        if ((selectedState.value as List<*>).contains(index)) {
                            // Both marks get the row index and the same handler, so adding or
                            // removing the index is left to onOmItemClick.
                            SelectedMark(index, viewModel::onOmItemClick)
                        } else {
                            UnselectedMark(index, viewModel::onOmItemClick)
                        }
                        // Any language besides "de" or "fr" shows the English name, and the chosen
                        // name must be non-null.
                        val displayName = when (language) {
                            "de" -> currentWine.fileNameDE!!
                            "fr" -> currentWine.fileNameFR!!
                            else -> currentWine.fileNameEN!!
                        }
                        // weight(1f) lets the name take whatever width the mark and icon leave,
                        // which pushes the icon to the end of the row.
                        Text(
                            modifier = Modifier
                                .weight(1f)
                                .padding(start = 10.dp, top = 2.dp, end = 10.dp, bottom = 3.dp),
                            fontSize = 16.sp,
                            color = AppColors.onSurface,
                            textAlign = TextAlign.Start,
                            text = displayName
                        )
                        // The info icon hands over the item object rather than its index.
                        Image(
                            painter = painterResource(R.drawable.choice),
                            contentDescription = "",
                            modifier = Modifier.size(30.dp).padding(5.dp)
                                .clickable { viewModel.onOmInfoClick(currentWine) }
                        )
                    }
                }
            }
            else -> {
                // OS list
                val currentWine = items[index]
                // Rows are skipped by the same "D" prefix rule as in the OM list.
                if (!currentWine.fileStructure!!.startsWith("D")) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The state may hold any Number. For example, a stored 3L or 3 both
                        // convert to 3 and mark the row at index 3.
                        if ((selectedState.value as Number).toInt() == index) {
                            // A selected row passes -1 to onOsItemClick while an unselected row
                            // passes its own index, so tapping the current choice sends -1 instead
                            // of its position.
                            SelectedMark(-1, viewModel::onOsItemClick)
                        } else {
                            UnselectedMark(index, viewModel::onOsItemClick)
                        }
                        val displayName = when (language) {
                            "de" -> currentWine.fileNameDE!!
                            "fr" -> currentWine.fileNameFR!!
                            else -> currentWine.fileNameEN!!
                        }
                        Text(
                            modifier = Modifier
                                .weight(1f)
                                .padding(start = 10.dp, top = 2.dp, end = 10.dp, bottom = 3.dp),
                            fontSize = 16.sp,
                            color = AppColors.onSurface,
                            textAlign = TextAlign.Start,
                            text = displayName
                        )
                        // Here tastingParameter is read as colour data: its first six characters
                        // become an RRGGBB hex value.
                        val colorGradient = currentWine.tastingParameter!!
                        // Only strings of six or more characters get a swatch. For example,
                        // "8B0000xyz" yields #8B0000, while "8B00" draws nothing. parseColor
                        // throws IllegalArgumentException if those six characters are not hex.
                        if (colorGradient.length > 5) {
                            val start = Color.White
                            val end = Color(android.graphics.Color.parseColor("#" + colorGradient.substring(0, 6)))
                            // The swatch fades from white to that colour along the box's diagonal,
                            // since linearGradient runs from top-left to bottom-right by default.
                            Box(
                                modifier = Modifier.height(40.dp).width(80.dp)
                                    .background(brush = Brush.linearGradient(colors = listOf(start, end)))
                            )
                        }
                        // This is the same info icon as in the OM list, but it calls
                        // onOsInfoClick.
                        Image(
                            painter = painterResource(R.drawable.choice),
                            contentDescription = "",
                            modifier = Modifier.size(30.dp).padding(5.dp)
                                .clickable { viewModel.onOsInfoClick(currentWine) }
                        )
                    }
                }
            }
        }
    }
}

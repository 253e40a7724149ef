@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package layout

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.Modifier

/** The weight of a child in a Row or Column, filling its share (RowScope/ColumnScope.weight). */
fun LayoutWeight(weight: Float): Modifier = LayoutWeightElement(weight, true)

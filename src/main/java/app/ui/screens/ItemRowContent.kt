package app.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.R
import app.tasting4.Tasting

// Content of one row of a lazy list of tastings
class ItemRowContent(
    private val items: List<Tasting>,
    private val onItemClick: (Int) -> Unit,
) {

   /**
    * Renders one row in a list; clicking the row reports its index.
    * @param index - the row index in the list
    */
   @Composable
   fun LazyItemScope.ItemRowContent(
      index: Int
   ) {
      // index must lie within items or this throws; the row and its click both use the same index.
      val item = items[index]
      Column(
         modifier = Modifier
            .fillMaxWidth()
            .clickable(
               onClick = { onItemClick(index) }
            ),
         verticalArrangement = Arrangement.Center
      ) {
         // A tasting with no wine name gets a generic label; the producer line is shown only
         // alongside a name, even when it is empty.
         if(item.wineName.isNotEmpty()) {
            Text(text = item.wineName, fontSize = 16.sp, fontWeight = FontWeight.Bold, color = AppColors.Text)
            Text(text = item.wineProducer, fontSize = 16.sp, color = AppColors.Text)
         }
         else Text(text = stringResource(R.string.previousTasting), fontSize = 16.sp, color = AppColors.Text)
      }
   }
}

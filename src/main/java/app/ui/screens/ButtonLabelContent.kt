/*
 * Maps each of six enum entries to a bold 16sp button label. An entry stores a kind number, and
 * invoking it inside a RowScope, such as a Button's content lambda, picks the string resource and
 * text colour for that number.
 */
package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.R

/**
 * Used as labels for buttons in the UI
 */
enum class ButtonLabelContent(val kind: Int) {
   FIRST(0),
   SECOND(1),
   THIRD(2),
   FOURTH(3),
   FIFTH(4),
   SIXTH(5);

   @Composable
   operator fun RowScope.invoke() {
      // Chooses by kind, not by entry. Kinds 0 to 2 are white. Kind 4 uses AppColors.Secondary.
      // Kind 3 and the else branch (SIXTH, or any other kind) use AppColors.Primary.
      when (kind) {
         0 -> Text(text = stringResource(R.string.titleTypeView), fontSize = 16.sp, fontWeight = FontWeight.Bold, color = Color.White)
         1 -> Text(text = stringResource(R.string.ok), fontSize = 16.sp, fontWeight = FontWeight.Bold, color = Color.White)
         2 -> Text(text = stringResource(R.string.titleYearView), fontSize = 16.sp, fontWeight = FontWeight.Bold, color = Color.White)
         3 -> Text(text = stringResource(R.string.not_now), fontSize = 16.sp, fontWeight = FontWeight.Bold, color = AppColors.Primary)
         4 -> Text(text = stringResource(R.string.sorted_by_date), fontSize = 16.sp, fontWeight = FontWeight.Bold, color = AppColors.Secondary)
         else -> Text(text = stringResource(R.string.sorted_by_name), fontSize = 16.sp, fontWeight = FontWeight.Bold, color = AppColors.Primary)
      }
   }
}

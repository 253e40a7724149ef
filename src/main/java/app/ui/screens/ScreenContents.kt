package app.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R

/** The slot contents the *Keys holders wrap. */
object ScreenContents {
    /** ReminderKeys: the row an empty tastings list shows (TastingSyncLambda case 5). */
    @JvmField
    val reminder: @Composable LazyItemScope.() -> Unit = {
        Text(stringResource(R.string.my_tastings_empty), color = AppColors.Text, modifier = Modifier.padding(20.dp))
    }
}

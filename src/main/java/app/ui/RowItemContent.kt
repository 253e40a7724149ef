/*
 * Draws one menu entry as a full-width clickable row with a 20 dp icon and its title. The click
 * handler is the ContextAction value built from the item, the navigation controller, the context
 * and the action type.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.screens.AppColors
import androidx.navigation.NavController

@Composable
fun RowItemContent(item: MenuItem, navController: NavController, context: Context, actionType: Int) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp)
            .clickable(onClick = remember(navController, context, item, actionType) { ContextAction(item, navController, context, actionType) }),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The empty content description gives the icon no spoken label, so the title text labels
        // the row.
        Image(
            painter = painterResource(item.icon),
            contentDescription = "",
            modifier = Modifier.size(20.dp)
        )
        Spacer(Modifier.width(16.dp))
        // Weight 1f makes the title take all the width left after the 20 dp start padding, the
        // icon and the 16 dp gap.
        Text(
            text = stringResource(item.title),
            modifier = Modifier.weight(1f),
            color = AppColors.ContentColor,
            fontSize = 16.sp
        )
    }
}

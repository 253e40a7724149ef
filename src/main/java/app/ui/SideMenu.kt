package app.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import app.ui.screens.AppColors

/**
 * The side menu, moved here from UiHelpers (the decompiler's merge of library helpers), where it
 * stood as menuDrawer and openMenuItem.
 */
object SideMenu {

    /**
     * A scrim on the left, which closes the menu when tapped, and the 300 dp drawer on the right:
     * a header with the close icon and the title, then the three lists of entries and the banner.
     */
    @JvmStatic
    @Composable
    fun menuDrawer(expanded: Boolean, navigation: NavController, onBackPressed: () -> Unit) {
        val context = LocalContext.current
        // Each entry id here has a matching branch in openMenuItem.
        val mainItems = listOf(
            MenuItem("settings", 2131820977, 2131231148),
            MenuItem("access", 2131820971, 2131231147),
            MenuItem("youtube", 2131820981, 2131231140)
        )
        val guideItems = listOf(
            MenuItem("how to", 2131820972, 2131231138),
            MenuItem("aroma", 2131820980, 2131231142),
            MenuItem("terms library", 2131820979, 2131231143)
        )
        val infoItems = listOf(
            MenuItem("about", 2131820970, 2131231141),
            MenuItem("vino", 2131820982, 2131231139)
        )
        val interactionSource = remember { MutableInteractionSource() }
        Row(Modifier.fillMaxSize()) {
            Box(
                Modifier.weight(1f).fillMaxHeight()
                    .clickable(interactionSource, null, onClick = onBackPressed)
            )
            Column(
                Modifier.fillMaxHeight().width(300.dp)
                    .background(AppColors.surface, RectangleShape)
                    .border(1.dp, AppColors.divider, RectangleShape)
            ) {
                Row(
                    Modifier.fillMaxWidth().height(80.dp).padding(start = 10.dp, top = 20.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painterResource(2131231149),
                        "",
                        Modifier.clickable(onClick = onBackPressed).padding(start = 10.dp),
                        AppColors.iconTint
                    )
                    Spacer(Modifier.width(20.dp))
                    Text(
                        stringResource(2131820624),
                        Modifier.weight(1f),
                        color = AppColors.titleColor,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                HorizontalDivider(Modifier.padding(bottom = 20.dp), 1.dp, AppColors.divider)
                val listContent = remember(mainItems, navigation, context, guideItems, infoItems, expanded) {
                    ListContent(mainItems, guideItems, infoItems, navigation, context, expanded)
                }
                LazyColumn(verticalArrangement = Arrangement.spacedBy(10.dp), content = listContent)
            }
        }
    }

    @JvmStatic
    fun openMenuItem(navigation: NavController, context: Context, id: String) {
        // Unknown ids do nothing. "review" starts a VIEW intent for the app's store listing.
        // Every other listed id navigates to a route.
        when (id) {
            "access" -> navigation.navigate("access_plan")
            "how to" -> navigation.navigate("how_to")
            "youtube" -> navigation.navigate("intro_screen")
            "review" -> ContextCompat.startActivity(
                context,
                Intent(
                    "android.intent.action.VIEW",
                    Uri.parse("https://play.google.com/store/apps/details?id=com.bravavex.mibetra")
                ),
                null
            )
            "friends" -> navigation.navigate("friends_tasting")
            "new tasting" -> navigation.navigate("main/startNewTasting")
            "vino" -> navigation.navigate("more_apps")
            "about" -> navigation.navigate("about_us")
            "aroma" -> navigation.navigate("aroma")
            "terms library" -> navigation.navigate("glossary")
            "my tastings" -> navigation.navigate("my_tastings")
            "settings" -> navigation.navigate("settings")
            else -> {}
        }
    }
}

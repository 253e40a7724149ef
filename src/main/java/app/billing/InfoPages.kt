/*
 * Draws the static menu pages inside one shared frame whose title row carries a back icon. The
 * glossary and aroma pages read the local data table through AppSupport and list each term's name
 * and description in the device language, with English for any other language. The how-to and
 * about pages stack cards that AgeLegendContent returns, each given an action that pops the
 * navigation stack, and clickable links that open web pages through OpenWebPageAction. The how-to
 * page can also lay the kind 0 legend over itself.
 */
package app.billing

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.R
import app.premium.ui.TitledIconRow
import app.support3.AppSupport
import app.tasting3.WineDataInstance
import app.ui.screens.AgeLegendContent
import app.ui.screens.AppColors
import app.ui.screens.OpenWebPageAction
import java.util.Locale

/** Page frame of the menu's pages: the title row with the back icon, then the content. */
@Composable
private fun InfoPage(title: Int, navController: NavController, content: @Composable ColumnScope.() -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().background(Color.White),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The back icon pops one entry off the navigation stack, the same thing the back action of
        // the cards does.
        TitledIconRow(title = stringResource(title), iconRes = R.drawable.ic_access_plan_back, onClick = { navController.popBackStack() })
        content()
    }
}

/** The terms of the data table, each with its name and description in the device language. */
@Composable
private fun TermList(terms: List<WineDataInstance>) {
    // Only the language code is compared, so German in any region shows the German fields; every
    // language except de and fr gets English.
    val locale = Locale.getDefault().language
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        items(terms) { term ->
            Column(Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 5.dp)) {
                // A name missing in the chosen language shows as empty text; there is no fallback
                // to another language.
                Text(
                    text = when (locale) {
                        "de" -> term.fileNameDE
                        "fr" -> term.fileNameFR
                        else -> term.fileNameEN
                    } ?: "",
                    color = AppColors.titleColor,
                    fontWeight = FontWeight.Bold,
                    style = TextStyle(fontSize = 16.sp)
                )
                Text(
                    text = when (locale) {
                        "de" -> term.descriptionDE
                        "fr" -> term.descriptionFR
                        else -> term.descriptionEN
                    } ?: "",
                    style = TextStyle(color = AppColors.bodyText, fontSize = 16.sp, lineHeight = 24.sp)
                )
            }
            HorizontalDivider(color = AppColors.divider)
        }
    }
}

@Composable
private fun rememberTerms(): List<WineDataInstance> {
    val context = LocalContext.current
    // loadAll returns the rows directly, so the query runs during composition. remember keeps the
    // list while the calling page stays composed, so the table is read once per visit, and rows
    // added in the meantime show only on the next visit.
    return remember { AppSupport.getDatabase(context).wineDataDao().loadAll() }
}

/** "glossary": every term of the data table. */
@Composable
fun GlossaryContent(navController: NavController) {
    val terms = rememberTerms()
    InfoPage(R.string.glossary, navController) { TermList(terms) }
}

/** "aroma": the aroma terms of the data table, those under the nose's and the palate's aroma codes. */
@Composable
fun AromaContent(navController: NavController) {
    // The filter runs again on every recomposition over the remembered list; only the query is
    // cached.
    val terms = rememberTerms().filter {
        // A prefix test that includes the trailing dash: 40-20-20-30-10-10 and the group heading
        // 40-20-20-30-10 pass, while the heading 40-20-20-30 does not. A row without a code fails
        // both tests.
        it.fileStructure?.startsWith("40-20-20-30-") == true || it.fileStructure?.startsWith("40-20-30-80-") == true
    }
    InfoPage(R.string.menu_aroma, navController) { TermList(terms) }
}

/** "how_to": the rules and regulation cards; the score legend opens over the page. */
@Composable
fun HowToContent(navController: NavController) {
    // back pops the stack and then yields Unit, so it fits a () -> Unit parameter even though
    // popBackStack returns a Boolean.
    val back = { navController.popBackStack(); Unit }
    // rememberSaveable keeps the legend open across configuration changes such as rotation.
    var showLegend by rememberSaveable { mutableStateOf(false) }
    Box(Modifier.fillMaxSize()) {
        InfoPage(R.string.menu_how_to, navController) {
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()).padding(20.dp),
                verticalArrangement = Arrangement.spacedBy(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // AgeLegendContent is called with a kind and the back action, and the composable
                // it returns is invoked at once to draw the card.
                AgeLegendContent(1, back)()
                AgeLegendContent(2, back)()
                Text(
                    text = stringResource(R.string.age_category_classic),
                    modifier = Modifier.clickable { showLegend = true },
                    color = AppColors.accent,
                    fontWeight = FontWeight.Bold,
                    style = TextStyle(fontSize = 16.sp)
                )
            }
        }
        // Because it comes later in the same Box, the overlay draws over the whole page behind a
        // 30 % black scrim; its close action only clears the flag and leaves the navigation stack
        // as it is.
        if (showLegend) {
            Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.3f)).padding(horizontal = 20.dp)) {
                AgeLegendContent(0) { showLegend = false }()
            }
        }
    }
}

/** "about_us": the quality report and legal cards, and the website and privacy pages. */
@Composable
fun AboutUsContent(navController: NavController) {
    val context = LocalContext.current
    val back = { navController.popBackStack(); Unit }
    // Kind 1 opens the website and kind 0 the privacy page. Keyed on the context, each action is
    // built once per context, not on every recomposition.
    val openSite = remember(context) { OpenWebPageAction(context, 1) }
    val openPrivacy = remember(context) { OpenWebPageAction(context, 0) }
    InfoPage(R.string.menu_about, navController) {
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()).padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Cards 3 and 4 get the same pop-the-stack action as the how-to cards.
            AgeLegendContent(3, back)()
            AgeLegendContent(4, back)()
            Text(
                text = stringResource(R.string.website),
                modifier = Modifier.clickable { openSite() },
                color = AppColors.accent,
                fontWeight = FontWeight.Bold,
                style = TextStyle(fontSize = 16.sp)
            )
            Text(
                text = stringResource(R.string.privacy_policy_title),
                modifier = Modifier.clickable { openPrivacy() },
                color = AppColors.accent,
                fontWeight = FontWeight.Bold,
                style = TextStyle(fontSize = 16.sp)
            )
        }
    }
}

/** "more_apps": the maker's other apps are on its website. */
@Composable
fun MoreAppsContent(navController: NavController) {
    val context = LocalContext.current
    // The same website action as on the about page, built once per context.
    val openSite = remember(context) { OpenWebPageAction(context, 1) }
    InfoPage(R.string.menu_vino, navController) {
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.more_apps_content),
                style = TextStyle(color = AppColors.bodyText, fontSize = 16.sp, lineHeight = 24.sp)
            )
            Text(
                text = stringResource(R.string.website),
                modifier = Modifier.clickable { openSite() },
                color = AppColors.accent,
                fontWeight = FontWeight.Bold,
                style = TextStyle(fontSize = 16.sp)
            )
        }
    }
}

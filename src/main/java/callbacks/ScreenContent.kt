package callbacks

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.navigation.NavController
import app.tasting5.MainViewModel

/**
 * Interim: the sign-in screen's list, app.tasting4.TastingSyncLambda case 6 (the account rows of
 * AccountScreenLambda 4, TastingViewModel3Content 6-8 and ItemContent 3), none of which compiles yet;
 * until they do, the list is empty. Then UiHelpers' import points at TastingSyncLambda and this goes.
 */
class ScreenContent(
    private val viewModel: MainViewModel,
    private val navigation: NavController,
    private val context: Context,
    private val caseIndex: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {}
}

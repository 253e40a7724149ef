/*
 * Renders one of three account action rows for a lazy list, picked by kind: 0, 1, or any other
 * value. Each branch can skip its body through the composer. Otherwise it loads a title and
 * description string and remembers a NavigateAction click handler keyed on host. It then passes
 * these to SharedComposables.ActionRow. Kind decides the string resources, the icon and the second
 * NavigateAction argument: 9, 10 or 11.
 */
package app.account.ui

import app.R
import components.SharedComposables
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.navigation.AccountActions
import app.ui.screens.NavigateAction
import app.ui.text.TextResources

class ActionItemRenderer(val host: AccountActions, val kind: Int) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // The body is skipped only when changed masked with 0x11 equals 16 and the
                // composer allows skipping. With changed 0, as ScreenActionHandler passes, 0 and
                // 0x11 is 0, so the row is always composed.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val title = TextResources.string(R.string.friends_join_title, composer)
                    val description = TextResources.string(R.string.friends_join_text, composer)
                    // The replace group gives the remembered slot below its own fixed group, so
                    // each branch caches its handler separately.
                    composer.startReplaceGroup(992763851)
                    val hostChanged = composer.changed(host)
                    var remembered = composer.rememberedValue()
                    // A new NavigateAction is built only on first composition (empty slot) or when
                    // host differs from the last one seen. Otherwise the same handler instance is
                    // reused, so ActionRow gets a stable onClick.
                    if (hostChanged || remembered === Composer.Empty) {
                        remembered = NavigateAction(host, 9)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    SharedComposables.ActionRow(R.drawable.ic_friends_join, title, description, onClick, composer, 54)
                }
            }
            // Same steps as kind 0, with host-screen strings, icon and action 10.
            1 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val title = TextResources.string(R.string.friends_host_title, composer)
                    val description = TextResources.string(R.string.friends_host_text, composer)
                    composer.startReplaceGroup(992783563)
                    val hostChanged = composer.changed(host)
                    var remembered = composer.rememberedValue()
                    if (hostChanged || remembered === Composer.Empty) {
                        remembered = NavigateAction(host, 10)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    SharedComposables.ActionRow(R.drawable.ic_friends_host, title, description, onClick, composer, 54)
                }
            }
            else -> {
                // Fallback for every kind other than 0 and 1, with action 11.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val title = TextResources.string(R.string.friends_mine_title, composer)
                    val description = TextResources.string(R.string.friends_mine_text, composer)
                    composer.startReplaceGroup(992803754)
                    val hostChanged = composer.changed(host)
                    var remembered = composer.rememberedValue()
                    if (hostChanged || remembered === Composer.Empty) {
                        remembered = NavigateAction(host, 11)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.endReplaceGroup()
                    SharedComposables.ActionRow(R.drawable.ic_friends_mine, title, description, onClick, composer, 54)
                }
            }
        }
    }
}

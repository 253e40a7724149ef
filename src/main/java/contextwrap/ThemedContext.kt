/*
 * Wraps a context so that theme lookups can be redirected to a theme set later.
 */
package contextwrap

import android.content.Context
import android.content.res.Resources
import android.view.ContextThemeWrapper

/** The target context with another theme: UiHelpers.getDrawable resolves theme attributes against [customTheme]. */
class ThemedContext(base: Context) : ContextThemeWrapper(base, 0) {
    var customTheme: Resources.Theme? = null

    /**
     * While customTheme is null, the wrapper's own theme is used.
     */
    override fun getTheme(): Resources.Theme = customTheme ?: super.getTheme()
}

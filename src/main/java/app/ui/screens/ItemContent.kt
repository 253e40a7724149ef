package app.ui.screens

import android.content.Context
import app.tasting2.getStringResource
import app.tasting5.ExportItem
import app.tasting5.TastingViewModel3
import app.ui.theme.AppColors
import java.util.Locale

// Compiled composable bodies of several list items, chosen by kind.
class ItemContent(
    val owner: Any?,
    val kind: Int,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * owner must match kind: TastingViewModel3 for 0, ExportItem for 1, a Function0 for 2, a
     * Context for any other kind. Any other owner throws ClassCastException at the cast.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        when (kind) {
            0 -> {
                val item = o as B.c_2
                val composer = o1 as M.o_2
                val changed = (o2 as Number).toInt()
                // Only bit 0x10 set with bit 0x1 clear, together with composer.C() returning true,
                // leads to composer.S().
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.S()
                } else if (!(owner as TastingViewModel3).settingsStore.isActive()) {
                    val text = getStringResource(R.string.promo_header, composer)
                    val background = androidx.compose.foundation.a_2.b(
                        Y.m_2.a,
                        f0.p_2.c(0.3f, AppColors.highlight),
                        f0.l_2.a
                    )
                    val horizontal = 20f
                    val vertical = 10f
                    val padded = androidx.compose.foundation.layout.b_2.m(background, horizontal, vertical, horizontal, vertical)
                    val fontSize = O3.u_2.G(16)
                    val weight = M0.k_2.f
                    val color = AppColors.onHighlight
                    val style = I0.L_2(0L, O3.u_2.G(16), null, 0L, 0, O3.u_2.G(24), 16646141)
                    K.t0_2.b(
                        text, padded, color, fontSize, weight, 0L, T0.k_2(5), 0L, 0, false, 0, 0, style,
                        composer, 200064, 1572864, 64976
                    )
                }
            }
            1 -> {
                val innerTextField = o as Function2<Any?, Any?, Any?>
                val composer = o1 as M.o_2
                val changed = (o2 as Number).toInt()
                // Bits 0x2 and 0x4 are filled in only when the caller left both clear: 4 if
                // composer.i(innerTextField) is true, else 2. For example, changed 0 gives dirty 2
                // or 4.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.i(innerTextField)) 4 else 2) else changed
                // Masking with 0x13 gives 18 only when bits 0x10 and 0x2 are set and bit 0x1 is
                // clear.
                if ((dirty and 0x13) == 18 && composer.C()) {
                    composer.S()
                } else {
                    val padded = androidx.compose.foundation.layout.b_2.m(
                        androidx.compose.foundation.layout.b_2.a,
                        10f,
                        2f,
                        10f,
                        3f
                    )
                    // Box node: placeholder text under the text field
                    val measurePolicy = A.n_2.e(Y.c_2.a, false)
                    val keyHash = composer.P
                    val localMap = composer.m()
                    val modifier = Y.a_2.c(composer, padded)
                    val factory = x0.f_2.b
                    composer.b0()
                    // composer.O decides between creating the node through factory and calling l0.
                    // Both paths then get the same measure policy, local map and modifier.
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.l0()
                    }
                    M.b_2.v(composer, x0.f_2.e_2, measurePolicy)
                    M.b_2.v(composer, x0.f_2.d, localMap)
                    val setKeyHash = x0.f_2.f
                    // The key hash is written only when composer.O is true or composer.M() differs
                    // from composer.P.
                    if (composer.O || composer.M() != keyHash) {
                        l.D_2.n(keyHash, composer, keyHash, setKeyHash)
                    }
                    M.b_2.v(composer, x0.f_2.c, modifier)
                    composer.X(-1889209526)
                    // The placeholder appears only while customTitle is empty. It is emitted
                    // before innerTextField inside the same node.
                    if ((owner as ExportItem).customTitle == "") {
                        val placeholder = getStringResource(R.string.list_item_edit_tag, composer)
                        val fontSize = O3.u_2.G(16)
                        K.t0_2.b(
                            placeholder,
                            null,
                            f0.p_2.d,
                            fontSize,
                            M0.k_2.e_2,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            200064,
                            0,
                            131026
                        )
                    }
                    composer.p(false)
                    // Only bits 0xe of dirty are forwarded, so bits 0x10 and 0x1 never reach
                    // innerTextField.
                    innerTextField.invoke(composer, dirty and 0xe)
                    composer.p(true)
                }
            }
            2 -> {
                val item = o as B.c_2
                val composer = o1 as M.o_2
                val changed = (o2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.S()
                } else {
                    val modifier = Y.m_2.a
                    val verticalAlignment = Y.c_2.s
                    // Row node: title and menu icon
                    val measurePolicy = A.K_2.a(A.i_2.g, verticalAlignment, composer, 54)
                    val keyHash = composer.P
                    val localMap = composer.m()
                    val rowModifier = Y.a_2.c(composer, androidx.compose.foundation.layout.b_2.a)
                    val factory = x0.f_2.b
                    composer.b0()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.l0()
                    }
                    M.b_2.v(composer, x0.f_2.e_2, measurePolicy)
                    M.b_2.v(composer, x0.f_2.d, localMap)
                    val setKeyHash = x0.f_2.f
                    if (composer.O || composer.M() != keyHash) {
                        l.D_2.n(keyHash, composer, keyHash, setKeyHash)
                    }
                    M.b_2.v(composer, x0.f_2.c, rowModifier)
                    var title = getStringResource(R.string.list_item_order, composer)
                    // The length check keeps title[0] from throwing on an empty string. For
                    // example, "order" becomes "Order", and the rest of the text is kept as is.
                    if (title.length > 0) {
                        val first = title[0].toString()
                        // Locale.ROOT makes the result independent of the device locale, so "i"
                        // becomes "I" even under Turkish settings. One character may expand, as
                        // "ß" does to "SS".
                        val upper = first.uppercase(Locale.ROOT)
                        val head = upper.toString()
                        val rest = title.substring(1)
                        title = head + rest
                    }
                    val style =
                        I0.L_2(0L, O3.u_2.G(24), null, 0L, 0, 0L, 16777213)
                    val weight = M0.k_2.f
                    val color = AppColors.headerText
                    K.t0_2.b(
                        title, null, color, 0L, weight, 0L, null, 0L, 0, false, 0, 0, style,
                        composer, 196992, 1572864, 65498
                    )
                    val iconSize = androidx.compose.foundation.layout.b_2.p(modifier, 12f)
                    composer.X(1483332393)
                    val onMenu = owner as Function0<*>
                    val menuChanged = composer.g(onMenu)
                    // A new ClickAction is built only when composer.g(onMenu) is true or the slot
                    // holds M.k_2.a. Otherwise the stored one is reused.
                    var remembered = composer.M()
                    if (menuChanged || remembered === M.k_2.a) {
                        remembered = ClickAction(13, onMenu)
                        composer.i0(remembered)
                    }
                    val action = remembered as () -> Unit
                    composer.p(false)
                    val clickable =
                        androidx.compose.foundation.a_2.f(iconSize, false, null, action, 7)
                    K.A_2.b(
                        O3.u_2.O(R.drawable.icon_vertical_dots, composer, 54),
                        "menu",
                        clickable,
                        color,
                        composer,
                        3120,
                        0
                    )
                    composer.p(true)
                }
            }
            else -> {
                val item = o as B.c_2
                val composer = o1 as M.o_2
                val changed = (o2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.S()
                } else {
                    val title = getStringResource(R.string.promo_title, composer)
                    val summary = getStringResource(R.string.promo_summary, composer)
                    composer.X(709745639)
                    val context = owner as Context
                    val contextChanged = composer.i(context)
                    // OpenWebPageAction is recreated only when composer.i(context) is true or the
                    // slot holds M.k_2.a.
                    var remembered = composer.M()
                    if (contextChanged || remembered === M.k_2.a) {
                        remembered = OpenWebPageAction(context, 2)
                        composer.i0(remembered)
                    }
                    val action = remembered as () -> Unit
                    composer.p(false)
                    android.support.v4.media.session.b_2.b(R.drawable.googleplay, title, summary, action, composer, 54)
                }
            }
        }
        // Every kind returns Unit, including the paths that emit nothing.
        return Unit
    }
}

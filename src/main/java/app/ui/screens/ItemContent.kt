/*
 * Renders one of four list-item bodies, chosen by `kind`, inside a function that takes three
 * arguments. `owner` is cast to a different type in each branch: `TastingViewModel3`,
 * `ExportItem`, a `Function0` callback or a `Context`. Each branch casts `o1` to the `Composer`
 * and `o2` to the changed-bits integer. Each branch first tests whether it may skip to the group
 * end. Otherwise it emits its content: a promo header, a placeholder-backed text field box, a
 * title row with a menu icon, or a store action row. Node-building branches open a reusable node,
 * set its measure policy, locals, key hash and modifier in that order, emit children, then close
 * it with `endNode`.
 */
package app.ui.screens

import components.SharedComposables
import com.bravavex.mibetra.MibeTraApp
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.R
import app.ui.screens.InvokeActionWrapper
import helpers.NodeKeys
import layout.BoxLayouts
import layout.RowLayouts
import material.Texts
import modifier.Modifiers
import node.NodeSetters
import painting.PainterResources
import runtime.Composables
import strings.StringResources.load as getStringResource
import app.tasting5.ExportItem
import app.tasting5.TastingViewModel3
import app.ui.theme.AppColors
import java.util.Locale

// Compiled composable bodies of several list items, chosen by kind.
@OptIn(InternalComposeApi::class)
class ItemContent(
    val owner: Any?,
    val kind: Int,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * `o` is the item scope, except in kind 1, where it is the inner text field lambda. The result
     * is `Unit` for every kind, so callers can ignore it.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        when (kind) {
            // Kind 0 requires `owner` to be a `TastingViewModel3`; any other owner makes the cast
            // throw `ClassCastException` once the skip check fails.
            0 -> {
                val item = o as LazyItemScope
                val composer = o1 as Composer
                val changed = (o2 as Number).toInt()
                // Only bit 0x10 set with bit 0x1 clear, together with composer.skipping being true,
                // leads to composer.skipToGroupEnd().
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else if (!(owner as TastingViewModel3).getApplication<MibeTraApp>().tastingRepository().isPro) {
                    val text = getStringResource(R.string.promo_header, composer)
                    // The highlight colour is drawn at 30% alpha behind the text, with a
                    // rectangular shape so the band has square corners.
                    val background = Modifier.background(AppColors.highlight.copy(alpha = 0.3f), RectangleShape)
                    val horizontal = 20f
                    val vertical = 10f
                    // This gives 20dp on the start and end sides and 10dp on the top and bottom,
                    // applied inside the background so the tint covers the padding too.
                    val padded = background.padding(horizontal.dp, vertical.dp, horizontal.dp, vertical.dp)
                    val fontSize = 16.sp
                    val weight = FontWeight.Bold
                    val color = AppColors.onHighlight
                    // The style fixes a 24sp line height alongside the 16sp size.
                    val style = TextStyle(fontSize = 16.sp, lineHeight = 24.sp)
                    Texts.text(
                        text, padded, color, fontSize, weight, 0L, TextAlign.Start, 0L, 0, false, 0, 0, style,
                        composer, 200064, 1572864, 64976
                    )
                }
            }
            // Kind 1 requires `owner` to be an `ExportItem`, whose `customTitle` decides whether
            // the placeholder shows.
            1 -> {
                val innerTextField = o as Function2<Any?, Any?, Any?>
                val composer = o1 as Composer
                val changed = (o2 as Number).toInt()
                // Bits 0x2 and 0x4 are filled in only when the caller left both clear: 4 if
                // composer.changedInstance(innerTextField) is true, else 2. For example, changed 0
                // gives dirty 2 or 4.
                val dirty =
                    if ((changed and 6) == 0) changed or (if (composer.changedInstance(innerTextField)) 4 else 2) else changed
                // Skipping needs bit 0x10 set, bit 0x2 set and bit 0x1 clear. For example, changed
                // 16 with an unchanged field instance gives dirty 18, and 18 and 0x13 is 18, so
                // the box is skipped when `composer.skipping` is true; dirty 20 is never skipped.
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The box fills the width, with 10dp start and end padding, 2dp top and 3dp
                    // bottom.
                    val padded = Modifier.fillMaxWidth().padding(10.dp, 2.dp, 10.dp, 3.dp)
                    // Box node: placeholder text under the text field
                    val measurePolicy = BoxLayouts.measurePolicy(Alignment.TopStart, false)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val modifier = Modifiers.materialize(composer, padded)
                    val factory = NodeSetters.factory
                    // Every call between here and `endNode` below adds children to this one box
                    // node; the start and end calls must stay paired.
                    composer.startReusableNode()
                    // composer.inserting decides between creating the node through factory and
                    // calling useNode.
                    // Both paths then get the same measure policy, local map and modifier.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Composables.set(composer, NodeSetters.setMeasurePolicy, measurePolicy)
                    Composables.set(composer, NodeSetters.setLocals, localMap)
                    val setKeyHash = NodeSetters.setKeyHash
                    // The key hash is written only when composer.inserting is true or
                    // composer.rememberedValue() differs from composer.compoundKeyHash.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        NodeKeys.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    Composables.set(composer, NodeSetters.setModifier, modifier)
                    // The replace group wraps the conditional placeholder, so whether it is
                    // present or absent is tracked as a single group.
                    composer.startReplaceGroup(-1889209526)
                    // The placeholder appears only while `customTitle` equals the empty string;
                    // any typed title hides it.
                    if ((owner as ExportItem).customTitle == "") {
                        val placeholder = getStringResource(R.string.list_item_edit_tag, composer)
                        val fontSize = 16.sp
                        Texts.text(
                            placeholder,
                            null,
                            Color.Black,
                            fontSize,
                            FontWeight.Normal,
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
                    composer.endReplaceGroup()
                    // The field is emitted after the placeholder, so in the top-start box it is
                    // laid out over the same corner and drawn on top. Masking with 0xe passes only
                    // bits 0x2, 0x4 and 0x8. For example, dirty 18 becomes 2.
                    innerTextField.invoke(composer, dirty and 0xe)
                    composer.endNode()
                }
            }
            // Kind 2 requires `owner` to be a `Function0`, which is used as the menu icon's click
            // callback.
            2 -> {
                val item = o as LazyItemScope
                val composer = o1 as Composer
                val changed = (o2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    val verticalAlignment = Alignment.CenterVertically
                    // Row node: title and menu icon
                    val measurePolicy = RowLayouts.measurePolicy(Arrangement.SpaceBetween, verticalAlignment, composer, 54)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val rowModifier = Modifiers.materialize(composer, Modifier.fillMaxWidth())
                    val factory = NodeSetters.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Composables.set(composer, NodeSetters.setMeasurePolicy, measurePolicy)
                    Composables.set(composer, NodeSetters.setLocals, localMap)
                    val setKeyHash = NodeSetters.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        NodeKeys.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    Composables.set(composer, NodeSetters.setModifier, rowModifier)
                    // Only the first character is upper-cased, using `Locale.ROOT` so the result
                    // does not depend on the device locale. For example, "abc" becomes "Abc", and
                    // an empty string is left unchanged.
                    var title = getStringResource(R.string.list_item_order, composer)
                    if (title.length > 0) {
                        val first = title[0].toString()
                        val upper = first.uppercase(Locale.ROOT)
                        val head = upper.toString()
                        val rest = title.substring(1)
                        title = head + rest
                    }
                    val style =
                        TextStyle(fontSize = 24.sp)
                    val weight = FontWeight.Bold
                    val color = AppColors.headerText
                    Texts.text(
                        title, null, color.value.toLong(), 0L, weight, 0L, null, 0L, 0, false, 0, 0, style,
                        composer, 196992, 1572864, 65498
                    )
                    // `modifier` is the plain `Modifier`, so the icon gets only the fixed 12dp
                    // size and the click handler.
                    val iconSize = modifier.size(12.dp)
                    composer.startReplaceGroup(1483332393)
                    val onMenu = owner as Function0<*>
                    val menuChanged = composer.changed(onMenu)
                    // A new InvokeActionWrapper is built only when composer.changed(onMenu) is true or the
                    // slot holds Composer.Empty. Otherwise the stored one is reused.
                    var remembered = composer.rememberedValue()
                    if (menuChanged || remembered === Composer.Empty) {
                        // Keeping the wrapper in the remembered slot gives the clickable modifier
                        // the same action object across recompositions while `onMenu` is
                        // unchanged.
                        remembered = InvokeActionWrapper(13, onMenu)
                        composer.updateRememberedValue(remembered)
                    }
                    val action = remembered as () -> Unit
                    composer.endReplaceGroup()
                    val clickable =
                        iconSize.clickable(onClick = action)
                    val painter = PainterResources.load(R.drawable.icon_vertical_dots, composer, 54)
                    (@Composable { Icon(painter, "menu", clickable, color) } as (Composer, Int) -> Unit)(composer, 0)
                    // This closes the row node opened by `startReusableNode`, after both children
                    // have been emitted.
                    composer.endNode()
                }
            }
            else -> {
                // Every kind other than 0, 1 and 2 lands here and requires `owner` to be a
                // `Context`.
                val item = o as LazyItemScope
                val composer = o1 as Composer
                val changed = (o2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val title = getStringResource(R.string.promo_title, composer)
                    val summary = getStringResource(R.string.promo_summary, composer)
                    composer.startReplaceGroup(709745639)
                    val context = owner as Context
                    val contextChanged = composer.changedInstance(context)
                    // OpenWebPageAction is recreated only when composer.changedInstance(context) is
                    // true or the slot holds Composer.Empty.
                    var remembered = composer.rememberedValue()
                    if (contextChanged || remembered === Composer.Empty) {
                        remembered = OpenWebPageAction(context, 2)
                        composer.updateRememberedValue(remembered)
                    }
                    val action = remembered as () -> Unit
                    composer.endReplaceGroup()
                    // The row shows the store drawable with the promo title and summary, and runs
                    // the remembered web-page action when activated.
                    SharedComposables.ActionRow(R.drawable.googleplay, title, summary, action, composer, 54)
                }
            }
        }
        // The branches produce no value of their own; returning `Unit` satisfies the function's
        // `Any?` result.
        return Unit
    }
}

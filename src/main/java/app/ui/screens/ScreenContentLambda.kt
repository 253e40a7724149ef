/*
 * Supplies two composable bodies behind one Function2 that receives the Composer and a change
 * mask, chosen by kind. Kind 0 builds three nested layout nodes: an outer one with an element
 * before and after a weighted node, whose callbacks are TastingAction kinds 1 and 3, and inside
 * the weighted node an image plus an inner node holding a ListSection (TastingAction kind 2) and a
 * list fed a TastingSyncLambda. Any other kind builds one node holding a list whose callback is a
 * TastingSyncLambda made from its captures. Both bodies follow the same order: skip check, node
 * start, setters, children, endNode.
 */
package app.ui.screens

import runtime.Composables
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import app.tasting4.TastingSyncLambda
import app.tasting5.TastingViewModel
import com.bravavex.mibetra.R
import components.ListSection
import nodes.CompositeKeyHashUpdater

/**
 * The three captures are untyped; kind 0 casts them to a TastingViewModel, an M.Y_2 and a String,
 * every other kind to a Function0, a List and a Function1, so a mismatch throws ClassCastException
 * during composition rather than at construction.
 */
class ScreenContentLambda(
        val capture0: Any?, val capture1: Any?, val capture2: Any?, val kind: Int
) : Function2<Any?, Any?, Any?> {
    override operator fun invoke(
            p1: Any?, p2: Any?
    ): Any? {
        // Any kind other than 0 takes the second body; no kind value is rejected.
        when (this.kind) {
            0 -> {
                val `$composer` = p1 as Composer
                val `$force` = (p2 as Number).toInt()
                // Kotlin binds and and xor tighter than !=, so this reads ((force and 3) xor 2) !=
                // 0; the body is skipped only when the low two bits equal 2 and the composer says
                // it may skip. Force 2 gives 0, so a skipping composer jumps to skipToGroupEnd;
                // force 3 gives 1 and always runs the body.
                if ((`$force` and 3 xor 2 != 0 || !`$composer`.skipping)) {
                    val modifier = Modifier
                    val arrangement = A.i_2.c
                    val alignment = Y.c_2.u
                    // Outer column
                    val columnPolicy = A.u_2.a(arrangement, alignment, `$composer`, 0)
                    val columnKeyHash = `$composer`.compoundKeyHash
                    val columnLocals = `$composer`.currentCompositionLocalMap
                    val fillModifier = androidx.compose.foundation.layout.b_2.c
                    val columnModifier = Y.a_2.c(`$composer`, fillModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    // Each startReusableNode reuses the existing node on recomposition and creates
                    // one from ComposeUiNode.Constructor only while inserting; the setters below
                    // write into that current node, so they must come after this block and before
                    // its matching endNode. Kind 0 opens three nodes and closes them at three
                    // endNode calls, innermost first.
                    `$composer`.startReusableNode()
                    if (`$composer`.inserting) {
                        `$composer`.createNode(nodeFactory)
                    } else {
                        `$composer`.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Composables.set(`$composer`, setMeasurePolicy, columnPolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Composables.set(`$composer`, setLocals, columnLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only when the node is new or the remembered hash
                    // differs, which avoids a redundant update on every recomposition.
                    if (`$composer`.inserting || `$composer`.rememberedValue() != columnKeyHash) {
                        CompositeKeyHashUpdater.update(columnKeyHash, `$composer`, columnKeyHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Composables.set(`$composer`, setModifier, columnModifier)
                    // Clickable top spacer
                    val spacerHeight = 60f
                    val spacerModifier = androidx.compose.foundation.layout.b_2.g(modifier, spacerHeight)
                    val fillWidth = androidx.compose.foundation.layout.b_2.a
                    val topSpacer = spacerModifier.then(fillWidth)
                    // The group key is a fixed constant for this call site, and the TastingAction
                    // is rebuilt only when the viewModel instance changes or nothing is stored
                    // yet, so recompositions pass the same callback object down and it does not
                    // count as a change.
                    `$composer`.startReplaceableGroup(-548523508)
                    val viewModel = capture0 as TastingViewModel
                    val viewModelChanged = `$composer`.changedInstance(viewModel)
                    var onTopClick = `$composer`.rememberedValue()
                    val empty = Composer.Empty
                    if (viewModelChanged || onTopClick === empty) {
                        onTopClick = TastingAction(viewModel, 1)
                        `$composer`.updateRememberedValue(onTopClick)
                    }
                    `$composer`.endReplaceableGroup()
                    A.n_2.a(androidx.compose.foundation.a_2.f(topSpacer, false, null, onTopClick as Function0<*>, 7),
                            `$composer`, 0)
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                    }
                    // Weighted box with background and border
                    val weighted = fillWidth.then(LayoutWeightElement(1.0f))
                    val backgroundColor = f0.p_2.e
                    val cornerRadius = 8f
                    val boxModifier = F2.a_2.j(androidx.compose.foundation.a_2.b(weighted, backgroundColor,
                            E.e.b(cornerRadius)), 1f, f0.p_2.h, E.e.b(cornerRadius))
                    // This second node repeats the outer node's steps with its own policy, locals
                    // and modifier, reusing nodeFactory and the setter keys.
                    val boxPolicy = A.n_2.e(Y.c_2.e, false)
                    val boxKeyHash = `$composer`.compoundKeyHash
                    val boxLocals = `$composer`.currentCompositionLocalMap
                    val boxMaterialized = Y.a_2.c(`$composer`, boxModifier)
                    `$composer`.startReusableNode()
                    if (`$composer`.inserting) {
                        `$composer`.createNode(nodeFactory)
                    } else {
                        `$composer`.useNode()
                    }
                    Composables.set(`$composer`, setMeasurePolicy, boxPolicy)
                    Composables.set(`$composer`, setLocals, boxLocals)
                    if (`$composer`.inserting || `$composer`.rememberedValue() != boxKeyHash) {
                        CompositeKeyHashUpdater.update(boxKeyHash, `$composer`, boxKeyHash, setKeyHash)
                    }
                    Composables.set(`$composer`, setModifier, boxMaterialized)
                    val painter = G3.b_2.K(R.drawable.logo, `$composer`, 6)
                    val contentScale = v0.h_2.d
                    Q3.e.d(painter, null,
                            androidx.compose.foundation.layout.b_2.l(androidx.compose.ui.graphics.a_2.b(fillWidth, 0.2f,
                            null, 131067), 20f, 0.0f, 2), null, contentScale, 0.0f, `$composer`, 25008, 104)
                    // Inner column
                    val innerPolicy = A.u_2.a(arrangement, alignment, `$composer`, 0)
                    val innerKeyHash = `$composer`.compoundKeyHash
                    val innerLocals = `$composer`.currentCompositionLocalMap
                    val innerModifier = Y.a_2.c(`$composer`, fillModifier)
                    // Third node; it is the first one closed, right after the list.
                    `$composer`.startReusableNode()
                    if (`$composer`.inserting) {
                        `$composer`.createNode(nodeFactory)
                    } else {
                        `$composer`.useNode()
                    }
                    Composables.set(`$composer`, setMeasurePolicy, innerPolicy)
                    Composables.set(`$composer`, setLocals, innerLocals)
                    if (`$composer`.inserting || `$composer`.rememberedValue() != innerKeyHash) {
                        CompositeKeyHashUpdater.update(innerKeyHash, `$composer`, innerKeyHash, setKeyHash)
                    }
                    Composables.set(`$composer`, setModifier, innerModifier)
                    val title = H3.j.v(R.string.new_or_open, `$composer`)
                    // Same remember pattern under its own key; onHelp becomes TastingAction kind 2
                    // and is handed to ListSection as its callback.
                    `$composer`.startReplaceableGroup(2109428426)
                    val titleChanged = `$composer`.changedInstance(viewModel)
                    var onHelp = `$composer`.rememberedValue()
                    if (titleChanged || onHelp === empty) {
                        onHelp = TastingAction(viewModel, 2)
                        `$composer`.updateRememberedValue(onHelp)
                    }
                    `$composer`.endReplaceableGroup()
                    ListSection(title, onHelp as Function0<*>,
                            false, null, `$composer`, 0, 12
                    )
                    val listModifier = androidx.compose.foundation.layout.b_2.l(fillModifier, 0.0f, 10f, 1)
                    `$composer`.startReplaceableGroup(2109442751)
                    val state = capture1 as M.Y_2
                    val stateChanged = `$composer`.changed(state)
                    val text = capture2 as String
                    // Boolean or doesn't short-circuit, so all three change checks run on every
                    // composition; each check uses a slot, and skipping one would shift later
                    // remembered values out of place.
                    val listChanged = stateChanged or `$composer`.changed(text) or `$composer`.changedInstance(viewModel)
                    var onSave = `$composer`.rememberedValue()
                    if (listChanged || onSave === empty) {
                        // Rebuilt whenever the state, text or viewModel changes, so the list
                        // callback never keeps outdated captures.
                        onSave = TastingSyncLambda(state, text, viewModel, 4)
                        `$composer`.updateRememberedValue(onSave)
                    }
                    `$composer`.endReplaceableGroup()
                    E3.k_2.h(196614, 222, null, null, null, `$composer`, alignment, listModifier,
                            onSave as Function1<*, *>, null, false)
                    // Closes the inner node, then the weighted node; the outer node stays open for
                    // the bottom element.
                    `$composer`.endNode()
                    `$composer`.endNode()
                    // Clickable bottom spacer
                    val bottomSpacer = androidx.compose.foundation.layout.b_2.g(modifier, spacerHeight).then(fillWidth)
                    `$composer`.startReplaceableGroup(-548334100)
                    val bottomChanged = `$composer`.changedInstance(viewModel)
                    var onBottomClick = `$composer`.rememberedValue()
                    if (bottomChanged || onBottomClick === empty) {
                        onBottomClick = TastingAction(viewModel, 3)
                        `$composer`.updateRememberedValue(onBottomClick)
                    }
                    `$composer`.endReplaceableGroup()
                    A.n_2.a(androidx.compose.foundation.a_2.f(bottomSpacer, false, null,
                            onBottomClick as Function0<*>, 7), `$composer`, 0)
                    // Closes the outer node opened first, balancing the three starts.
                    `$composer`.endNode()
                    // Returning here leaves skipToGroupEnd for the skipped case only.
                    return Unit
                }
                // Reached only when the skip check fails; the whole group, children included,
                // keeps its previous output.
                `$composer`.skipToGroupEnd()
                return Unit
            }
            else -> {
                val `$composer` = p1 as Composer
                val `$force` = (p2 as Number).toInt()
                // Same skip rule as kind 0: skipped only when the low two bits of force equal 2
                // and the composer may skip.
                if ((`$force` and 3 xor 2 != 0 || !`$composer`.skipping)) {
                    val backgroundColor = f0.p_2.e
                    val cornerRadius = 8f
                    val shape = E.e.b(cornerRadius)
                    val modifier = F2.a_2.j(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.b_2.a,
                            backgroundColor, shape), 1f, f0.p_2.h, E.e.b(cornerRadius))
                    val columnPolicy = A.u_2.a(A.i_2.c, Y.c_2.u, `$composer`, 0)
                    val columnKeyHash = `$composer`.compoundKeyHash
                    val columnLocals = `$composer`.currentCompositionLocalMap
                    val columnModifier = Y.a_2.c(`$composer`, modifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    // This body emits a single node, closed by the one endNode below.
                    `$composer`.startReusableNode()
                    if (`$composer`.inserting) {
                        `$composer`.createNode(nodeFactory)
                    } else {
                        `$composer`.useNode()
                    }
                    Composables.set(`$composer`, ComposeUiNode.SetMeasurePolicy, columnPolicy)
                    Composables.set(`$composer`, ComposeUiNode.SetResolvedCompositionLocals, columnLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (`$composer`.inserting || `$composer`.rememberedValue() != columnKeyHash) {
                        CompositeKeyHashUpdater.update(columnKeyHash, `$composer`, columnKeyHash, setKeyHash)
                    }
                    Composables.set(`$composer`, ComposeUiNode.SetModifier, columnModifier)
                    val modifier2 = androidx.compose.foundation.layout.b_2.c(
                            androidx.compose.foundation.layout.b_2.j(Modifier, 25f), Float.NaN, 40f)
                    val spacing = A.f_2(16f)
                    `$composer`.startReplaceableGroup(21042544)
                    val l = capture0 as Function0<*>
                    val selectChanged = `$composer`.changed(l)
                    val data = capture1 as List<*>
                    // Uses or for the same reason as kind 0, so each changed or changedInstance
                    // call runs every time. changedInstance compares the list by identity, so a
                    // new list with equal contents still rebuilds the callback, while in-place
                    // changes to the same list do not.
                    val dataChanged = selectChanged or `$composer`.changedInstance(data)
                    val actionHandler = capture2 as Function1<*, *>
                    val anyChanged = dataChanged or `$composer`.changed(actionHandler)
                    var syncData = `$composer`.rememberedValue()
                    if (anyChanged || syncData === Composer.Empty) {
                        // Uses the three-argument TastingSyncLambda, unlike the four-argument call
                        // in kind 0, taking the list, the function and the handler.
                        syncData = TastingSyncLambda(data, l, actionHandler)
                        `$composer`.updateRememberedValue(syncData)
                    }
                    `$composer`.endReplaceableGroup()
                    E3.k_2.h(24582, 238, spacing, null, null, `$composer`, null, modifier2,
                            syncData as Function1<*, *>, null, false)
                    `$composer`.endNode()
                    return Unit
                }
                `$composer`.skipToGroupEnd()
                return Unit
            }
        }
    }
}

/*
 * Renders one rating panel as a composable body: a full-size column with a clickable 60 dp spacer
 * at the top and bottom, and between them a rounded, bordered box. The box layers a faded image,
 * chosen from the first rating item's code prefix, under an inner column that holds a localized
 * header and a horizontal list of items. The class is a Lambda2 whose invoke receives the Composer
 * and change flags, and the variant field picks one of three branches that share this layout. The
 * branches differ in the numeric tags given to the click actions, in which item handler the list
 * gets, and, in the last branch, in the inner column's alignment. Each click action and the list
 * handler is kept in a remembered slot and rebuilt only when one of its inputs changes, and the
 * three layout nodes must be opened and closed in strict nesting.
 */
package app.ui.screens

import app.R
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import layout.LayoutWeight
import app.tasting3.WineDataInstance
import app.tasting5.MibeTraViewModel
import app.navigation.AccountActions
import borders.Borders
import collections.CollectionUtils
import colors.Palette
import components.ListUtils
import core.EmptyResult
import functions.Lambda0
import functions.Lambda1
import functions.Lambda2
import helpers.CompositionHelpers
import images.ImageViews
import layout.Arrangements
import layout.BasicLayouts
import layout.ColumnPolicies
import layout.SpacedArrangement
import lists.HorizontalList
import measure.ScaleModes
import node.NodeSetters
import resources.ImageResources
import runtime.ComposerDefaults
import runtime.MutableValue
import androidx.compose.runtime.Composer
import runtime.*
import runtime.Composables
import runtime.ObservableValue
import shapes.Shapes
import ui.Alignments
import ui.BaseModifier
import ui.ModifierMaterializer

/**
 * Holds everything the panel reads while composing: the view model and navigation actions handed
 * to click actions, the observable list of rating items, the observable label record, the selected
 * and pending holders given to the list handler, and the language code used for the label and the
 * handler. The holders' values are read on each invocation, not at construction, so one instance
 * reflects later state changes when recomposed.
 */
class RatingRowContent(
    @JvmField val viewModel: MibeTraViewModel,
    @JvmField val selection: MutableValue,
    @JvmField val actions: AccountActions,
    @JvmField val ratingItems: MutableValue,
    @JvmField val language: String,
    @JvmField val selectedState: MutableValue,
    @JvmField val pendingState: MutableValue,
    @JvmField val labels: MutableValue,
    @JvmField val variant: Int
) : Lambda2 {

    /**
     * `obj` must be the Composer and `obj2` a Number holding change flags. Any other type
     * fails the cast before anything is emitted.
     */
    override fun invoke(obj: Any?, obj2: Any?): Any? {
        // empty is the sentinel a remembered slot returns before anything was stored in it; every
        // cache check below compares against it by identity to detect the first composition.
        val empty = ComposerDefaults.empty
        val actions = this.actions
        val selectionState = selection
        // One fillMaxWidth modifier is shared by both spacers, the weighted box and the faded
        // image, while fillModifier sizes the outer and inner columns.
        val sharedModifier = Modifier.fillMaxWidth()
        val fillModifier: Modifier = Modifier.fillMaxSize()
        val baseModifier = BaseModifier.instance
        // Each branch below repeats the same node sequence; a change to the layout has to be made
        // in all three to keep the variants alike.
        when (variant) {
            0 -> {
                // The cast fails with ClassCastException before any group is touched when the
                // first argument is not a Composer. Only the two low bits of the flags decide
                // skipping: flags 2 gives 2 and 3 = 2, and flags 6 also gives 2, so a skippable
                // composer skips; flags 3 gives 3 and flags 0 gives 0, so the body runs.
                val composer = obj as Composer
                // Skips the content when nothing changed since the last composition.
                if (((obj2 as Number).toInt() and 3) == 2 && composer.isSkippable()) {
                    // Skipping leaves the earlier nodes and remembered slots untouched, so no
                    // action or handler is rebuilt and nothing below reads the state holders.
                    composer.skipGroup()
                } else {
                    val verticalArrangement = Arrangements.vertical
                    val horizontalAlignment = Alignments.primaryHorizontal
                    // The outer column's measure policy comes from the vertical arrangement and
                    // the primary horizontal alignment; the inner column of this branch uses the
                    // same pair.
                    val columnRule = ColumnPolicies.column(verticalArrangement, horizontalAlignment, composer, 0)
                    // The compound hash and the current locals are read before startNode, and the
                    // fill modifier is materialized against the same composer, so all three
                    // describe the position where the node is about to be opened.
                    val hash = composer.compoundHash
                    val locals = composer.currentLocals()
                    val columnModifier = ModifierMaterializer.materialize(composer, fillModifier)
                    val factory = NodeSetters.factory
                    // A node is created from the factory only while the composer is inserting new
                    // content; on recomposition the existing node is reused and only its
                    // properties are set again. Each startNode in this body is paired with a later
                    // end(true).
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    // Measure policy, locals, compound hash and modifier are set on the node in
                    // this order, the same order repeated for the box and the inner column.
                    Composables.set(composer, setMeasurePolicy, columnRule)
                    val setLocals = NodeSetters.setLocals
                    Composables.set(composer, setLocals, locals)
                    val setCompoundHash = NodeSetters.setCompoundHash
                    // The hash is pushed to the node only on insertion or when the remembered hash
                    // differs, so an unchanged position does not reapply it.
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        CompositionHelpers.updateCompoundHash(hash, composer, hash, setCompoundHash)
                    }
                    val setModifier = NodeSetters.setModifier
                    Composables.set(composer, setModifier, columnModifier)
                    // The same 60 dp height is used for the top and the bottom spacer, so the
                    // weighted box gets whatever the column has left after those two.
                    val spacerHeight = 60f
                    val topSpacer = baseModifier.height(spacerHeight.dp).then(sharedModifier)
                    // Each cached action lives in its own group with a fixed integer key, keeping
                    // its remembered slot at the same place across recompositions; reusing a key
                    // for another cache would mix up the slots.
                    composer.startGroup(1507113599)
                    var viewModel = this.viewModel
                    // The non-short-circuit or makes every changed call run, so each argument slot
                    // is updated even when an earlier one already reported a change; with || the
                    // later slots would go stale.
                    val topChanged = composer.changedInstance(viewModel) or composer.changed(selectionState) or composer.changedInstance(actions)
                    var topCached = composer.rememberedValue()
                    // A new action is built when the view model, the selection holder or the
                    // actions object changed, or when the slot is still empty on first
                    // composition; otherwise the earlier instance is cast and reused.
                    if (topChanged || topCached === empty) {
                        // The trailing 5 is the tag this branch gives the top spacer's action; the
                        // header and bottom spacer get 6 and 7, and the other branches use 9 to 11
                        // and 13 to 15.
                        topCached = RatingRowContentAction(viewModel, actions, selectionState, 5)
                        composer.updateRememberedValue(topCached)
                    }
                    val topAction = topCached as Lambda0
                    // end(false) closes a plain group, not a layout node, so it does not pop the
                    // column opened above.
                    composer.end(false)
                    // The top spacer is the only element of this strip; tapping anywhere across
                    // its full width runs the cached action.
                    BasicLayouts.spacer(topSpacer.clickable(onClick = topAction), composer, 0)
                    // With the constant 1.0 this check always passes; the message names the value
                    // it would reject if the weight were set to zero or below.
                    require(1.0f > 0.0) { "invalid weight 1.0; must be greater than zero" }
                    val weighted = sharedModifier.then(LayoutWeight(1.0f))
                    val fillColor = Palette.fillColor
                    val cornerRadius = 8f
                    // The rounded background is applied first and the 1-wide border in the border
                    // color follows with the same 8-radius shape, so fill and outline share one
                    // outline.
                    val framed = Borders.border(
                        weighted.background(fillColor, Shapes.rounded(cornerRadius)), 1f, Palette.borderColor,
                        Shapes.rounded(cornerRadius)
                    )
                    // The box's policy comes from the box alignment with false as its second
                    // argument; the image and the inner column become its children in that order.
                    val boxRule = BasicLayouts.boxPolicy(Alignments.boxAlignment, false)
                    val boxHash = composer.compoundHash
                    val boxLocals = composer.currentLocals()
                    val boxModifier = ModifierMaterializer.materialize(composer, framed)
                    // This second node is nested inside the outer column, and it stays open until
                    // the second end(true) after the list.
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Composables.set(composer, setMeasurePolicy, boxRule)
                    Composables.set(composer, setLocals, boxLocals)
                    if (composer.inserting || composer.rememberedValue() != boxHash) {
                        CompositionHelpers.updateCompoundHash(boxHash, composer, boxHash, setCompoundHash)
                    }
                    Composables.set(composer, setModifier, boxModifier)
                    val items = this.ratingItems
                    // Only the first item decides the image. An empty list throws at the index, a
                    // null code throws at !!, and a code shorter than 8 characters throws in
                    // substring, so the list must hold at least one item with a code of eight or
                    // more characters.
                    val code = ((items.value as List<*>)[0] as WineDataInstance).fileStructure!!
                    val prefix = code.substring(0, 8)
                    // The image depends on the code prefix of the first item.
                    val imageId = when (prefix) {
                        "40-20-10" -> R.drawable.panel_appearance
                        "40-20-20" -> R.drawable.panel_nose
                        "40-20-30" -> R.drawable.panel_palate
                        "40-20-40" -> R.drawable.panel_finish
                        else -> R.drawable.panel_appearance
                    }
                    val painter = ImageResources.painter(imageId, composer, 0)
                    val scaleMode = ScaleModes.scaleMode
                    // The image spans the full width at 20 percent opacity and is emitted before
                    // the inner column, so the header and list appear on top of it in the box.
                    val faded = sharedModifier.graphicsLayer(alpha = 0.2f)
                    // The 20 dp horizontal padding is used for the image on both sides and again
                    // as the list's start padding, so the list starts flush with the image.
                    val horizontalPadding = 20f
                    ImageViews.image(
                        painter, null, faded.padding(horizontal = horizontalPadding.dp), null, scaleMode, 0.0f, composer,
                        25008, 104
                    )
                    // The inner column uses the same arrangement and alignment as the outer one
                    // and fills the box, covering the image area.
                    val innerRule = ColumnPolicies.column(verticalArrangement, horizontalAlignment, composer, 0)
                    val innerHash = composer.compoundHash
                    val innerLocals = composer.currentLocals()
                    val innerModifier = ModifierMaterializer.materialize(composer, fillModifier)
                    // Third node, nested inside the box; it must be closed before the box.
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Composables.set(composer, setMeasurePolicy, innerRule)
                    Composables.set(composer, setLocals, innerLocals)
                    if (composer.inserting || composer.rememberedValue() != innerHash) {
                        CompositionHelpers.updateCompoundHash(innerHash, composer, innerHash, setCompoundHash)
                    }
                    Composables.set(composer, setModifier, innerModifier)
                    val lang = language
                    // The language picks the label field: de reads labelDe, fr reads labelFr, and
                    // any other code such as es reads labelDefault. The chosen field must be
                    // non-null or !! throws.
                    val isGerman = lang == "de"
                    val labelState: ObservableValue = labels
                    val label: String
                    if (isGerman) {
                        label = (labelState.value as WineDataInstance).labelDe!!
                    } else if (lang == "fr") {
                        label = (labelState.value as WineDataInstance).labelFr!!
                    } else {
                        label = (labelState.value as WineDataInstance).labelDefault!!
                    }
                    // The header's click action is cached like the spacer actions, on the same
                    // three inputs, with tag 6.
                    composer.startGroup(-2003221091)
                    val headerChanged = composer.changedInstance(viewModel) or composer.changed(selectionState) or composer.changedInstance(actions)
                    var headerCached = composer.rememberedValue()
                    if (headerChanged || headerCached === empty) {
                        headerCached = RatingRowContentAction(viewModel, actions, selectionState, 6)
                        composer.updateRememberedValue(headerCached)
                    }
                    val headerAction = headerCached as Lambda0
                    composer.end(false)
                    @Suppress("UNCHECKED_CAST")
                    val currentItems = items.value as List<WineDataInstance>
                    // The ArrayList constructor takes the value from CollectionUtils.sizeOrDefault
                    // as initial capacity only; the list's contents come from the loop.
                    val statuses = ArrayList<String?>(CollectionUtils.sizeOrDefault(currentItems, 10))
                    // Statuses are collected in item order, including null ones; because the first
                    // item was read above, this list is never empty here.
                    for (item in currentItems) {
                        statuses.add(item.status)
                    }
                    // True when at least one item has status H; the header receives this flag
                    // unchanged.
                    val contains = statuses.contains("H")
                    composer.startGroup(-2003216672)
                    // The items action depends only on the view model and the items holder, not on
                    // the selection or actions, so changing those does not rebuild it.
                    val itemsChanged = composer.changedInstance(viewModel) or composer.changed(items)
                    var itemsCached = composer.rememberedValue()
                    if (itemsChanged || itemsCached === empty) {
                        itemsCached = ItemsStateAction(viewModel, items, 0)
                        composer.updateRememberedValue(itemsCached)
                    }
                    val itemsAction = itemsCached as Lambda0
                    composer.end(false)
                    // The header gets the localized label, the header action, the status flag and
                    // the items action, in that argument order.
                    ListUtils.header(label, headerAction, contains, itemsAction, composer, 0, 0)
                    // The list fills the inner column with 20 dp at the start, 5 dp on top and 10
                    // dp at the end.
                    val listModifier = Modifier.fillMaxSize().padding(start = horizontalPadding.dp, top = 5.dp, end = 10.dp)
                    val rowArrangement = Arrangements.horizontal
                    val spacing = SpacedArrangement(2)
                    composer.startGroup(-2003195287)
                    val selected = this.selectedState
                    val selectedChanged = composer.changed(selected)
                    val pending = pendingState
                    // In this branch the handler does not take the items holder, so its cache is
                    // keyed only on the selected and pending holders, the view model and the
                    // language.
                    val listChanged = selectedChanged or composer.changed(pending) or composer.changedInstance(viewModel) or composer.changed(lang)
                    var listCached = composer.rememberedValue()
                    if (listChanged || listCached === empty) {
                        // RatingRowContentHandler is built here with tag 0, while the other two
                        // branches build a RatingItemHandler that also takes the items holder.
                        listCached = RatingRowContentHandler(selected, pending, viewModel, lang, 0)
                        composer.updateRememberedValue(listCached)
                    }
                    val itemHandler = listCached as Lambda1
                    composer.end(false)
                    // The list is drawn with the cached handler, the spaced arrangement and the
                    // padded modifier; the same integer arguments are passed in all three
                    // branches.
                    HorizontalList.render(221184, 206, spacing, null, null, composer, horizontalAlignment, listModifier, itemHandler, null, false)
                    // The first end(true) closes the inner column and the second closes the box,
                    // undoing the nesting in reverse order of opening.
                    composer.end(true)
                    composer.end(true)
                    val bottomSpacer = baseModifier.height(spacerHeight.dp).then(sharedModifier)
                    composer.startGroup(1507406271)
                    // The bottom spacer's action is keyed on the same three inputs as the top one
                    // but kept in its own group, with tag 7.
                    val bottomChanged = composer.changedInstance(viewModel) or composer.changed(selectionState) or composer.changedInstance(actions)
                    var bottomCached = composer.rememberedValue()
                    if (bottomChanged || bottomCached === empty) {
                        bottomCached = RatingRowContentAction(viewModel, actions, selectionState, 7)
                        composer.updateRememberedValue(bottomCached)
                    }
                    val bottomAction = bottomCached as Lambda0
                    composer.end(false)
                    BasicLayouts.spacer(bottomSpacer.clickable(onClick = bottomAction), composer, 0)
                    // Closes the outer column opened first in this branch; after it every group
                    // and node started here is closed.
                    composer.end(true)
                }
                // Both the skip path and the full path return the same EmptyResult value, so
                // callers cannot tell which ran from the result.
                return EmptyResult.value
            }

            // Same layout as the first branch; it differs in the action tags 9 to 11, the items
            // action tag 1, and a list handler that also reads the items holder.
            1 -> {
                val composer = obj as Composer
                // Skips the content when nothing changed since the last composition.
                if (((obj2 as Number).toInt() and 3) == 2 && composer.isSkippable()) {
                    // As in the first branch, skipping reuses every cached action and handler from
                    // the previous composition of this branch.
                    composer.skipGroup()
                } else {
                    val verticalArrangement = Arrangements.vertical
                    val horizontalAlignment = Alignments.primaryHorizontal
                    val columnRule = ColumnPolicies.column(verticalArrangement, horizontalAlignment, composer, 0)
                    val hash = composer.compoundHash
                    val locals = composer.currentLocals()
                    val columnModifier = ModifierMaterializer.materialize(composer, fillModifier)
                    val factory = NodeSetters.factory
                    // The outer column is started the same way as in the first branch; its node
                    // factory is shared by the box and inner column below.
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    Composables.set(composer, setMeasurePolicy, columnRule)
                    val setLocals = NodeSetters.setLocals
                    Composables.set(composer, setLocals, locals)
                    val setCompoundHash = NodeSetters.setCompoundHash
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        CompositionHelpers.updateCompoundHash(hash, composer, hash, setCompoundHash)
                    }
                    val setModifier = NodeSetters.setModifier
                    Composables.set(composer, setModifier, columnModifier)
                    val spacerHeight = 60f
                    val topSpacer = baseModifier.height(spacerHeight.dp).then(sharedModifier)
                    composer.startGroup(-351523098)
                    val viewModel = this.viewModel
                    val topChanged = composer.changedInstance(viewModel) or composer.changed(selectionState) or composer.changedInstance(actions)
                    var topCached = composer.rememberedValue()
                    if (topChanged || topCached === empty) {
                        // Tag 9 for the top spacer; the rest of the cache check matches the first
                        // branch.
                        topCached = RatingRowContentAction(viewModel, actions, selectionState, 9)
                        composer.updateRememberedValue(topCached)
                    }
                    val topAction = topCached as Lambda0
                    composer.end(false)
                    BasicLayouts.spacer(topSpacer.clickable(onClick = topAction), composer, 0)
                    // Constant weight, so the check passes; the box again takes the height between
                    // the two 60 dp spacers.
                    require(1.0f > 0.0) { "invalid weight 1.0; must be greater than zero" }
                    val weighted = sharedModifier.then(LayoutWeight(1.0f))
                    val fillColor = Palette.fillColor
                    val cornerRadius = 8f
                    val framed = Borders.border(
                        weighted.background(fillColor, Shapes.rounded(cornerRadius)), 1f, Palette.borderColor,
                        Shapes.rounded(cornerRadius)
                    )
                    val boxRule = BasicLayouts.boxPolicy(Alignments.boxAlignment, false)
                    val boxHash = composer.compoundHash
                    val boxLocals = composer.currentLocals()
                    val boxModifier = ModifierMaterializer.materialize(composer, framed)
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Composables.set(composer, setMeasurePolicy, boxRule)
                    Composables.set(composer, setLocals, boxLocals)
                    if (composer.inserting || composer.rememberedValue() != boxHash) {
                        CompositionHelpers.updateCompoundHash(boxHash, composer, boxHash, setCompoundHash)
                    }
                    Composables.set(composer, setModifier, boxModifier)
                    val items = this.ratingItems
                    // The same first-item rule applies: at least one item with a code of eight or
                    // more characters is required before the image can be chosen.
                    val code = ((items.value as List<*>)[0] as WineDataInstance).fileStructure!!
                    val prefix = code.substring(0, 8)
                    // The image depends on the code prefix of the first item.
                    val imageId = when (prefix) {
                        "40-20-10" -> R.drawable.panel_appearance
                        "40-20-20" -> R.drawable.panel_nose
                        "40-20-30" -> R.drawable.panel_palate
                        "40-20-40" -> R.drawable.panel_finish
                        else -> R.drawable.panel_appearance
                    }
                    val painter = ImageResources.painter(imageId, composer, 0)
                    val scaleMode = ScaleModes.scaleMode
                    val faded = sharedModifier.graphicsLayer(alpha = 0.2f)
                    val horizontalPadding = 20f
                    ImageViews.image(
                        painter, null, faded.padding(horizontal = horizontalPadding.dp), null, scaleMode, 0.0f, composer,
                        25008, 104
                    )
                    val innerRule = ColumnPolicies.column(verticalArrangement, horizontalAlignment, composer, 0)
                    val innerHash = composer.compoundHash
                    val innerLocals = composer.currentLocals()
                    val innerModifier = ModifierMaterializer.materialize(composer, fillModifier)
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Composables.set(composer, setMeasurePolicy, innerRule)
                    Composables.set(composer, setLocals, innerLocals)
                    if (composer.inserting || composer.rememberedValue() != innerHash) {
                        CompositionHelpers.updateCompoundHash(innerHash, composer, innerHash, setCompoundHash)
                    }
                    Composables.set(composer, setModifier, innerModifier)
                    // Label selection matches the first branch: de, fr, or the default field for
                    // any other code.
                    val lang = language
                    val isGerman = lang == "de"
                    val labelState: ObservableValue = labels
                    val label: String
                    if (isGerman) {
                        label = (labelState.value as WineDataInstance).labelDe!!
                    } else if (lang == "fr") {
                        label = (labelState.value as WineDataInstance).labelFr!!
                    } else {
                        label = (labelState.value as WineDataInstance).labelDefault!!
                    }
                    composer.startGroup(1634146308)
                    val headerChanged = composer.changedInstance(viewModel) or composer.changed(selectionState) or composer.changedInstance(actions)
                    var headerCached = composer.rememberedValue()
                    if (headerChanged || headerCached === empty) {
                        // The header action in this branch uses tag 10.
                        headerCached = RatingRowContentAction(viewModel, actions, selectionState, 10)
                        composer.updateRememberedValue(headerCached)
                    }
                    val headerAction = headerCached as Lambda0
                    composer.end(false)
                    @Suppress("UNCHECKED_CAST")
                    val currentItems = items.value as List<WineDataInstance>
                    val statuses = ArrayList<String?>(CollectionUtils.sizeOrDefault(currentItems, 10))
                    for (item in currentItems) {
                        statuses.add(item.status)
                    }
                    // The H flag again comes from scanning every item's status in order.
                    val contains = statuses.contains("H")
                    composer.startGroup(1634150779)
                    val itemsChanged = composer.changedInstance(viewModel) or composer.changed(items)
                    var itemsCached = composer.rememberedValue()
                    if (itemsChanged || itemsCached === empty) {
                        // ItemsStateAction gets tag 1 here, against 0 in the first branch and 2 in
                        // the last.
                        itemsCached = ItemsStateAction(viewModel, items, 1)
                        composer.updateRememberedValue(itemsCached)
                    }
                    val itemsAction = itemsCached as Lambda0
                    composer.end(false)
                    ListUtils.header(label, headerAction, contains, itemsAction, composer, 0, 0)
                    val listModifier = Modifier.fillMaxSize().padding(start = horizontalPadding.dp, top = 5.dp, end = 10.dp)
                    val rowArrangement = Arrangements.horizontal
                    val spacing = SpacedArrangement(2)
                    composer.startGroup(1634171999)
                    // The items holder is compared first, so a changed items holder alone is
                    // enough to rebuild the handler.
                    val itemsStateChanged = composer.changed(items)
                    val selected = this.selectedState
                    val partlyChanged = itemsStateChanged or composer.changed(selected) or composer.changedInstance(viewModel) or composer.changed(lang)
                    val pending = pendingState
                    // Five inputs in total decide the rebuild: items, selected, view model,
                    // language and pending; any of them changing gives a new RatingItemHandler.
                    val listChanged = partlyChanged or composer.changed(pending)
                    var listCached = composer.rememberedValue()
                    if (listChanged || listCached === empty) {
                        // This handler receives the items holder, the view model, the language,
                        // the selected and pending holders, and tag 0.
                        listCached = RatingItemHandler(items, viewModel, lang, selected, pending, 0)
                        composer.updateRememberedValue(listCached)
                    }
                    val itemHandler = listCached as Lambda1
                    composer.end(false)
                    HorizontalList.render(221184, 206, spacing, null, null, composer, horizontalAlignment, listModifier, itemHandler, null, false)
                    // Closes the inner column, then the box, before the bottom spacer is added to
                    // the outer column.
                    composer.end(true)
                    composer.end(true)
                    val bottomSpacer = baseModifier.height(spacerHeight.dp).then(sharedModifier)
                    composer.startGroup(-351287450)
                    val bottomChanged = composer.changedInstance(viewModel) or composer.changed(selectionState) or composer.changedInstance(actions)
                    var bottomCached = composer.rememberedValue()
                    if (bottomChanged || bottomCached === empty) {
                        // Tag 11 for the bottom spacer's action in this branch.
                        bottomCached = RatingRowContentAction(viewModel, actions, selectionState, 11)
                        composer.updateRememberedValue(bottomCached)
                    }
                    val bottomAction = bottomCached as Lambda0
                    composer.end(false)
                    BasicLayouts.spacer(bottomSpacer.clickable(onClick = bottomAction), composer, 0)
                    // Closes this branch's outer column; the group and node counts match the first
                    // branch exactly.
                    composer.end(true)
                }
                // The result is the shared empty value whether the branch skipped or composed.
                return EmptyResult.value
            }

            else -> {
                // Taken for every variant other than 0 and 1, including negative values; it
                // mirrors the second branch except for the inner column alignment and the tags 13
                // to 15 and 2.
                val composer = obj as Composer
                // Skips the content when nothing changed since the last composition.
                if (((obj2 as Number).toInt() and 3) == 2 && composer.isSkippable()) {
                    // Skipping here also keeps this branch's own remembered slots, which are
                    // separate from the other branches' through their distinct group keys.
                    composer.skipGroup()
                } else {
                    val verticalArrangement = Arrangements.vertical
                    val horizontalAlignment = Alignments.primaryHorizontal
                    val columnRule = ColumnPolicies.column(verticalArrangement, horizontalAlignment, composer, 0)
                    val hash = composer.compoundHash
                    val locals = composer.currentLocals()
                    val columnModifier = ModifierMaterializer.materialize(composer, fillModifier)
                    val factory = NodeSetters.factory
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    Composables.set(composer, setMeasurePolicy, columnRule)
                    val setLocals = NodeSetters.setLocals
                    Composables.set(composer, setLocals, locals)
                    val setCompoundHash = NodeSetters.setCompoundHash
                    // The outer column's hash is set under the same insert-or-differs rule as in
                    // the other branches.
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        CompositionHelpers.updateCompoundHash(hash, composer, hash, setCompoundHash)
                    }
                    val setModifier = NodeSetters.setModifier
                    Composables.set(composer, setModifier, columnModifier)
                    val spacerHeight = 60f
                    val topSpacer = baseModifier.height(spacerHeight.dp).then(sharedModifier)
                    composer.startGroup(1123185868)
                    val viewModel = this.viewModel
                    val topChanged = composer.changedInstance(viewModel) or composer.changed(selectionState) or composer.changedInstance(actions)
                    var topCached = composer.rememberedValue()
                    if (topChanged || topCached === empty) {
                        // Tag 13 marks the top spacer's action in this branch.
                        topCached = RatingRowContentAction(viewModel, actions, selectionState, 13)
                        composer.updateRememberedValue(topCached)
                    }
                    val topAction = topCached as Lambda0
                    composer.end(false)
                    BasicLayouts.spacer(topSpacer.clickable(onClick = topAction), composer, 0)
                    // With the constant weight of 1.0 this check always passes before the weighted
                    // box is built.
                    require(1.0f > 0.0) { "invalid weight 1.0; must be greater than zero" }
                    val weighted = sharedModifier.then(LayoutWeight(1.0f))
                    val fillColor = Palette.fillColor
                    val cornerRadius = 8f
                    val framed = Borders.border(
                        weighted.background(fillColor, Shapes.rounded(cornerRadius)), 1f, Palette.borderColor,
                        Shapes.rounded(cornerRadius)
                    )
                    val boxRule = BasicLayouts.boxPolicy(Alignments.boxAlignment, false)
                    val boxHash = composer.compoundHash
                    val boxLocals = composer.currentLocals()
                    val boxModifier = ModifierMaterializer.materialize(composer, framed)
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Composables.set(composer, setMeasurePolicy, boxRule)
                    Composables.set(composer, setLocals, boxLocals)
                    if (composer.inserting || composer.rememberedValue() != boxHash) {
                        CompositionHelpers.updateCompoundHash(boxHash, composer, boxHash, setCompoundHash)
                    }
                    Composables.set(composer, setModifier, boxModifier)
                    val items = this.ratingItems
                    // Same precondition on the first item's code as in the other branches.
                    val code = ((items.value as List<*>)[0] as WineDataInstance).fileStructure!!
                    val prefix = code.substring(0, 8)
                    // The image depends on the code prefix of the first item.
                    val imageId = when (prefix) {
                        "40-20-10" -> R.drawable.panel_appearance
                        "40-20-20" -> R.drawable.panel_nose
                        "40-20-30" -> R.drawable.panel_palate
                        "40-20-40" -> R.drawable.panel_finish
                        else -> R.drawable.panel_appearance
                    }
                    val painter = ImageResources.painter(imageId, composer, 0)
                    val scaleMode = ScaleModes.scaleMode
                    val faded = sharedModifier.graphicsLayer(alpha = 0.2f)
                    val horizontalPadding = 20f
                    ImageViews.image(
                        painter, null, faded.padding(horizontal = horizontalPadding.dp), null, scaleMode, 0.0f, composer,
                        25008, 104
                    )
                    // Only here does the inner column use the secondary horizontal alignment, with
                    // 54 passed instead of 0, so header and list are aligned differently from the
                    // other two variants.
                    val innerRule = ColumnPolicies.column(verticalArrangement, Alignments.secondaryHorizontal, composer, 54)
                    val innerHash = composer.compoundHash
                    val innerLocals = composer.currentLocals()
                    val innerModifier = ModifierMaterializer.materialize(composer, fillModifier)
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Composables.set(composer, setMeasurePolicy, innerRule)
                    Composables.set(composer, setLocals, innerLocals)
                    if (composer.inserting || composer.rememberedValue() != innerHash) {
                        CompositionHelpers.updateCompoundHash(innerHash, composer, innerHash, setCompoundHash)
                    }
                    Composables.set(composer, setModifier, innerModifier)
                    val lang = language
                    // Only the exact codes de and fr select a translated label; anything else,
                    // including differently cased codes, uses labelDefault.
                    val isGerman = lang == "de"
                    val labelState: ObservableValue = labels
                    val label: String
                    if (isGerman) {
                        label = (labelState.value as WineDataInstance).labelDe!!
                    } else if (lang == "fr") {
                        label = (labelState.value as WineDataInstance).labelFr!!
                    } else {
                        label = (labelState.value as WineDataInstance).labelDefault!!
                    }
                    composer.startGroup(-156651478)
                    val headerChanged = composer.changedInstance(viewModel) or composer.changed(selectionState) or composer.changedInstance(actions)
                    var headerCached = composer.rememberedValue()
                    if (headerChanged || headerCached === empty) {
                        // The header action uses tag 14 in this branch.
                        headerCached = RatingRowContentAction(viewModel, actions, selectionState, 14)
                        composer.updateRememberedValue(headerCached)
                    }
                    val headerAction = headerCached as Lambda0
                    composer.end(false)
                    @Suppress("UNCHECKED_CAST")
                    val currentItems = items.value as List<WineDataInstance>
                    val statuses = ArrayList<String?>(CollectionUtils.sizeOrDefault(currentItems, 10))
                    for (item in currentItems) {
                        statuses.add(item.status)
                    }
                    val contains = statuses.contains("H")
                    composer.startGroup(-156647061)
                    val itemsChanged = composer.changedInstance(viewModel) or composer.changed(items)
                    var itemsCached = composer.rememberedValue()
                    if (itemsChanged || itemsCached === empty) {
                        // ItemsStateAction gets tag 2 here.
                        itemsCached = ItemsStateAction(viewModel, items, 2)
                        composer.updateRememberedValue(itemsCached)
                    }
                    val itemsAction = itemsCached as Lambda0
                    composer.end(false)
                    ListUtils.header(label, headerAction, contains, itemsAction, composer, 0, 0)
                    val listModifier = Modifier.fillMaxSize().padding(start = horizontalPadding.dp, top = 5.dp, end = 10.dp)
                    val rowArrangement = Arrangements.horizontal
                    val spacing = SpacedArrangement(2)
                    composer.startGroup(-156627855)
                    val itemsStateChanged = composer.changed(items)
                    val selected = this.selectedState
                    val partlyChanged = itemsStateChanged or composer.changed(selected) or composer.changedInstance(viewModel) or composer.changed(lang)
                    val pending = pendingState
                    // The handler is rebuilt when the items, selected, view model, language or
                    // pending input changes, as in the second branch.
                    val listChanged = partlyChanged or composer.changed(pending)
                    var listCached = composer.rememberedValue()
                    if (listChanged || listCached === empty) {
                        // RatingItemHandler with tag 1, where the second branch passes 0.
                        listCached = RatingItemHandler(items, viewModel, lang, selected, pending, 1)
                        composer.updateRememberedValue(listCached)
                    }
                    val itemHandler = listCached as Lambda1
                    composer.end(false)
                    HorizontalList.render(221184, 206, spacing, null, null, composer, horizontalAlignment, listModifier, itemHandler, null, false)
                    composer.end(true)
                    // The box closes after the inner column; the bottom spacer then goes into the
                    // outer column.
                    composer.end(true)
                    val bottomSpacer = baseModifier.height(spacerHeight.dp).then(sharedModifier)
                    composer.startGroup(1123410060)
                    val bottomChanged = composer.changedInstance(viewModel) or composer.changed(selectionState) or composer.changedInstance(actions)
                    var bottomCached = composer.rememberedValue()
                    if (bottomChanged || bottomCached === empty) {
                        // Tag 15 for the bottom spacer's action.
                        bottomCached = RatingRowContentAction(viewModel, actions, selectionState, 15)
                        composer.updateRememberedValue(bottomCached)
                    }
                    val bottomAction = bottomCached as Lambda0
                    composer.end(false)
                    BasicLayouts.spacer(bottomSpacer.clickable(onClick = bottomAction), composer, 0)
                    // Closes the outer column of this branch, balancing the three startNode calls.
                    composer.end(true)
                }
                // Same empty result as the other branches.
                return EmptyResult.value
            }
        }
    }
}

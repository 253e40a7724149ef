/*
 * Helpers for Compose UI work: packing int and float pairs into a long, a Spacer that only draws,
 * a font resolver built for a context, and two accessibility routines. applyTranslationResponses
 * pushes translated text into semantics nodes through their SetTextSubstitution action.
 * applyCollectionItemInfo fills a node's collection item info, and calls isLaidOutHorizontally to
 * decide whether the node's selectable siblings form a row or a column. JvmName and
 * JvmMultifileClass make these top-level functions static members of TastingScreenKt, together
 * with the other file that names that class.
 */
@file:JvmMultifileClass
@file:JvmName("TastingScreenKt")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.tasting2

import android.content.Context
import android.os.Build
import android.util.LongSparseArray
import android.view.accessibility.AccessibilityNodeInfo
import android.view.translation.ViewTranslationResponse
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.SemanticsNodeWithAdjustedBounds
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.AndroidFontLoader
import androidx.compose.ui.text.font.AndroidFontResolveInterceptor
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.FontWeightAdjustmentHelperApi31
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat


@Composable
fun drawOverlay(
    modifier: Modifier,
    onDraw: DrawScope.() -> Unit
) {
    // The Spacer has no content of its own; all drawing comes from onDraw, sized by the given
    // modifier.
    Spacer(modifier.drawBehind(onDraw))
}

/** Packs two ints into one long, the first one in the high 32 bits. */
fun packInts(high: Int, low: Int): Long {
    // The mask stops a negative low value from sign-extending over the high half, so packInts(1,
    // -1) gives 0x00000001FFFFFFFF.
    return low.toLong() and 0xFFFFFFFFL or (high.toLong() shl 32)
}

/**
 * Sums the distances between the centres of neighbouring nodes and tells whether
 * they spread further horizontally than vertically.
 */
fun isLaidOutHorizontally(candidates: ArrayList<SemanticsNode>): Boolean {
    // With fewer than two candidates there is nothing to compare, and the result is true.
    if (candidates.size >= 2) {
        // Builds one delta per neighbouring pair in list order, so n candidates give n − 1 deltas;
        // for example centres (0,0), (10,2) and (20,3) give deltas (10,2) and (10,1).
        val deltas: List<Offset> = if (candidates.size <= 1) {
            emptyList()
        } else {
            val result = ArrayList<Offset>()
            var previous = candidates[0]
            for (i in 1..candidates.lastIndex) {
                val current = candidates[i]
                // Each centre is packed with x as float bits in the high 32 bits and y in the low
                // 32 bits.
                val deltaX = Math.abs(
                    java.lang.Float.intBitsToFloat((previous.boundsInRoot.center.packedValue shr 32).toInt()) -
                            java.lang.Float.intBitsToFloat((current.boundsInRoot.center.packedValue shr 32).toInt())
                )
                val deltaY = Math.abs(
                    java.lang.Float.intBitsToFloat((previous.boundsInRoot.center.packedValue and 0xFFFFFFFFL).toInt()) -
                            java.lang.Float.intBitsToFloat((current.boundsInRoot.center.packedValue and 0xFFFFFFFFL).toInt())
                )
                // The absolute deltas are packed back in the same layout, with x high and y low.
                val packed = (java.lang.Float.floatToRawIntBits(deltaX).toLong() shl 32) or
                        (java.lang.Float.floatToRawIntBits(deltaY).toLong() and 0xFFFFFFFFL)
                result.add(Offset(packed))
                previous = current
            }
            result
        }
        val total: Long
        // A single delta is used as is; otherwise the deltas are folded left to right with
        // Offset.plus.
        if (deltas.size == 1) {
            total = deltas.first().packedValue
        } else {
            if (deltas.isEmpty()) {
                throw UnsupportedOperationException("Empty collection can't be reduced.")
            }
            var sum = deltas.first()
            for (i in 1..deltas.lastIndex) {
                // Offset.plus adds x to x and y to y, so the fold gives the total spread on each
                // axis.
                sum = sum + deltas[i]
            }
            total = sum.packedValue
        }
        // In the example the sum is (20,3), so 3 < 20 and the function returns true; centres
        // (0,0), (2,10) and (3,20) would sum to (3,20) and return false.
        val x = java.lang.Float.intBitsToFloat((total shr 32).toInt())
        val y = java.lang.Float.intBitsToFloat((total and 0xFFFFFFFFL).toInt())
        // Equal spreads and NaN also give false, so only a strictly wider horizontal spread counts
        // as horizontal.
        if (!(y < x)) {
            return false
        }
    }
    return true
}

/**
 * Builds a FontFamily.Resolver that loads fonts through this context and passes every resolve
 * request through an interceptor that carries the font weight adjustment.
 */
fun Context.createResolver(): FontFamily.Resolver {
    val delegate = AndroidFontLoader(this)
    applicationContext
    // Below API 31 the adjustment is always 0.
    val adjustment = if (Build.VERSION.SDK_INT >= 31) FontWeightAdjustmentHelperApi31.fontWeightAdjustment(this) else 0
    val adjuster = AndroidFontResolveInterceptor(adjustment)
    return FontFamilyResolverImpl(delegate, adjuster)
}

/**
 * Goes through the responses by index, so each key is handled once; each key is used as the view
 * id and, converted to Int, as the key into owner.currentSemanticsNodes.
 */
fun applyTranslationResponses(owner: AndroidContentCaptureManager, responses: LongSparseArray<*>) {
    val size = responses.size()
    for (index in 0 until size) {
        val viewId = responses.keyAt(index)
        // A failed lookup at any step skips only that entry, and the loop moves on to the
        // remaining views.
        val response = responses.get(viewId) as ViewTranslationResponse? ?: continue
        // Only the "android:text" value of a response is read; other translated values are
        // ignored.
        val translationValue = response.getValue("android:text") ?: continue
        val text = translationValue.text ?: continue
        val info = owner.currentSemanticsNodes[viewId.toInt()] as SemanticsNodeWithAdjustedBounds? ?: continue
        val node = info.semanticsNode ?: continue
        // Text is applied only to nodes whose configuration holds the SetTextSubstitution action.
        val action = node.unmergedConfig.getOrNull(SemanticsActions.SetTextSubstitution) ?: continue
        @Suppress("UNCHECKED_CAST")
        val setText = action.action as ((AnnotatedString) -> Boolean)? ?: continue
        // The translated CharSequence is turned into a plain String, so any spans it carries are
        // not passed on, and the Boolean the action returns is not checked.
        setText(AnnotatedString(text.toString()))
    }
}

/**
 * Fills the node's collection item info in two stages. An explicit CollectionItemInfo property is
 * copied as it is. Then, for a selectable child of a SelectableGroup, a position is worked out
 * from its siblings and written over the first value. Either result marks the item as not a
 * heading and carries its Selected state.
 */
fun applyCollectionItemInfo(
    node: SemanticsNode,
    info: AccessibilityNodeInfoCompat
) {
    val itemInfo = node.config.getOrNull(SemanticsProperties.CollectionItemInfo)
    if (itemInfo != null) {
        info.setCollectionItemInfo(AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(itemInfo.rowIndex, itemInfo.rowSpan, itemInfo.columnIndex, itemInfo.columnSpan, false, node.config.getOrElse(SemanticsProperties.Selected) { false }))
    }

    // The early returns below keep any info set above. The derived position applies only under a
    // parent with SelectableGroup whose CollectionInfo, if present, has no negative count, and
    // only to nodes that declare Selected.
    val parent = node.parent ?: return
    if (parent.config.getOrNull(SemanticsProperties.SelectableGroup) == null) {
        return
    }

    val collectionInfo = parent.config.getOrNull(SemanticsProperties.CollectionInfo) as CollectionInfo?
    if (collectionInfo != null && (collectionInfo.rowCount < 0 || collectionInfo.columnCount < 0)) {
        return
    }

    if (!node.config.contains(SemanticsProperties.Selected)) {
        return
    }

    // Only siblings that declare Selected take part, both as candidates for the layout direction
    // and in the position count.
    val candidates = ArrayList<SemanticsNode>()
    val children = parent.replacedChildren
    var precedingCount = 0
    for (i in 0 until children.size) {
        val child = children[i] as SemanticsNode
        if (child.config.contains(SemanticsProperties.Selected)) {
            candidates.add(child)
            // A candidate is counted as preceding when its placeOrder is smaller than this node's, and
            // that count becomes the item's position.
            if (child.layoutNode.placeOrder < node.layoutNode.placeOrder) {
                precedingCount++
            }
        }
    }

    if (candidates.isEmpty()) {
        return
    }

    // Example: three selectable siblings with placeOrder 0, 1 and 2, with this node at 2, give
    // precedingCount 2, so in a row the node becomes column 2 of row 0.
    val horizontal = isLaidOutHorizontally(candidates)
    // A horizontal layout puts every item in row 0 and uses the position as the column; a vertical
    // layout does the reverse. Both spans are 1.
    val rowIndex = if (horizontal) 0 else precedingCount
    val columnIndex = if (horizontal) precedingCount else 0

    val collectionItem = AccessibilityNodeInfo.CollectionItemInfo.obtain(
        rowIndex,
        1,
        columnIndex,
        1,
        false,
        (node.config.getOrNull(SemanticsProperties.Selected) ?: false) as Boolean
    )
    // Writes through the platform node obtained with unwrap, replacing any info set from
    // CollectionItemInfo at the top.
    info.unwrap().setCollectionItemInfo(collectionItem)
}

/** Turns two ints packed into a long into the same two values packed as floats. */
fun intPairToFloatPair(packed: Long): Long {
    // Each half is read as a signed int and stored as float bits, so the pair (3, -2) becomes
    // 0x40400000 high and 0xC0000000 low.
    val high = java.lang.Float.floatToRawIntBits((packed shr 32).toInt().toFloat()).toLong()
    return java.lang.Float.floatToRawIntBits((packed and 0xFFFFFFFFL).toInt().toFloat()).toLong() and 0xFFFFFFFFL or
            (high shl 32)
}

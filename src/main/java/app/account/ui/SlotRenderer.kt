/*
 * Renders one of thirty small Compose content blocks, picked by the index given at construction:
 * button labels, fixed-height spacers, full-width boxes holding a 40 dp image, aligned titles, a
 * body paragraph, a translucent scrim and two large onboarding lines. Each instance acts as a
 * ComposableFunction3 whose invoke takes a receiver it never reads, the Composer and a flags
 * number. Cases 0 to 26 test the flags first and may skip to the end of their group, while 27, 28
 * and the fallback always emit. The companion holds one shared instance for each index from 0 to
 * 29, and the index is the only state.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.account.ui

import app.R
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import font.FontWeights
import functions.ComposableFunction3
import graphics.Colors
import graphics.Shapes
import images.Images
import layout.Boxes
import layout.Spacers
import material.Texts
import modifier.Alignments
import modifier.ModifierRoot
import modifier.Modifiers
import node.NodeProperties
import painting.PainterResources
import androidx.compose.runtime.Composer
import runtime.currentLocals
import runtime.end
import runtime.isSkipping
import runtime.Composables
import strings.StringResources
import style.TextAlignment
import text.TextStyling
import theme.AppColors
import units.TextUnits
import util.CompositeKeys

/**
 * Content blocks for buttons, lazy-list items and animated-visibility sections,
 * selected by [index].
 */
class SlotRenderer(
    @JvmField val index: Int,
) : ComposableFunction3 {
    /**
     * invoke is the single entry point for every instance. Each branch casts composerValue to
     * Composer, and cases 0 to 26 also cast flags to Number before reading it as an Int, so an
     * argument of another type throws ClassCastException. The receiver is never read. The
     * suppressions silence the method-length and cyclomatic-complexity rules that this thirty-way
     * when would otherwise trigger.
     */
    @Suppress("LongMethod", "CyclomaticComplexMethod")
    override fun invoke(receiver: Any, composerValue: Any, flags: Any): Any {
        // Branches 0 to 28 each match one index. Index 29, negative values and anything above 29
        // all fall through to the else branch, so an out-of-range index still renders the large
        // onboarding title instead of failing.
        when (index) {
            // Button label pattern, shared by cases 0, 1, 5, 7, 8, 12, 13, 16 and 22: load one
            // string, build a 16 sp style carrying only a colour, then emit one Texts.text call
            // that receives the weight as a separate argument.
            0 -> {
                val composer = composerValue as Composer
                // The skip test below is true only when bit 0x10 is set and bit 0x01 is clear. For
                // example, changed = 16 gives 16 & 17 = 16 and may skip. Changed = 17 gives 17,
                // changed = 1 gives 1 and changed = 0 gives 0, and all three render.
                val changed = (flags as Number).toInt()
                // Skip when nothing changed and the composer allows skipping.
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    // skipToGroupEnd leaves the previous composition's output for this group in
                    // place, so none of the string loading or text emission below runs.
                    composer.skipToGroupEnd()
                } else {
                    // The string is loaded again on every run that is not skipped. Nothing is
                    // cached on the instance.
                    val label = StringResources.load(R.string.purchase_offer_title, composer)
                    val fontSize = TextUnits.sp(16)
                    // Cases 0, 5 and 13 colour their labels with AppColors.buttonText, and every
                    // other label case uses Colors.onButton.
                    val color = AppColors.buttonText
                    // The weight slot inside the style stays null because the call below passes
                    // FontWeights.primary directly.
                    val style = TextStyling(color, fontSize, null, 0L, 0, 0L, 16777212)
                    // Label branches pass null for the modifier, whereas the title and body
                    // branches pass fillMaxWidth.
                    Texts.text(label, null, 0L, 0L, FontWeights.primary, 0L, null, 0L, 0, false, 0, 0, style, composer, 196608, 0, 65502)
                }
            }

            // Same label pattern as case 0, but with the purchase offer body string and
            // Colors.onButton.
            1 -> {
                val composer = composerValue as Composer
                val changed = (flags as Number).toInt()
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val label = StringResources.load(R.string.purchase_offer_text, composer)
                    val fontSize = TextUnits.sp(16)
                    val color = Colors.onButton
                    val style = TextStyling(color, fontSize, null, 0L, 0, 0L, 16777212)
                    Texts.text(label, null, 0L, 0L, FontWeights.primary, 0L, null, 0L, 0, false, 0, 0, style, composer, 196608, 0, 65502)
                }
            }

            // Spacer pattern, shared by cases 2, 3, 4 and 23 to 26: the only thing emitted is one
            // Spacers.spacer with a fixed height and no width set.
            2 -> {
                val composer = composerValue as Composer
                val changed = (flags as Number).toInt()
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    Spacers.spacer(composer, ModifierRoot.instance.height(45.dp))
                }
            }

            // Cases 3 and 4 emit identical 35 dp spacers but are separate branches, so changing
            // one height leaves the other as it is.
            3 -> {
                val composer = composerValue as Composer
                val changed = (flags as Number).toInt()
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    Spacers.spacer(composer, ModifierRoot.instance.height(35.dp))
                }
            }

            4 -> {
                val composer = composerValue as Composer
                val changed = (flags as Number).toInt()
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    Spacers.spacer(composer, ModifierRoot.instance.height(35.dp))
                }
            }

            // Label pattern with the friends title string and AppColors.buttonText, the same
            // colour as case 0.
            5 -> {
                val composer = composerValue as Composer
                val changed = (flags as Number).toInt()
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val label = StringResources.load(R.string.friends_title, composer)
                    val fontSize = TextUnits.sp(16)
                    val color = AppColors.buttonText
                    val style = TextStyling(color, fontSize, null, 0L, 0, 0L, 16777212)
                    Texts.text(label, null, 0L, 0L, FontWeights.primary, 0L, null, 0L, 0, false, 0, 0, style, composer, 196608, 0, 65502)
                }
            }

            // Icon row pattern, shared by cases 6, 9, 10, 11, 14, 17 and 19: an optional square
            // spacer, then a full-width box node holding one 40 dp image. Case 6 puts a 36 dp
            // spacer first.
            6 -> {
                val composer = composerValue as Composer
                val changed = (flags as Number).toInt()
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = ModifierRoot.instance
                    // The spacer is emitted before the box node starts, so it is a sibling placed
                    // ahead of the box, not content inside it.
                    Spacers.spacer(composer, modifier.size(36.dp))
                    // Box node emitted inline around the image.
                    val measurePolicy = Boxes.measurePolicy(Alignments.boxContent, false)
                    // The compound key hash and the current composition locals are captured before
                    // the node starts, and both are written onto the node a few steps later.
                    val hash = composer.compoundKeyHash
                    val locals = composer.currentLocals()
                    // The fillMaxWidth modifier is materialized against the composer here but set
                    // on the node last, after the measure policy, the locals and the key hash.
                    val boxModifier = Modifiers.materialize(composer, Modifier.fillMaxWidth())
                    val factory = NodeProperties.factory
                    // startReusableNode opens the node. On the first composition inserting is
                    // true, and createNode builds a node from NodeProperties.factory. On later
                    // passes useNode takes the node already at this position, and the setters
                    // below act on that existing node.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Composables.set(composer, NodeProperties.setMeasurePolicy, measurePolicy)
                    Composables.set(composer, NodeProperties.setLocals, locals)
                    val setHash = NodeProperties.setCompositeKeyHash
                    // The key hash is written when the node is new, or when the remembered value
                    // no longer equals the current hash. For example, on the first composition
                    // inserting is true, so the update runs. On a later pass where the remembered
                    // value equals hash, both tests are false and the update is skipped.
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        CompositeKeys.update(hash, composer, hash, setHash)
                    }
                    Composables.set(composer, NodeProperties.setModifier, boxModifier)
                    // The image modifier is built from ModifierRoot.instance, not from the box's
                    // fillMaxWidth chain, so the image gets only its own 40 dp square size.
                    val imageModifier = modifier.size(40.dp)
                    // Whatever is emitted between startReusableNode and the end call below, here
                    // only this image, becomes the content of the box node.
                    Images.image(PainterResources.load(2131231181, composer, 6), "", imageModifier, null, null, 0.0f, composer, 432, 120)
                    // end(true) pairs with the startReusableNode above. The two calls must stay
                    // matched, or the groups the composer tracks for this block would be left
                    // unbalanced.
                    composer.end(true)
                }
            }

            // Label pattern with the website string and Colors.onButton.
            7 -> {
                val composer = composerValue as Composer
                val changed = (flags as Number).toInt()
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val label = StringResources.load(R.string.website, composer)
                    val fontSize = TextUnits.sp(16)
                    val color = Colors.onButton
                    val style = TextStyling(color, fontSize, null, 0L, 0, 0L, 16777212)
                    Texts.text(label, null, 0L, 0L, FontWeights.primary, 0L, null, 0L, 0, false, 0, 0, style, composer, 196608, 0, 65502)
                }
            }

            // Label pattern with the close string and Colors.onButton.
            8 -> {
                val composer = composerValue as Composer
                val changed = (flags as Number).toInt()
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val label = StringResources.load(R.string.close, composer)
                    val fontSize = TextUnits.sp(16)
                    val color = Colors.onButton
                    val style = TextStyling(color, fontSize, null, 0L, 0, 0L, 16777212)
                    Texts.text(label, null, 0L, 0L, FontWeights.primary, 0L, null, 0L, 0, false, 0, 0, style, composer, 196608, 0, 65502)
                }
            }

            // Case 9 puts a 40 dp spacer ahead of the box and loads a different painter id from
            // case 6.
            9 -> {
                val composer = composerValue as Composer
                val changed = (flags as Number).toInt()
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = ModifierRoot.instance
                    // One value feeds both the spacer's size and the image modifier, so
                    // editing size moves both together. Case 17 loads the same painter with 40f
                    // but emits no spacer.
                    val size = 40f
                    Spacers.spacer(composer, modifier.size(size.dp))
                    val measurePolicy = Boxes.measurePolicy(Alignments.boxContent, false)
                    val hash = composer.compoundKeyHash
                    val locals = composer.currentLocals()
                    val boxModifier = Modifiers.materialize(composer, Modifier.fillMaxWidth())
                    val factory = NodeProperties.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Composables.set(composer, NodeProperties.setMeasurePolicy, measurePolicy)
                    Composables.set(composer, NodeProperties.setLocals, locals)
                    val setHash = NodeProperties.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        CompositeKeys.update(hash, composer, hash, setHash)
                    }
                    Composables.set(composer, NodeProperties.setModifier, boxModifier)
                    val imageModifier = modifier.size(size.dp)
                    Images.image(PainterResources.load(2131231182, composer, 6), "", imageModifier, null, null, 0.0f, composer, 432, 120)
                    composer.end(true)
                }
            }

            // Case 10 has no spacer, so the box is the only thing emitted. Case 19 loads the same
            // painter id but puts a 20 dp spacer before it.
            10 -> {
                val composer = composerValue as Composer
                val changed = (flags as Number).toInt()
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // In this branch the modifier root is used only to size the image, because
                    // there is no spacer.
                    val modifier = ModifierRoot.instance
                    val measurePolicy = Boxes.measurePolicy(Alignments.boxContent, false)
                    val hash = composer.compoundKeyHash
                    val locals = composer.currentLocals()
                    val boxModifier = Modifiers.materialize(composer, Modifier.fillMaxWidth())
                    val factory = NodeProperties.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Composables.set(composer, NodeProperties.setMeasurePolicy, measurePolicy)
                    Composables.set(composer, NodeProperties.setLocals, locals)
                    val setHash = NodeProperties.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        CompositeKeys.update(hash, composer, hash, setHash)
                    }
                    Composables.set(composer, NodeProperties.setModifier, boxModifier)
                    val imageModifier = modifier.size(40.dp)
                    Images.image(PainterResources.load(2131231183, composer, 6), "", imageModifier, null, null, 0.0f, composer, 432, 120)
                    composer.end(true)
                }
            }

            // Case 11 matches case 10 except for the painter id, and no other branch loads that
            // painter.
            11 -> {
                val composer = composerValue as Composer
                val changed = (flags as Number).toInt()
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = ModifierRoot.instance
                    val measurePolicy = Boxes.measurePolicy(Alignments.boxContent, false)
                    val hash = composer.compoundKeyHash
                    val locals = composer.currentLocals()
                    val boxModifier = Modifiers.materialize(composer, Modifier.fillMaxWidth())
                    val factory = NodeProperties.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Composables.set(composer, NodeProperties.setMeasurePolicy, measurePolicy)
                    Composables.set(composer, NodeProperties.setLocals, locals)
                    val setHash = NodeProperties.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        CompositeKeys.update(hash, composer, hash, setHash)
                    }
                    Composables.set(composer, NodeProperties.setModifier, boxModifier)
                    val imageModifier = modifier.size(40.dp)
                    Images.image(PainterResources.load(2131231184, composer, 6), "", imageModifier, null, null, 0.0f, composer, 432, 120)
                    composer.end(true)
                }
            }

            // Label pattern with the classic age category string and Colors.onButton.
            12 -> {
                val composer = composerValue as Composer
                val changed = (flags as Number).toInt()
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val label = StringResources.load(R.string.age_category_classic, composer)
                    val fontSize = TextUnits.sp(16)
                    val color = Colors.onButton
                    val style = TextStyling(color, fontSize, null, 0L, 0, 0L, 16777212)
                    Texts.text(label, null, 0L, 0L, FontWeights.primary, 0L, null, 0L, 0, false, 0, 0, style, composer, 196608, 0, 65502)
                }
            }

            // Label pattern with the more-apps content string and AppColors.buttonText.
            13 -> {
                val composer = composerValue as Composer
                val changed = (flags as Number).toInt()
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val label = StringResources.load(R.string.more_apps_content, composer)
                    val fontSize = TextUnits.sp(16)
                    val color = AppColors.buttonText
                    val style = TextStyling(color, fontSize, null, 0L, 0, 0L, 16777212)
                    Texts.text(label, null, 0L, 0L, FontWeights.primary, 0L, null, 0L, 0, false, 0, 0, style, composer, 196608, 0, 65502)
                }
            }

            // Case 14 emits exactly what case 6 emits: a 36 dp spacer, a full-width box, the same
            // painter id and a 40 dp image.
            14 -> {
                val composer = composerValue as Composer
                val changed = (flags as Number).toInt()
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = ModifierRoot.instance
                    Spacers.spacer(composer, modifier.size(36.dp))
                    val measurePolicy = Boxes.measurePolicy(Alignments.boxContent, false)
                    val hash = composer.compoundKeyHash
                    val locals = composer.currentLocals()
                    val boxModifier = Modifiers.materialize(composer, Modifier.fillMaxWidth())
                    val factory = NodeProperties.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Composables.set(composer, NodeProperties.setMeasurePolicy, measurePolicy)
                    Composables.set(composer, NodeProperties.setLocals, locals)
                    val setHash = NodeProperties.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        CompositeKeys.update(hash, composer, hash, setHash)
                    }
                    Composables.set(composer, NodeProperties.setModifier, boxModifier)
                    val imageModifier = modifier.size(40.dp)
                    Images.image(PainterResources.load(2131231181, composer, 6), "", imageModifier, null, null, 0.0f, composer, 432, 120)
                    composer.end(true)
                }
            }

            // Title pattern, shared by cases 15, 18 and 20: 24 sp text on a 32 sp line height in
            // AppColors.titleText, with an alignment set.
            15 -> {
                val composer = composerValue as Composer
                val changed = (flags as Number).toInt()
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val title = StringResources.load(R.string.sheet_done, composer)
                    val weight = FontWeights.primary
                    // Each wrapped line takes 32 sp while the glyphs are sized at 24 sp, so every
                    // line gets 8 sp more vertical room than the font size.
                    val lineHeight = TextUnits.sp(32)
                    val fontSize = TextUnits.sp(24)
                    val color = AppColors.titleText
                    // Here the weight goes inside the style and the weight argument of Texts.text
                    // is null, the reverse of the label branches.
                    val style = TextStyling(color, fontSize, weight, 0L, 0, lineHeight, 16646136)
                    val align = TextAlignment(3)
                    // Titles pass fillMaxWidth as the modifier where button labels pass null. Cases 15,
                    // 18 and 20 differ only in the string id.
                    Texts.text(title, Modifier.fillMaxWidth(), 0L, 0L, null, 0L, align, 0L, 0, false, 0, 0,
                        style, composer, 48, 0, 65020)
                }
            }

            // Case 16 is the only label that uses FontWeights.secondary. Otherwise it matches the
            // Colors.onButton labels.
            16 -> {
                val composer = composerValue as Composer
                val changed = (flags as Number).toInt()
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val label = StringResources.load(R.string.flag_locked, composer)
                    val fontSize = TextUnits.sp(16)
                    val color = Colors.onButton
                    val style = TextStyling(color, fontSize, null, 0L, 0, 0L, 16777212)
                    Texts.text(label, null, 0L, 0L, FontWeights.secondary, 0L, null, 0L, 0, false, 0, 0, style, composer, 196608, 0, 65502)
                }
            }

            17 -> {
                val composer = composerValue as Composer
                val changed = (flags as Number).toInt()
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = ModifierRoot.instance
                    val measurePolicy = Boxes.measurePolicy(Alignments.boxContent, false)
                    val hash = composer.compoundKeyHash
                    val locals = composer.currentLocals()
                    val boxModifier = Modifiers.materialize(composer, Modifier.fillMaxWidth())
                    val factory = NodeProperties.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Composables.set(composer, NodeProperties.setMeasurePolicy, measurePolicy)
                    Composables.set(composer, NodeProperties.setLocals, locals)
                    val setHash = NodeProperties.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        CompositeKeys.update(hash, composer, hash, setHash)
                    }
                    Composables.set(composer, NodeProperties.setModifier, boxModifier)
                    val imageModifier = modifier.size(40.dp)
                    Images.image(PainterResources.load(2131231182, composer, 6), "", imageModifier, null, null, 0.0f, composer, 432, 120)
                    composer.end(true)
                }
            }

            // Title pattern of case 15, with the s_limit_100 string.
            18 -> {
                val composer = composerValue as Composer
                val changed = (flags as Number).toInt()
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val title = StringResources.load(R.string.s_limit_100, composer)
                    val weight = FontWeights.primary
                    val lineHeight = TextUnits.sp(32)
                    val fontSize = TextUnits.sp(24)
                    val color = AppColors.titleText
                    val style = TextStyling(color, fontSize, weight, 0L, 0, lineHeight, 16646136)
                    val align = TextAlignment(3)
                    Texts.text(title, Modifier.fillMaxWidth(), 0L, 0L, null, 0L, align, 0L, 0, false, 0, 0,
                        style, composer, 48, 0, 65020)
                }
            }

            // Case 19 puts a 20 dp square spacer ahead of the same box and painter id as case 10.
            19 -> {
                val composer = composerValue as Composer
                val changed = (flags as Number).toInt()
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = ModifierRoot.instance
                    Spacers.spacer(composer, modifier.size(20.dp))
                    val measurePolicy = Boxes.measurePolicy(Alignments.boxContent, false)
                    val hash = composer.compoundKeyHash
                    val locals = composer.currentLocals()
                    val boxModifier = Modifiers.materialize(composer, Modifier.fillMaxWidth())
                    val factory = NodeProperties.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Composables.set(composer, NodeProperties.setMeasurePolicy, measurePolicy)
                    Composables.set(composer, NodeProperties.setLocals, locals)
                    val setHash = NodeProperties.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        CompositeKeys.update(hash, composer, hash, setHash)
                    }
                    Composables.set(composer, NodeProperties.setModifier, boxModifier)
                    val imageModifier = modifier.size(40.dp)
                    Images.image(PainterResources.load(2131231183, composer, 6), "", imageModifier, null, null, 0.0f, composer, 432, 120)
                    composer.end(true)
                }
            }

            // Title pattern of case 15, with the s_limit_5 string.
            20 -> {
                val composer = composerValue as Composer
                val changed = (flags as Number).toInt()
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val title = StringResources.load(R.string.s_limit_5, composer)
                    val weight = FontWeights.primary
                    val lineHeight = TextUnits.sp(32)
                    val fontSize = TextUnits.sp(24)
                    val color = AppColors.titleText
                    val style = TextStyling(color, fontSize, weight, 0L, 0, lineHeight, 16646136)
                    val align = TextAlignment(3)
                    Texts.text(title, Modifier.fillMaxWidth(), 0L, 0L, null, 0L, align, 0L, 0, false, 0, 0,
                        style, composer, 48, 0, 65020)
                }
            }

            // Body paragraph: 16 sp text on a 20 sp line height in AppColors.bodyText, stretched
            // to full width. No alignment argument is passed, so Texts.text applies its own
            // default.
            21 -> {
                val composer = composerValue as Composer
                val changed = (flags as Number).toInt()
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val message = StringResources.load(R.string.previousTasting, composer)
                    val lineHeight = TextUnits.sp(20)
                    val fontSize = TextUnits.sp(16)
                    val color = AppColors.bodyText
                    val style = TextStyling(color, fontSize, null, 0L, 0, lineHeight, 16646140)
                    Texts.text(message, Modifier.fillMaxWidth(), 0L, 0L, null, 0L, null, 0L, 0, false, 0,
                        0, style, composer, 48, 0, 65532)
                }
            }

            // Label pattern with the s_ungefiltert string and Colors.onButton.
            22 -> {
                val composer = composerValue as Composer
                val changed = (flags as Number).toInt()
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val label = StringResources.load(R.string.s_ungefiltert, composer)
                    val fontSize = TextUnits.sp(16)
                    val color = Colors.onButton
                    val style = TextStyling(color, fontSize, null, 0L, 0, 0L, 16777212)
                    Texts.text(label, null, 0L, 0L, FontWeights.primary, 0L, null, 0L, 0, false, 0, 0, style, composer, 196608, 0, 65502)
                }
            }

            // Cases 23 to 26 each emit an identical 30 dp spacer in their own branch.
            23 -> {
                val composer = composerValue as Composer
                val changed = (flags as Number).toInt()
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    Spacers.spacer(composer, ModifierRoot.instance.height(30.dp))
                }
            }

            24 -> {
                val composer = composerValue as Composer
                val changed = (flags as Number).toInt()
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    Spacers.spacer(composer, ModifierRoot.instance.height(30.dp))
                }
            }

            25 -> {
                val composer = composerValue as Composer
                val changed = (flags as Number).toInt()
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    Spacers.spacer(composer, ModifierRoot.instance.height(30.dp))
                }
            }

            26 -> {
                val composer = composerValue as Composer
                val changed = (flags as Number).toInt()
                if ((changed and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    Spacers.spacer(composer, ModifierRoot.instance.height(30.dp))
                }
            }

            // Case 27 reads no flags and never skips, so the scrim box is emitted again on every
            // call. Its colour comes from AppColors.scrim and 0.5f through Colors.withAlpha.
            27 -> {
                val composer = composerValue as Composer
                val color = Colors.withAlpha(0.5f, AppColors.scrim)
                val shape = Shapes.plain
                // fillMaxSize comes before background, so the colour covers the full size the box
                // takes, drawn in Shapes.plain.
                Boxes.box(Modifier.fillMaxSize().background(color, shape), composer, 6)
            }

            // Case 28 also ignores flags. The colour and the 30 sp size go straight into
            // Texts.text arguments and the style argument is null, whereas the earlier text
            // branches wrap them in TextStyling.
            28 -> {
                val composer = composerValue as Composer
                val message = StringResources.load(R.string.onboard_line_2, composer)
                val fontSize = TextUnits.sp(30)
                val weight = FontWeights.primary
                Texts.text(message, null, AppColors.successText, fontSize, weight, 0L, null, 0L, 0, false, 0, 0, null, composer, 200064, 0, 131026)
            }

            else -> {
                // Fallback for index 29 and any out-of-range index: 36 sp text in the display
                // weight and the same success colour as case 28, with an alignment added and still
                // no flags check.
                val composer = composerValue as Composer
                val title = StringResources.load(R.string.onboard_line_3, composer)
                val fontSize = TextUnits.sp(36)
                val weight = FontWeights.display
                Texts.text(title, null, AppColors.successText, fontSize, weight, 0L, TextAlignment(3), 0L, 0, false, 0, 0, null, composer, 200064, 0,
                    130514)
            }
        }
        // Every index returns Unit. All rendering happens as side effects on the composer.
        return Unit
    }

    companion object {
        @JvmField val buttonPrimaryLabel: SlotRenderer = SlotRenderer(0)
        @JvmField val buttonSecondaryLabel: SlotRenderer = SlotRenderer(1)
        @JvmField val spacerHeight45: SlotRenderer = SlotRenderer(2)
        @JvmField val spacerHeight35: SlotRenderer = SlotRenderer(3)
        @JvmField val spacerHeight35Repeat: SlotRenderer = SlotRenderer(4)
        /**
         * Index 5 renders the friends title label in AppColors.buttonText.
         */
        @JvmField val buttonWarningLabel: SlotRenderer = SlotRenderer(5)
        /**
         * Index 6 renders a 36 dp spacer followed by the full-width box with a 40 dp image, the
         * same output as index 14.
         */
        @JvmField val iconItemWithLabel36: SlotRenderer = SlotRenderer(6)
        /**
         * Index 7 renders the website label.
         */
        @JvmField val buttonDangerLabel: SlotRenderer = SlotRenderer(7)
        /**
         * Index 8 renders the close label.
         */
        @JvmField val buttonCancelLabel: SlotRenderer = SlotRenderer(8)
        /**
         * Index 9 renders a 40 dp spacer followed by the image box.
         */
        @JvmField val iconItemPadding40: SlotRenderer = SlotRenderer(9)
        /**
         * Indices 10 and 11 both render a box with no spacer and differ only in the painter id.
         */
        @JvmField val iconItemOnly: SlotRenderer = SlotRenderer(10)
        @JvmField val iconItemOnlyAlt: SlotRenderer = SlotRenderer(11)
        /**
         * Index 12 renders the classic age category label.
         */
        @JvmField val buttonRetryLabel: SlotRenderer = SlotRenderer(12)
        /**
         * Index 13 renders the more-apps content label.
         */
        @JvmField val buttonConfirmLabel: SlotRenderer = SlotRenderer(13)
        @JvmField val iconItemTopIcon: SlotRenderer = SlotRenderer(14)
        /**
         * Index 15 renders the title with the sheet_done string.
         */
        @JvmField val titleTextBlock: SlotRenderer = SlotRenderer(15)
        @JvmField val buttonOutlinedLabel: SlotRenderer = SlotRenderer(16)
        @JvmField val iconItemBottomSpan: SlotRenderer = SlotRenderer(17)
        /**
         * Index 18 renders a title of the same 24 sp size as indices 15 and 20.
         */
        @JvmField val titleTextBlockSmall: SlotRenderer = SlotRenderer(18)
        @JvmField val iconItemSpacer20: SlotRenderer = SlotRenderer(19)
        @JvmField val titleTextBlockLarge: SlotRenderer = SlotRenderer(20)
        /**
         * Index 21 renders the full-width body paragraph.
         */
        @JvmField val bodyTextBlock: SlotRenderer = SlotRenderer(21)
        @JvmField val buttonSubmitLabel: SlotRenderer = SlotRenderer(22)
        @JvmField val spacerHeight30: SlotRenderer = SlotRenderer(23)
        @JvmField val spacerHeight30Repeat: SlotRenderer = SlotRenderer(24)
        @JvmField val spacerHeight30Second: SlotRenderer = SlotRenderer(25)
        @JvmField val spacerHeight30Third: SlotRenderer = SlotRenderer(26)
        /**
         * Index 27 renders the translucent scrim box that fills the available size.
         */
        @JvmField val animatedFadeContent: SlotRenderer = SlotRenderer(27)
        /**
         * Index 28 renders the 30 sp onboarding line in AppColors.successText.
         */
        @JvmField val animatedTextVisibility: SlotRenderer = SlotRenderer(28)
        /**
         * Index 29 has no case of its own and renders through the else branch.
         */
        @JvmField val animatedTextVisibilityWide: SlotRenderer = SlotRenderer(29)
    }
}

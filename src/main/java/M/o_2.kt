package M

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.CompositionLocalMap

/**
 * The composer as the decompiled Kotlin callers name it (ComposerImpl's shortened member names):
 * each member hands on to Compose's Composer.
 */
typealias o_2 = Composer

/** skipping */
fun Composer.C(): Boolean = skipping

/** skipToGroupEnd */
fun Composer.S() = skipToGroupEnd()

/** compoundKeyHash */
@OptIn(InternalComposeApi::class)
val Composer.P: Int get() = compoundKeyHash

/** currentCompositionLocalMap */
fun Composer.m(): CompositionLocalMap = currentCompositionLocalMap

/** startReusableNode */
fun Composer.b0() = startReusableNode()

/** inserting */
val Composer.O: Boolean get() = inserting

/** createNode */
fun <T> Composer.l(factory: () -> T) = createNode(factory)

/** useNode */
fun Composer.l0() = useNode()

/** rememberedValue */
fun Composer.M(): Any? = rememberedValue()

/** updateRememberedValue */
fun Composer.i0(value: Any?) = updateRememberedValue(value)

/** startReplaceGroup */
fun Composer.X(key: Int) = startReplaceGroup(key)

/** The group end: endNode for a node, else endReplaceGroup. */
fun Composer.p(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

/** changed */
fun Composer.g(value: Any?): Boolean = changed(value)

/** changedInstance */
fun Composer.i(value: Any?): Boolean = changedInstance(value)

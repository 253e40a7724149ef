/*
 * Opens internal members of the Compose runtime, navigation and text libraries to outside code,
 * with the file-level suppressions permitting the internal references. The Composer helpers end
 * groups and read composition locals, and the restart scope property installs the block that a
 * recomposition runs. The back-stack helpers expose the saveable holder and the key its state is
 * kept under, which bind uses to run a SaveableStateProvider with a composer the caller supplies.
 * The text helpers read a selection manager's field state, value and handle positions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
@file:OptIn(InternalComposeApi::class)

package app.util3

import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.compose.BackStackEntryIdViewModel
import java.lang.ref.WeakReference

/** Closes the group the last start opened: a node's group (endNode) or a replace group. */
fun Composer.endGroup(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

/** The locals in scope where the composer is. */
fun Composer.currentCompositionLocalMap(): CompositionLocalMap = currentCompositionLocalMap

/** The block a recomposition of this scope runs: set through updateScope, which keeps it unread. */
var ScopeUpdateScope.block: Function2<Composer, Int, *>
    get() = throw UnsupportedOperationException("A restart scope's block is write-only")
    set(value) = updateScope { composer, changed -> value(composer, changed) }

/** The back-stack entry's view model: its holder reference and its id, the key its state is saved under. */
var BackStackEntryIdViewModel.ref: WeakReference<SaveableStateHolder>
    get() = saveableStateHolderRef
    set(value) { saveableStateHolderRef = value }

/**
 * Typed as Any so it can go straight to bind as the key.
 */
val BackStackEntryIdViewModel.state: Any get() = id

/** SaveableStateHolder.SaveableStateProvider(key, content) with the caller's composer. */
fun SaveableStateHolder.bind(key: Any, content: Function2<Composer, Int, *>, composer: Composer, changed: Int) {
    // content is cast to a parameterless composable lambda; it must really be a function of
    // composer and changed flags, or calling it fails.
    val provider: @Composable () -> Unit = { SaveableStateProvider(key, content as @Composable () -> Unit) }
    // The provider is then called as a plain function of composer and flags, which is how a
    // parameterless composable lambda runs; the caller's changed flags pass through unchanged.
    @Suppress("UNCHECKED_CAST")
    (provider as (Composer, Int) -> Unit)(composer, changed)
}

/** The text field state, its value and handle positions of a text field's selection manager. */
val TextFieldSelectionManager.layoutHolder: LegacyTextFieldState? get() = state

fun LegacyTextFieldState.coordinates(): LayoutCoordinates? = layoutCoordinates

/**
 * The manager's current TextFieldValue: its text, selection and composition range.
 */
fun TextFieldSelectionManager.state(): TextFieldValue = value

/**
 * The flag picks the start handle when true and the end handle when false.
 */
fun TextFieldSelectionManager.handlePosition(isStartHandle: Boolean) = getHandlePosition(isStartHandle)

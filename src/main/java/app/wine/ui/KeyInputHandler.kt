/*
 * Collects what a text field's key processing reads and writes: the value, the waiting dead-key
 * accent, the prepared selection, the key-to-command map, and where edit events and value changes
 * go. KeyCommandHandler binds a command number, its handler and a shared consumed flag into a
 * function that an edit session can run.
 */
package app.wine.ui

import android.view.KeyEvent
import androidx.compose.ui.text.input.TextFieldValue
import kotlin.jvm.internal.Ref
import selection.KeyEditSession
import textinput.TextInputEvent

/**
 * The text field's key input as DispatchFunction's kind 0 reads it (Compose foundation's
 * TextFieldKeyInput, whose process the kind stands for): the value, its pending dead key and
 * prepared selection, the key map and where edits and command runs go.
 */
interface KeyInputHandler {
    /**
     * Kept between presses, so an accent typed on one key can combine with the next character.
     */
    val deadKeyState: DeadKeyState
    val pendingKeyState: PendingSelection
    val allowSoftKeys: Boolean
    val keyboardMap: KeyCommandMap
    val textState: TextFieldValue
    val inputConfig: Any?
    val state: SnapshotSource
    val cursorState: CursorVisibility?

    fun emit(events: List<TextInputEvent>)

    /**
     * Where the field's new value is handed back.
     */
    fun onStateChange(value: TextFieldValue)

    /** Runs key command [keyCode] on [session]; [consumed] is cleared when it does not apply. */
    fun runCommand(keyCode: Int, session: KeyEditSession, consumed: Ref.BooleanRef)

    /** The accent of a dead key waiting for the next character. */
    class DeadKeyState {
        // Null while no dead key is waiting.
        var pending: Int? = null
    }

    /** The selection prepared across key presses (the remembered column of up/down moves). */
    class PendingSelection {
        /**
         * Null while nothing is prepared; its type is left open.
         */
        var pending: Any? = null
    }

    fun interface KeyCommandMap {
        /** The command for [event], 1 to 48, or 0 for none. */
        fun keyCodeFor(event: KeyEvent): Int
    }

    fun interface SnapshotSource {
        fun snapshot(): Any?
    }

    class CursorVisibility {
        var visible: Boolean = false
    }
}

/** One key command on an edit session: hands it to the handler that owns the commands. */
class KeyCommandHandler(
    private val keyCode: Int,
    private val handler: KeyInputHandler,
    private val consumed: Ref.BooleanRef,
) : (KeyEditSession) -> Unit {
    /**
     * Every run gets the same consumed flag, so whoever created the handler can read afterwards
     * whether the command applied.
     */
    override fun invoke(session: KeyEditSession) = handler.runCommand(keyCode, session, consumed)
}

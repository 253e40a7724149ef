/*
 * Packs many callbacks into one function-reference class: the kind fixed at construction selects a
 * branch in invoke, and the receiver held by FunctionReferenceImpl is cast to the type that branch
 * expects. Kind 0 turns a hardware key event into typed text or an editing command for a text
 * field and returns whether the event was consumed. Kinds 1 and 2 act on MainActivity, and kinds 3
 * to 27 set state or forward item clicks on ProductViewModel, TastingViewModel2 and
 * MibeTraViewModel. Kind 28 broadcasts table invalidations to observers, and any other kind
 * invalidates the node carried by an event. Each kind must be paired with a receiver of the
 * matching type, or the cast throws ClassCastException.
 */
package app.wine.ui

import android.content.Intent
import android.os.RemoteException
import android.util.Log
import android.view.KeyCharacterMap
import android.view.KeyEvent
import callbacks.CallbackAdapter
import com.bravavex.mibetra.MainActivity
import events.NodeEvent
import events.NodeEventReceiver
import app.concurrency.InvalidationCallback
import invalidation.TableChangeTracker
import invalidation.TableObserverEntry
import androidx.compose.ui.input.key.KeyEvent as KeyEventWrapper
import keyinput.keyActionType
import nodes.InvalidatableNode
import nodes.invalidateNode
import selection.KeyEditSession
import app.tasting5.ProductViewModel
import app.tasting5.TastingViewModel2
import app.tasting5.MibeTraViewModel
import text.TextRangeUtils
import textinput.TextInputEvent
import kotlin.jvm.internal.Ref

/**
 * Implements a one-argument function, so an instance can be passed wherever an (Any?) -> Any?
 * callback is taken, while the superclass carries the receiver and member metadata.
 */
class DispatchFunction : kotlin.jvm.internal.FunctionReferenceImpl, (Any?) -> Any? {
    /**
     * Selects the branch in invoke; every constructor sets it and, being a val, it never changes
     * afterwards.
     */
    val kind: Int

    /**
     * General constructor in which the caller supplies all reference metadata plus the kind, as
     * KeyInputComposable does for kind 0 with a TextFieldKeyInput receiver.
     */
    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        kind: Int,
    ) : super(arity, receiver, owner, name, signature, flags) {
        this.kind = kind
    }

    constructor(viewModel: ProductViewModel) : super(
        1,
        viewModel,
        ProductViewModel::class.java,
        "setWinePseudo",
        "setWinePseudo(Ljava/lang/String;)V",
        0,
    ) {
        // Kind 10 writes the string into imageUrlState, the wine pseudonym.
        kind = 10
    }

    /**
     * Records an (I)V signature, one Int parameter and no result, matching the Int that every
     * MibeTraViewModel branch reads from p1.
     */
    constructor(viewModel: MibeTraViewModel, kind: Int) : super(
        1,
        viewModel,
        MibeTraViewModel::class.java,
        itemClickName(kind),
        itemClickName(kind) + "(I)V",
        0,
    ) {
        this.kind = kind
    }

    /**
     * Returns a Boolean only for kind 0, telling whether the key event was consumed; every other
     * branch returns Unit after its side effect.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // KeyInputComposable's handler is Compose foundation's own key input: its process answers.
                @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
                (receiver as? androidx.compose.foundation.text.TextFieldKeyInput)?.let { return it.process(p1 as KeyEventWrapper) }
                // Reached only when the receiver is not TextFieldKeyInput. The receiver must then
                // be a KeyInputHandler, which supplies all the state used below.
                val event = (p1 as KeyEventWrapper).nativeKeyEvent
                val handler = receiver as KeyInputHandler
                // A printable key press becomes text; a pending dead key is combined with the next character.
                val emitSoftKey = if ((event.action == KeyEvent.ACTION_DOWN) &&
                    !Character.isISOControl(event.unicodeChar)
                ) {
                    val dead = handler.deadKeyState
                    val raw = event.unicodeChar
                    // A raw value with the COMBINING_ACCENT bit set is a dead key. Its masked
                    // accent is stored as pending, and nothing is emitted for this press.
                    val code = if ((raw and KeyCharacterMap.COMBINING_ACCENT) != 0) {
                        dead.pending = raw and KeyCharacterMap.COMBINING_ACCENT_MASK
                        null
                    } else {
                        val pending = dead.pending
                        if (pending != null) {
                            dead.pending = null
                            // getDeadChar returns 0 when the accent and the next character have no
                            // combined form. In that case the raw character is typed and the
                            // accent is dropped.
                            KeyCharacterMap.getDeadChar(pending, raw).takeIf { it != 0 } ?: raw
                        } else {
                            raw
                        }
                    }
                    if (code != null) {
                        // toChars also covers code points outside the basic plane, which become
                        // two UTF-16 chars in the emitted string.
                        TextInputEvent(String(Character.toChars(code)), 1)
                    } else {
                        null
                    }
                } else {
                    null
                }

                val pendingKeyState = handler.pendingKeyState
                val allowSoftKeys = handler.allowSoftKeys
                // The result is the consumed flag. Typed text counts as consumed only when soft
                // keys are allowed; otherwise false is returned and onKeyEvent leaves the event
                // unconsumed.
                val emittedInput = if (emitSoftKey != null) {
                    if (allowSoftKeys) {
                        handler.emit(listOf(emitSoftKey))
                        // Typing clears pendingKeyState, the same object that is otherwise handed
                        // to each command's KeyEditSession.
                        pendingKeyState.pending = null
                        true
                    } else {
                        false
                    }
                } else if (keyActionType(event) == 2) {
                    val keyCode = handler.keyboardMap.keyCodeFor(event)
                    // keyCodeFor returning 0 means the event maps to no command, so the event is
                    // left unconsumed.
                    if (keyCode == 0) {
                        false
                    } else {
                        // Commands 18-25 and 44-48 only run when soft keys are allowed.
                        val needsSoftKeys = when (keyCode) {
                            in 1..17, in 26..43 -> false
                            in 18..25, in 44..48 -> true
                            else -> throw NullPointerException()
                        }
                        if (!needsSoftKeys || allowSoftKeys) {
                            // Starts as true and is handed to KeyCommandHandler; whatever value it
                            // holds after the command runs becomes the return value.
                            val consumed = Ref.BooleanRef()
                            consumed.element = true
                            val commandAction = KeyCommandHandler(keyCode, handler, consumed)
                            // The command edits this session rather than handler.textState; the
                            // session's selection and composition are compared with the field's
                            // afterwards.
                            val editSession = KeyEditSession(
                                handler.textState,
                                handler.inputConfig,
                                handler.state.snapshot(),
                                pendingKeyState,
                            )
                            commandAction.invoke(editSession)
                            // onStateChange runs only when the selection or the composition moved,
                            // and the text is kept from textState. For example, a cursor moved
                            // from 3 to 4 yields a copy with selection at 4 and the same text.
                            if (!TextRangeUtils.equals(editSession.selection, handler.textState.selection) ||
                                editSession.composition != handler.textState.composition
                            ) {
                                handler.onStateChange(
                                    handler.textState.copy(
                                        composition = editSession.composition,
                                        selection = editSession.selection,
                                    ),
                                )
                            }
                            // After any command that ran, a non-null cursorState is made visible,
                            // whether or not the selection changed.
                            val refresh = handler.cursorState
                            if (refresh != null) {
                                refresh.visible = true
                            }
                            consumed.element
                        } else {
                            false
                        }
                    }
                } else {
                    false
                }
                return emittedInput
            }

            1 -> {
                (receiver as MainActivity).startActivity(Intent.createChooser(Intent().apply({
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, p1 as String)
                    type = "text/plain"
                }), null as CharSequence?))
                return Unit
            }

            2 -> {
                val activity = receiver as MainActivity
                // Starts the billing client's connection with a callback that carries the p1
                // string; nothing here waits for the connection to finish.
                activity.billingClient.startConnection(CallbackAdapter(5, activity, p1 as String))
                return Unit
            }

            3, 4, 5, 6 -> {
                (receiver as MibeTraViewModel).toggleSelection((p1 as Number).toInt())
                return Unit
            }

            7, 8, 9 -> {
                (receiver as MibeTraViewModel).setSelectedPosition((p1 as Number).toInt())
                return Unit
            }

            10 -> {
                (receiver as ProductViewModel).imageUrlState.value = p1 as String
                return Unit
            }

            11 -> {
                (receiver as TastingViewModel2).headerTextState.value = p1 as String
                return Unit
            }

            12 -> {
                (receiver as TastingViewModel2).pageSizeState.value = (p1 as Number).toInt()
                return Unit
            }

            13 -> {
                var v = (p1 as Number).toInt()
                val v2 = receiver as TastingViewModel2
                // The index is stored before resetDialogs runs, so the reset runs with the new
                // selection already in place.
                v2.selectedIndexState.value = v
                v2.resetDialogs()
                return Unit
            }

            14 -> {
                (receiver as TastingViewModel2).errorTextState.value = p1 as String
                return Unit
            }

            15 -> {
                var v = (p1 as Number).toInt()
                val v2 = receiver as MibeTraViewModel
                // Values 5 and 8 set a code pattern instead of an item click; any other value,
                // such as 3, is forwarded to onItemClick.
                when (v) {
                    5 -> {
                        v2.setCodePattern("40-20-30-50-__")
                    }

                    8 -> {
                        v2.setCodePattern("40-20-30-80-__")
                    }

                    else -> {
                        v2.onItemClick(v)
                    }
                }
                return Unit
            }

            16, 17, 18, 20, 21, 22, 24, 25 -> {
                (receiver as MibeTraViewModel).onItemClick((p1 as Number).toInt())
                return Unit
            }

            19 -> {
                var v = (p1 as Number).toInt()
                val v2 = receiver as MibeTraViewModel
                when (v) {
                    1 -> {
                        v2.setCodePattern("40-20-20-30-20-__")
                    }

                    2 -> {
                        v2.setCodePattern("40-20-20-30-30-__")
                    }

                    else -> {
                        v2.onItemClick(v)
                        val prefs = v2.preferences
                        val startCount = prefs.getInt("startCounter", 0)
                        // The tip flag is true only when tip5 is true or unset and startCounter
                        // exceeds 1. With startCounter 0 it is false; with startCounter 3 and no
                        // stored tip5 it is true.
                        val shouldDefer = prefs.getBoolean("tip5", true) && startCount > 1
                        v2.startTipState.value = shouldDefer
                    }
                }
                return Unit
            }

            23 -> {
                var v = (p1 as Number).toInt()
                val v2 = receiver as MibeTraViewModel
                // Values 1 and 2 set patterns; every other value falls through to onItemClick
                // without touching any tip state.
                when (v) {
                    1 -> {
                        v2.setCodePattern("40-20-30-80-20-__")
                    }

                    2 -> {
                        v2.setCodePattern("40-20-30-80-30-__")
                    }

                    else -> {
                        v2.onItemClick(v)
                    }
                }
                return Unit
            }

            26 -> {
                var v = (p1 as Number).toInt()
                val v2 = receiver as MibeTraViewModel
                // Only value 5 also updates tipState, applying the same startCounter test as kind
                // 19 but reading tip3.
                when (v) {
                    2 -> {
                        v2.setCodePattern("40-20-10-15-__")
                    }

                    5 -> {
                        v2.setCodePattern("40-20-10-25-__")
                        val prefs = v2.preferences
                        val startCount = prefs.getInt("startCounter", 0)
                        val shouldDefer = prefs.getBoolean("tip3", true) && startCount > 1
                        v2.tipState.value = shouldDefer
                    }

                    else -> {
                        v2.onItemClick(v)
                    }
                }
                return Unit
            }

            27 -> {
                var v = (p1 as Number).toInt()
                val v2 = receiver as MibeTraViewModel
                // Value 4 sets a pattern and derives showHelpState from tip4; every other value is
                // a plain item click.
                if (v == 4) {
                    v2.setCodePattern("40-20-20-30-__")
                    val prefs = v2.preferences
                    val startCount = prefs.getInt("startCounter", 0)
                    val shouldDefer = prefs.getBoolean("tip4", true) && startCount > 1
                    v2.showHelpState.value = shouldDefer
                } else {
                    v2.onItemClick(v)
                }
                return Unit
            }

            28 -> {
                @Suppress("UNCHECKED_CAST")
                val tables = p1 as Set<Int>
                val svc = receiver as TableChangeTracker
                val lock = svc.lock
                lock.lock()
                // The observer list is copied while the lock is held. The broadcasts below then
                // run without holding the lock, and observers added or removed meanwhile don't
                // affect the loop.
                val snapshot = try {
                    svc.observers.values.toList()
                } finally {
                    lock.unlock()
                }

                for (wrapper in snapshot) {
                    val w = wrapper as TableObserverEntry
                    val ids = w.ids
                    // Ids are matched to names by position. With ids [4, 7], names [a, b] and
                    // tables {7}, only b is collected; an observer with a single id uses
                    // singleTables when that id matches.
                    val names: Set<String> = when (ids.size) {
                        0 -> emptySet()
                        1 -> if (tables.contains(ids[0])) w.singleTables else emptySet()
                        else -> buildSet {
                            var i = 0
                            for (id in ids) {
                                if (tables.contains(id)) {
                                    add(w.names[i])
                                }
                                i++
                            }
                        }
                    }
                    if (!names.isEmpty()) {
                        val cb = w.callback
                        val invoke = cb.target as InvalidationCallback
                        // A stopped callback is skipped even when some of its names matched.
                        if (invoke.isStopped.get()) {
                            continue
                        }
                        try {
                            // A null service sends nothing. A RemoteException from one observer is
                            // logged and the loop goes on with the remaining observers.
                            invoke.service?.broadcastInvalidation(invoke.clientId, names.toTypedArray())
                        } catch (t: RemoteException) {
                            Log.w("ROOM", "Cannot broadcast invalidation", t)
                        }
                    }
                }
                return Unit
            }

            else -> {
                // Fallback for every kind not listed above. Only events whose node is an
                // InvalidatableNode trigger invalidateNode; any other event is ignored.
                val event = p1 as NodeEvent
                receiver as NodeEventReceiver
                val node = event.node as? InvalidatableNode
                if (node != null) {
                    invalidateNode(node)
                }
                return Unit
            }
        }
    }

    private companion object {
        /**
         * Only supplies the recorded member name for the MibeTraViewModel constructor; invoke
         * never calls it.
         */
        fun itemClickName(kind: Int): String = when (kind) {
            16, 17, 18, 20, 21, 22, 24, 25 -> "onItemClick"
            19 -> "onAromasItemClick"
            23 -> "onAftersmellItemClick"
            26 -> "onAppearanceItemClick"
            27 -> "onNoseItemClick"
            else -> "onPalateItemClick"
        }
    }
}

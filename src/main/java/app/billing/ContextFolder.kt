/*
 * Supplies two-argument operations picked by a kind integer, most of them fold steps over
 * coroutine context elements. These steps build a readable string, merge contexts with the
 * interceptor kept last, count or find ThreadContextElement instances, and save their previous
 * thread values into a ThreadState. Kinds 0 and 3 instead compose content with the Composer passed
 * as the first argument. Each fold step returns the new accumulator, which feeds the next step.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.billing

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import common.UtilsCommon
import helpers.ComposeHelper
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.internal.ThreadState

/**
 * Two-argument operation selected by [kind]; most of them fold over coroutine context elements.
 */
class ContextFolder(@JvmField val kind: Int) : (Any?, Any?) -> Any? {

    /**
     * The first parameter is discarded; only kind is kept.
     */
    constructor(ignored: Int, kind: Int) : this(kind)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                UtilsCommon.Content(updateChangedFlags(7), p1 as Composer)
                Unit
            }
            1 -> {
                val acc = p1 as String
                val element = p2 as CoroutineContext.Element
                // Joins elements with comma separators: folding A and then B from "" gives "A" and
                // then "A, B".
                if (acc.length == 0) element.toString() else "$acc, $element"
            }
            2 -> {
                val acc = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                // Removing any element with the same key first lets the new element replace it;
                // e.g. adding Name to [Job, Dispatcher] yields ((Job, Name), Dispatcher).
                val removed = acc.minusKey(element.key)
                if (removed === EmptyCoroutineContext) {
                    element
                } else {
                    // Keeps the interceptor last so it is found quickly
                    val interceptor = removed[ContinuationInterceptor]
                    if (interceptor == null) {
                        CombinedContext(removed, element)
                    } else {
                        val left = removed.minusKey(ContinuationInterceptor)
                        if (left === EmptyCoroutineContext) {
                            CombinedContext(element, interceptor)
                        } else {
                            CombinedContext(CombinedContext(left, element), interceptor)
                        }
                    }
                }
            }
            3 -> {
                ComposeHelper.Content(updateChangedFlags(1), p1 as Composer)
                Unit
            }
            4 -> p1 as Boolean
            5 -> (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
            6 -> (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
            7 -> (p1 as Int) + 1
            8 -> {
                if (p2 is ThreadContextElement<*>) {
                    // The accumulator stays 0 before any match, becomes the lone element after one
                    // match, then becomes a count: from 0, two ThreadContextElement values give
                    // the element and then 2, since a non-Int accumulator counts as 1.
                    val count = p1 as? Int ?: 1
                    if (count == 0) p2 else count + 1
                } else {
                    p1
                }
            }
            9 -> {
                // Keeps the first ThreadContextElement found and ignores later ones.
                val found = p1 as ThreadContextElement<*>?
                found ?: (p2 as? ThreadContextElement<*>)
            }
            else -> {
                val state = p1 as ThreadState
                if (p2 is ThreadContextElement<*>) {
                    @Suppress("UNCHECKED_CAST")
                    val element = p2 as ThreadContextElement<Any?>
                    // The value returned by updateThreadContext is stored at the same index as its
                    // element, so the two arrays stay paired; both must have room for every such
                    // element in the context.
                    val value = element.updateThreadContext(state.context)
                    val index = state.i
                    state.values[index] = value
                    state.i = index + 1
                    state.elements[index] = element
                }
                state
            }
        }
    }
}

/*
 * Serves as the fold step that merges one element into a coroutine context as it is built up; plus
 * replaces any element that has the same key.
 */
package combine

import kotlin.coroutines.CoroutineContext

/** The fold step of CoroutineContext.plus: adds one element to the context built so far. */
class ContextCombiner(private val kind: Int) : (CoroutineContext, CoroutineContext.Element) -> CoroutineContext {
    override fun invoke(context: CoroutineContext, element: CoroutineContext.Element): CoroutineContext = context + element
}

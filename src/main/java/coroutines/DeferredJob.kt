package coroutines

import kotlinx.coroutines.Deferred

/** A coroutine's deferred result. */
typealias DeferredJob = Deferred<*>

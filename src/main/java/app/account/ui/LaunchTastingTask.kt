/*
 * Turns every value a flow emits into one call of the stored action without reading the value, so
 * two emissions make two calls.
 */
package app.account.ui

import kotlinx.coroutines.flow.FlowCollector

/**
 * The wine-data screen's collector of its model's permission requests (kind 0 the camera's, 1 the
 * gallery's, from tastingLoadCoroutine and tastingRefreshCoroutine): each request runs [action],
 * the activity's camera or gallery.
 */
class LaunchTastingTask(private val kind: Int, private val action: () -> Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        action()
    }
}

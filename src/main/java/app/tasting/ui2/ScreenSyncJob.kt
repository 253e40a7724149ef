/*
 * Waits one frame, then collects the owner's flow, if it has one, with a kind-0 action handler
 * bound to the screen.
 */
package app.tasting.ui2

import androidx.compose.runtime.withFrameMillis

class ScreenSyncJob(val owner: ScreenOwner, val screen: ScreenHolder) {
    suspend fun run() {
        withFrameMillis(ValueConsumer.longConsumer)
        val flow = owner.requestFlow()
        if (flow != null) {
            flow.collect(ScreenActionHandler(screen, 0))
        }
    }
}

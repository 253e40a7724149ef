/*
 * Suspends while emitting 0 into the activity's billingEvents, like A.
 */
package app.billing

import com.bravavex.mibetra.MainActivity

suspend fun setFlagZeroCoroutineC(activity: MainActivity) {
    activity.billingEvents.emit(0)
}

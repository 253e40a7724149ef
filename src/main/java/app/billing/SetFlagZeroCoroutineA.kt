/*
 * Suspends while emitting 0 into the activity's billingEvents.
 */
package app.billing

import com.bravavex.mibetra.MainActivity

suspend fun setFlagZeroCoroutineA(activity: MainActivity) {
    activity.billingEvents.emit(0)
}

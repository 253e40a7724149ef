/*
 * Suspends while emitting 1 into the activity's billingEvents.
 */
package app.billing

import com.bravavex.mibetra.MainActivity

suspend fun setFlagOneCoroutine(activity: MainActivity) {
    activity.billingEvents.emit(1)
}

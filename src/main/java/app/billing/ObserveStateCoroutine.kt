/*
 * Pushes a null value into the activity's purchaseEvents, suspending while emit suspends.
 */
package app.billing

import com.bravavex.mibetra.MainActivity

internal suspend fun observeStateCoroutine(activity: MainActivity) {
    activity.purchaseEvents.emit(null)
}

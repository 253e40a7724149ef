package app.billing

import com.bravavex.mibetra.MainActivity

/**
 * Emits null on purchaseEvents. FailureHandler kind 0 relaunches this after a failure.
 */
internal suspend fun startupCoroutine(activity: MainActivity) {
    activity.purchaseEvents.emit(null)
}

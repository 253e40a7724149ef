package app.billing

import com.bravavex.mibetra.MainActivity

/**
 * Emits null on purchaseEvents, exactly as the refresh and startup coroutines do.
 */
internal suspend fun syncStateCoroutine(activity: MainActivity) {
    activity.purchaseEvents.emit(null)
}

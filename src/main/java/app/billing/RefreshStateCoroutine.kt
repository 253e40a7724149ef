package app.billing

import com.bravavex.mibetra.MainActivity

/**
 * Emits null on purchaseEvents, the same emission the startup coroutine makes.
 */
internal suspend fun refreshStateCoroutine(activity: MainActivity) {
    activity.purchaseEvents.emit(null)
}

/*
 * Finishes a tasting save, with the kind set by which public constructor is used: the one taking
 * the manager first sets kind 0, and the one taking the callback first sets kind 1. Kind 0 stores
 * the returned tasting locally, fetches data for the saved id and passes the tasting on. Kind 1
 * passes the Boolean result on, then logs the id and the current user's id.
 */
package app.tasting4

import android.util.Log
import tasting.TastingDataFetcher

class TastingSaveHandlerImpl private constructor(private val kind: Int, private val handleSaveResult: (Any?) -> Any?, private val id: String, private val tastingManager: TastingManager) : (Any?) -> Any? {

    constructor(tastingManager: TastingManager, id: String, handleSaveResult: (Any?) -> Any?) : this(0, handleSaveResult, id, tastingManager)

    constructor(handleSaveResult: (Any?) -> Any?, id: String, tastingManager: TastingManager) : this(1, handleSaveResult, id, tastingManager)

    override fun invoke(result: Any?): Any? {
        when (kind) {
            0 -> {
                val tasting = result as Tasting
                tastingManager.tastingDao.insert(tasting)
                TastingDataFetcher(tastingManager.application).fetch(id)
                handleSaveResult.invoke(tasting)
            }
            else -> {
                val saved = result as Boolean
                handleSaveResult.invoke(saved)
                Log.d("ALEX11","success")
                Log.d("ALEX11","${id}")
                Log.d("ALEX11","${tastingManager.auth.currentUser?.run{uid}}")
            }
        }
        return Unit
    }
}

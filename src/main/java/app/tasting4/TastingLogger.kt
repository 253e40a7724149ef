/*
 * For kinds 2 and 4, stores each tasting in the payload list locally and starts a data fetch for
 * its id. Any other kind logs the payload string.
 */
package app.tasting4

import android.util.Log
import tasting.TastingDataFetcher

class TastingLogger(private val manager: TastingManager, private val kind: Int) : (Any?) -> Any? {

    override fun invoke(payload: Any?): Any? {
        when (kind) {
            2, 4 -> (payload as List<Tasting>).forEach { tasting ->
                manager.tastingDao.insert(tasting)
                TastingDataFetcher(manager.application).fetch(tasting.tastingId)
            }
            else -> Log.d("ALEX", payload as String)
        }
        return Unit
    }
}

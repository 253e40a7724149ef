/*
 * Chains the loading of tastings into local storage, then refreshes the screen handler with
 * everything stored. The two-argument constructor uses kind 3. That kind stores the user's own
 * tastings and starts a data fetch for each. It then requests friends' tastings through the
 * repository, passing a kind 1 handler for the list and a kind 2 handler that expects a string.
 * Kind 1 stores those tastings too and shows all stored tastings. Kinds 0 and 2 show the stored
 * list unchanged and log the message.
 */
package app.tasting4

import android.util.Log
import app.account.ui.ScreenActionHandler
import app.firebase.FirebaseRepository
import app.firebase.fetchTastings

class TastingsHandler(private val tastingsAdapter: ScreenActionHandler, private val manager: TastingManager, private val kind: Int) : (Any?) -> Any? {

    constructor(manager: TastingManager, tastingsAdapter: ScreenActionHandler) : this(tastingsAdapter, manager, 3)

    override fun invoke(result: Any?): Any? {
        when (kind) {
            0, 2 -> {
                val message = result as String
                val tastings = manager.tastingDao.getAll()
                tastingsAdapter.invoke(tastings)
                Log.d("ALEX", message)
            }
            1 -> {
                val friendsTastings = result as List<Tasting>
                for (tasting in friendsTastings) {
                    manager.tastingDao.insert(tasting)
                    manager.dataFetcher.fetch(tasting.tastingId)
                }
                val tastings = manager.tastingDao.getAll()
                tastingsAdapter.invoke(tastings)
            }
            else -> {
                val tastings = result as List<Tasting>
                for (tasting in tastings) {
                    manager.tastingDao.insert(tasting)
                    manager.dataFetcher.fetch(tasting.tastingId)
                }
                // Load the friends' tastings once the own ones are stored
                FirebaseRepository(0).fetchTastings(TastingsHandler(tastingsAdapter, manager, 1), TastingsHandler(tastingsAdapter, manager, 2))
            }
        }
        return Unit
    }
}

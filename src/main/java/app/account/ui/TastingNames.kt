package app.account.ui

import app.tasting4.Tasting
import app.tasting4.TastingManager
import app.user.TastingRepository
import com.bravavex.mibetra.MibeTraApp

/** The local user store, as TastingActions and TastingRefAction ask the app for it. */
internal fun MibeTraApp.userRepository(): TastingRepository = tastingRepository()

/** The uid a tasting is stored under in the cloud: its owner (TastingActions). */
internal var Tasting.userId: String
    get() = owner
    set(value) { owner = value }

/** The cloud side of the tastings, as TastingLambda asks the app for it. */
internal fun MibeTraApp.firebaseRepository(): TastingManager = tastingManager()

/** The tasting as the cloud holds it now (TastingLambda's reload after a flag is written). */
internal fun TastingManager.loadTastingDb(tastingId: String, onLoaded: (Tasting) -> Unit) = fetchTasting(tastingId, onLoaded)

// A hosted tasting's settings under ViewModelActionLambda's names: friends' tasting, scoring
// system.
internal var Tasting.isShared: Boolean
    get() = friendsTasting
    set(value) { friendsTasting = value }

internal var Tasting.tasterLimit: Int
    get() = scoringSystem
    set(value) { scoringSystem = value }

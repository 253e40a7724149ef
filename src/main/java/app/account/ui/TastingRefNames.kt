package app.account.ui

import app.user.TastingRepository

/**
 * Before TastingRefAction 14 writes the scoring into the local user row: the row is there (the
 * defaults stored while none is), so the update has a row to change.
 */
internal fun TastingRepository.prepareLocalUpdate() = saveUser(getUser())

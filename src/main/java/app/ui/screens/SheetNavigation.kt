/*
 * Small helpers for the sheet: AccountActions shortcuts that close a card or open the score
 * settings, the whole wine data table read from the app database, and a random index into a list.
 */
package app.ui.screens

import app.navigation.AccountActions
import app.support3.AppSupport
import app.tasting3.WineDataInstance
import app.tasting5.MibeTraViewModel
import com.bravavex.mibetra.MibeTraApp

/** Leaves a card of the sheet: back to the screen that opened it. */
fun AccountActions.close() = goBack()

/** The help rows of the score card (0 and 1): the score settings. */
fun AccountActions.showHelp(viewModel: MibeTraViewModel, index: Int) {
    SettingsScoreAction(viewModel, navController, index).invoke()
}

/** The terms of the data table, for the promo's pick. */
internal fun MibeTraApp.wineList(): List<WineDataInstance> = AppSupport.getDatabase(this).wineDataDao().loadAll()

/**
 * indices.random() throws NoSuchElementException on an empty list, so the list must hold at least
 * one element.
 */
internal fun List<*>.randomIndex(): Int = indices.random()

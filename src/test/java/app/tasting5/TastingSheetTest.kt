/*
 * Drives MibeTraViewModel through a tasting sheet on a Robolectric Room database, and checks which
 * terms a closed list stores and how a rating is shown. closeDatabase runs both before and after
 * every test, so each test opens the database afresh. The view model is used in call order: pick a
 * pattern, click an item to open its list, choose positions, then close to write the choices.
 * stored reads back the current tasting's rows whose code matches a pattern, as (fileStructure,
 * customTitle) pairs.
 */
package app.tasting5

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.support3.AppSupport
import app.database.VocabularyData
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.closeApp

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TastingSheetTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Both annotations point at the same shutdown, so it also runs ahead of the first test in this
     * class.
     */
    @Before
    @After
    fun closeDatabase() = closeApp()

    /**
     * Returns a set, so the comparison ignores row order; the assertions expect a trailing % to
     * match every code with that prefix.
     */
    private fun stored(vm: MibeTraViewModel, code: String) =
        vm.tastingDataDao.getTastingData(vm.sheetMutable.value.tastingId, code).map { it.fileStructure to it.customTitle }.toSet()

    @Test
    fun oneChoiceKeepsTheLastTermAndSeveralChoicesKeepEachWithTheirOwnTerm() {
        // The vocabulary table is filled first, because the lists opened below are read from its
        // rows.
        VocabularyData.fill(AppSupport.getDatabase(app))
        val vm = MibeTraViewModel(app)
        vm.startNewTasting()
        vm.selectPattern(0)
        vm.onItemClick(1)
        // Two positions are set in a row in a one-choice list, and only the last survives, so
        // exactly one row is stored.
        vm.setSelectedPosition(0)
        vm.setSelectedPosition(1)
        vm.close()
        assertEquals(setOf("40-20-10-10-20" to null), stored(vm, "40-20-10-10-%"))

        // Nose, aromas (a group), fruit: terms with a name for a little and for lots.
        vm.selectPattern(1)
        vm.onItemClick(4)
        vm.onItemClick(0)
        // Positions 0 and 1 are toggled on together, and -2 then adds the typed search text as a
        // custom term.
        vm.toggleSelection(0)
        vm.toggleSelection(1)
        vm.searchMutable.value = "Violet"
        vm.toggleSelection(-2)
        vm.close()
        val aromas = stored(vm, "40-20-20-30-10-%")
        // Two chosen terms plus the custom one give three rows; the custom row's code contains
        // -CN- and the typed text is its title.
        assertEquals(3, aromas.size)
        assertEquals(listOf("Violet"), aromas.filter { it.first!!.startsWith("40-20-20-30-10-CN-") }.map { it.second })

        // Opened again, the list shows what was saved; a term taken off is deleted on closing.
        vm.onItemClick(0)
        // The saved selection comes back in the order it was chosen, with -2 standing for the
        // custom term.
        assertEquals(listOf(0, 1, -2), vm.selectedFlagMutable.value)
        // Toggling position 0 off removes its row when the list closes, so two of the three rows
        // remain.
        vm.toggleSelection(0)
        vm.close()
        assertEquals(2, stored(vm, "40-20-20-30-10-%").size)
    }

    @Test
    fun theScoreSnapsToHalvesOnTheFiveAndTwentyScalesAndToWholePointsOnTheHundredScale() {
        val vm = MibeTraViewModel(app)
        // Worked cases: 2.3 on the 5 scale goes to the nearest half, 2.5; 13.26 on the 20 scale is
        // 0.24 from 13.5 and 0.26 from 13, so 13.5; 87.5 on the 100 scale gives 88, so a half
        // point rounds up.
        for ((scale, value, shown) in listOf(Triple(5, 2.3f, "2.5/5"), Triple(20, 13.26f, "13.5/20"), Triple(100, 87.5f, "88/100"))) {
            // Only scoringSystem changes between rounds; the same view model carries on.
            vm.sheetMutable.value = vm.sheetMutable.value.copy(scoringSystem = scale)
            vm.updateRating(value)
            assertEquals(shown, vm.subtitleMutable.value)
        }
    }
}

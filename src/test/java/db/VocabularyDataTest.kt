/*
 * Fills the vocabulary table with VocabularyData and checks the lists the sheet reads through
 * TastingQuery with 1: that they have entries and hold the expected codes at given positions. list
 * turns a code pattern into the ordered fileStructure codes it finds. The assertions expect _ to
 * match one character, so 40-20-__-__ lists the codes one level below 40-20.
 */
package db

import android.app.Application
import androidx.room.util.performBlocking
import androidx.test.core.app.ApplicationProvider
import app.database.VocabularyData
import app.support3.AppSupport
import app.tasting3.DatabaseQuery
import app.tasting3.TastingQuery
import app.tasting3.WineDataInstance
import com.bravavex.mibetra.data.MibeTraDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VocabularyDataTest {
    private val db = AppSupport.getDatabase(ApplicationProvider.getApplicationContext<Application>())

    @After
    fun close() {
        db.close()
        MibeTraDatabase.instance = null
    }

    private fun list(pattern: String) =
        (performBlocking(db, true, false, TastingQuery(pattern, 1)) as List<WineDataInstance>).map { it.fileStructure }

    @Test
    fun emptyDataTableIsFilledSoThatEverySheetListHasEntries() {
        // The splash check: an empty data table is filled.
        assertTrue((performBlocking(db, true, false, DatabaseQuery(2)) as List<*>).isEmpty())
        VocabularyData.fill(db)
        // Each entry becomes exactly one row, so none is dropped or merged by a key clash.
        assertEquals(VocabularyData.entries.size, db.wineDataDao().loadAll().size)

        // Every item of a category opens a list of its own, except the wine name.
        for (item in list("40-20-__-__").filter { it != "40-20-40-50" }) {
            assertTrue(item, list("$item-__").isNotEmpty())
        }
        // The positions the sheet opens a sub-list at.
        assertEquals("40-20-10-15", list("40-20-10-__")[2])
        assertEquals("40-20-10-25", list("40-20-10-__")[5])
        assertEquals("40-20-20-30", list("40-20-20-__")[4])
        assertEquals(listOf("40-20-30-50", "40-20-30-80"), list("40-20-30-__").slice(listOf(5, 8)))
        assertEquals(listOf("40-20-20-30-20", "40-20-20-30-30"), list("40-20-20-30-__").slice(listOf(1, 2)))
        assertEquals(listOf("40-20-30-80-20", "40-20-30-80-30"), list("40-20-30-80-__").slice(listOf(1, 2)))
    }
}

/*
 * Exercises the Room DAOs and the numbered query objects run through performBlocking against the
 * app database. Each test takes the database from AppSupport and closes it afterwards, clearing
 * MibeTraDatabase.instance so the closed one is not handed back. performBlocking's two flags are
 * read-only and in-transaction, so the reads pass true, false and the user updates pass false,
 * true.
 */
package db

import android.app.Application
import androidx.room.util.performBlocking
import androidx.test.core.app.ApplicationProvider
import app.support3.AppSupport
import app.tasting3.CurrentTasting
import app.tasting3.DatabaseQuery
import app.tasting3.TastingQuery
import app.tasting3.WineDataInstance
import app.tasting4.Tasting
import app.user.User
import com.bravavex.mibetra.data.MibeTraDatabase
import local.ScoringUpdate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tasting.TastingData
import tasting.TastingDataExtended

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatabaseTest {
    private lateinit var db: MibeTraDatabase

    @Before
    fun open() {
        db = AppSupport.getDatabase(ApplicationProvider.getApplicationContext<Application>())
    }

    @After
    fun close() {
        db.close()
        MibeTraDatabase.instance = null
    }

    @Test
    fun tastingsAreWrittenReplacedReadAndDeleted() {
        val tasting = Tasting().apply { wineName = "Riesling" }
        db.tastingDao().insert(tasting)
        // Inserting again with the same id replaces the row: one row remains, with the new name,
        // and a locked of null is stored as null.
        db.tastingDao().insertTasting(tasting.copy(wineName = "Silvaner", locked = null))
        assertEquals(1, db.tastingDao().getAll().size)
        val read = db.tastingDao().getTasting(tasting.tastingId)
        assertEquals("Silvaner", read.wineName)
        assertNull(read.locked)
        db.tastingDao().deleteByTastingId(tasting.tastingId)
        assertTrue(db.tastingDao().getAll().isEmpty())
    }

    @Test
    fun tastingTermsAreReadByCategoryJoinedAndDeleted() {
        val dao = db.tastingDataDao()
        dao.insert(TastingData(tastingID = "t1", fileStructure = "40-20-10-10", amount = 2))
        dao.insert(TastingData(tastingID = "t1", fileStructure = "40-20-20-12", amount = 1))
        db.wineDataDao().insert(WineDataInstance(fileStructure = "40-20-10-10", fileNameEN = "clear"))
        // The pattern matches only codes under 40-20-10-, so 40-20-20-12 is left out.
        assertEquals(listOf("40-20-10-10"), dao.getTastingData("t1", "40-20-10-%").map { it.fileStructure })
        // TastingQuery with t1 and 5 joins the tasting's terms with the vocabulary. Only
        // 40-20-10-10 has a vocabulary row, so one joined name is clear and the other null, and
        // the list order is part of the assertion.
        val joined = performBlocking(db, true, false, TastingQuery("t1", 5)) as List<TastingDataExtended>
        assertEquals(listOf(null, "clear"), joined.map { it.sFileNameEN })
        // deleteByPattern removes only the matching rows of t1; deleteByTastingId then removes the
        // rest.
        dao.deleteByPattern("t1", "40-20-10-%")
        assertEquals(listOf("40-20-20-12"), dao.getTastingData("t1").map { it.fileStructure })
        dao.deleteByTastingId("t1")
        assertTrue(dao.getTastingData("t1").isEmpty())
    }

    @Test
    fun currentTastingIsWrittenReadAndDeleted() {
        val dao = db.currentTastingDao()
        dao.insert(CurrentTasting("t1"))
        dao.insert(CurrentTasting("t2"))
        // Rows come back in insertion order, and deleting by id removes only that one.
        assertEquals(listOf("t1", "t2"), dao.queryAll().map { it.tastingID })
        dao.deleteByTastingId("t1")
        assertEquals(listOf("t2"), dao.queryAll().map { it.tastingID })
    }

    @Test
    fun userIsWrittenUpdatedAndDeleted() {
        db.userDao().insert(User(scoring = 20, nickname = "Ann"))
        // Run in write transactions, the query objects change the stored user: TastingQuery with 8
        // sets the email, ScoringUpdate sets scoring, and the nickname stays as it was.
        performBlocking(db, false, true, TastingQuery("ann@example.org", 8))
        performBlocking(db, false, true, ScoringUpdate(100))
        assertEquals(User(scoring = 100, nickname = "Ann", email = "ann@example.org"), db.userDao().getUser())
        // DatabaseQuery 17 leaves no user behind, so getUser returns null.
        performBlocking(db, false, true, DatabaseQuery(17))
        assertNull(db.userDao().getUser())
    }
}

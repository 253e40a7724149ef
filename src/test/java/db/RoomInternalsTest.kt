/*
 * Checks two Room internals behind the app database: the schema delegate's validation and the
 * invalidation tracker. The database is taken from AppSupport when the class is built, and is
 * closed after each test with MibeTraDatabase.instance cleared.
 */
package db

import android.app.Application
import androidx.room.InvalidationTracker
import androidx.room.util.TableInfo
import androidx.room.util.performBlocking
import androidx.test.core.app.ApplicationProvider
import app.database.schema.MibeTraSchemaDelegate
import app.support3.AppSupport
import app.tasting4.Tasting
import com.bravavex.mibetra.data.MibeTraDatabase
import com.bravavex.mibetra.data.MibeTraDatabase_Impl
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoomInternalsTest {
    private val db = AppSupport.getDatabase(ApplicationProvider.getApplicationContext<Application>())

    @After
    fun close() {
        db.close()
        MibeTraDatabase.instance = null
    }

    @Test
    fun schemaCheckReadsTheTastingTableInfo() {
        // Both reads share one read-only connection: onValidateSchema compares the expected tables
        // with those found, and TableInfo reads the live tasting table.
        val (result, info) = performBlocking(db, true, false) { connection ->
            MibeTraSchemaDelegate(db as MibeTraDatabase_Impl).onValidateSchema(connection) to TableInfo.read(connection, "tasting")
        }
        // On failure, the message lists the expected schema against the one found.
        assertTrue(result.expectedFoundMsg, result.isValid)
        // id is the only primary key column, at position 1, and locked may hold null, which
        // DatabaseTest's null locked relies on.
        assertEquals(1, info.columns.getValue("id").primaryKeyPosition)
        assertEquals(false, info.columns.getValue("locked").notNull)
    }

    @Test
    fun writeReachesTheTableObserver() {
        val seen = LinkedBlockingQueue<Set<String>>()
        // The observer watches only the tasting table. Invalidations arrive asynchronously, so a
        // queue with a ten-second poll waits for them, and a timeout yields null and fails the
        // assert.
        db.invalidationTracker.addObserver(object : InvalidationTracker.Observer("tasting") {
            override fun onInvalidated(tables: Set<String>) {
                seen.add(tables)
            }
        })
        db.tastingDao().insert(Tasting())
        assertEquals(setOf("tasting"), seen.poll(10, TimeUnit.SECONDS))
    }
}

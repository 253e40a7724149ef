/*
 * Supplies the concrete database that Room opens. It hands out the schema delegate, sets up change
 * tracking on five tables and declares no type converters or auto-migrations. Each DAO is built on
 * its first request, and the same object is returned afterwards.
 */
package com.bravavex.mibetra.data

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import app.database.schema.MibeTraSchemaDelegate
import app.tasting3.CurrentTastingDao
import app.tasting3.WineDataDao
import app.tastingdatastore.TastingDataDao
import app.tastingstore.TastingDao
import app.userstore.UserDao
import kotlin.reflect.KClass

/**
 * Room's implementation of [MibeTraDatabase], opened through [MibeTraSchemaDelegate].
 */
class MibeTraDatabase_Impl : MibeTraDatabase() {
    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls still create only one
     * DAO each.
     */
    private val _tastingDao = lazy { TastingDao(this) }
    private val _tastingDataDao = lazy { TastingDataDao(this) }
    private val _currentTastingDao = lazy { CurrentTastingDao(this) }
    private val _userDao = lazy { UserDao(this) }
    private val _wineDataDao = lazy { WineDataDao(this) }

    override fun createOpenDelegate(): RoomOpenDelegate = MibeTraSchemaDelegate(this)

    /**
     * Lists every table whose writes should notify observers; the two empty maps add no extra
     * table mappings.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap(0), HashMap(0), "data", "tasting", "tastingData", "currentTasting", "user")

    override fun clearAllTables() {
        // Must name the same tables as the tracker, or a table left off this list would keep its
        // rows after a clear.
        super.performClear(false, "data", "tasting", "tastingData", "currentTasting", "user")
    }

    /**
     * Empty, because no DAO needs a type converter supplied when the database is built.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> = HashMap()

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = HashSet()

    override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> = ArrayList()

    // The schema delegate opens the invalidation tracker on each new connection.
    fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

    override fun tastingDao(): TastingDao = _tastingDao.value
    override fun tastingDataDao(): TastingDataDao = _tastingDataDao.value
    override fun currentTastingDao(): CurrentTastingDao = _currentTastingDao.value
    override fun userDao(): UserDao = _userDao.value
    override fun wineDataDao(): WineDataDao = _wineDataDao.value
}

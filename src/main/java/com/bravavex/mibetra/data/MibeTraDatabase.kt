/*
 * Declares the database's five DAOs and a process-wide slot for its single instance.
 */
package com.bravavex.mibetra.data

import androidx.room.RoomDatabase
import app.tasting3.CurrentTastingDao
import app.tasting3.WineDataDao
import app.tastingdatastore.TastingDataDao
import app.tastingstore.TastingDao
import app.userstore.UserDao

/**
 * The app's Room database (schema version 2): tasting vocabulary, tastings, their terms, the
 * current tasting and the user. One instance is kept in [instance].
 */
abstract class MibeTraDatabase : RoomDatabase() {
    abstract fun tastingDao(): TastingDao
    abstract fun tastingDataDao(): TastingDataDao
    abstract fun currentTastingDao(): CurrentTastingDao
    abstract fun userDao(): UserDao
    abstract fun wineDataDao(): WineDataDao

    companion object {
        /**
         * Volatile, so a thread reading the slot sees an instance that another thread has stored.
         */
        @Volatile
        @JvmField
        var instance: MibeTraDatabase? = null
        /**
         * A monitor object available for synchronizing around the instance.
         */
        @JvmField
        val lock = Any()
    }
}

/*
 * Process-wide entry points: the single Room database and the context the Facebook SDK holds.
 */
package app.support3

import android.content.Context
import androidx.room.Room
import com.facebook.FacebookSdk
import com.bravavex.mibetra.data.MibeTraDatabase

object AppSupport {
    /**
     * The one database of the app, built on first use.
     */
    @JvmStatic
    fun getDatabase(context: Context): MibeTraDatabase =
        MibeTraDatabase.instance ?: synchronized(MibeTraDatabase.lock) {
            // Checked again under the lock, so a thread that waited while another built the
            // database returns that instance instead of building a second.
            MibeTraDatabase.instance ?: buildDatabase(context).also { MibeTraDatabase.instance = it }
        }

    /**
     * Builds a database on the app's file; callers keep it in MibeTraDatabase.instance. Screens
     * read it on the main thread.
     */
    @JvmStatic
    fun buildDatabase(context: Context): MibeTraDatabase =
        Room.databaseBuilder(context.applicationContext, MibeTraDatabase::class.java, "mibetra_database")
            .allowMainThreadQueries()
            .build()

    /** The application context the Facebook SDK was initialized with. */
    @JvmStatic
    fun getApplicationContext(): Context = FacebookSdk.getApplicationContext()
}

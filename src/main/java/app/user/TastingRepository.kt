/*
 * Gives access to DAOs of the app's Room database, to the single local user row, and to
 * FirebaseAuth. The init block writes a default User when none is stored, and getUser falls back
 * to defaults, so every reader gets a non-null user. As a FilterState, it lets a user read from
 * the cloud replace the local one through setFilter, and falls back to the current local user when
 * none is read.
 */
package app.user

import android.app.Application
import app.support3.AppSupport
import com.google.firebase.auth.FirebaseAuth
import filters.Filter
import filters.FilterState

/**
 * The app's repository service (ServiceFactory ordinal 0), built on first use: the local user and
 * the tables that sign-out clears.
 */
class TastingRepository(val application: Application) : FilterState {
    val userDao = AppSupport.getDatabase(application).userDao()
    val tastingDao = AppSupport.getDatabase(application).tastingDao()
    val tastingDataDao = AppSupport.getDatabase(application).tastingDataDao()
    val currentTastingDao = AppSupport.getDatabase(application).currentTastingDao()

    // The names TastingScreenCallbacks deletes a tasting through: its records, its notes.
    val wineDao get() = tastingDataDao
    /**
     * noteDao fetches the tasting DAO from the database on each read, while wineDao returns the
     * tastingDataDao field.
     */
    val noteDao get() = AppSupport.getDatabase(application).tastingDao()
    val auth: FirebaseAuth get() = FirebaseAuth.getInstance()

    /**
     * Runs on construction, so merely building the repository queries the database and may write a
     * row.
     */
    init {
        // The one local user is stored from the repository's first use on (TastingViewModel3 reads
        // it right after making its repository): the defaults while none is stored.
        if (userDao.getUser() == null) saveUser(User())
    }

    /** The one local user; the defaults while the user table is empty (after sign-out). */
    fun getUser(): User = userDao.getUser() ?: User()

    /**
     * Every User built in the shown code keeps the default id "1", so each save targets the same
     * row.
     */
    fun saveUser(user: User) = userDao.insert(user)

    /** The user read from the cloud (TaskRunnerWithLambda kind 5, CallbackAdapter 23) becomes the local user. */
    override fun setFilter(filter: Filter) {
        // The cast throws if any Filter other than a User is passed.
        saveUser(filter as User)
    }

    /** With no user read from the cloud, the local user stays (its row written if still missing). */
    override fun defaultFilter(): Filter = getUser()

    /**
     * Exposed to Java as localUser; each read queries the table again.
     */
    @get:JvmName("localUser")
    val user: User
        get() = getUser()

    /** The local user holds the PRO access plan. */
    val isPro: Boolean
        get() = getUser().accessPlan == "PRO"

    /**
     * Reads FirebaseAuth's current user on each access, independent of the local user row.
     */
    val isLoggedIn: Boolean
        get() = FirebaseAuth.getInstance().currentUser != null
}

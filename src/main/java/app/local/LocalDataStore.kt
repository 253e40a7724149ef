/*
 * Holds the app's private preferences file and the Firebase Storage root, and asks the tasting
 * repository's user whether promos are blocked.
 */
package app.local

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.bravavex.mibetra.MibeTraApp
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference

/**
 * The app's fourth service (ServiceFactory's default ordinal), built on first use: the promo's
 * local record (the preferences file) and the storage its images come from.
 */
class LocalDataStore(val application: Application) {
    /**
     * Opened once per instance; MODE_PRIVATE keeps the file readable only by this app.
     */
    val localStore = Preferences(application.getSharedPreferences("MibeTra", Context.MODE_PRIVATE))

    val storageSource = Storage(FirebaseStorage.getInstance())

    /** A user on the PRO plan gets no promos. */
    fun blocksPromo(): Boolean = (application as MibeTraApp).tastingRepository().getUser().accessPlan == "PRO"

    class Preferences(val source: SharedPreferences) {
        /**
         * Each read returns a fresh Editor from edit(), so changes made through one need their own
         * apply or commit.
         */
        val editor: SharedPreferences.Editor
            get() = source.edit()
    }

    class Storage(val storage: FirebaseStorage) {
        val rootReference: StorageReference
            get() = storage.reference
    }
}

/*
 * Keeps the running application reachable through a static reference and creates its four services
 * on first use, each through a ServiceFactory with a kind number from 0 to 3 and cast to the
 * expected type. The services are exposed under several names, and Firebase sign-in and network
 * checks are offered as plain properties and functions.
 */
package com.bravavex.mibetra

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.billing.ServiceFactory
import app.local.LocalDataStore
import app.tasting4.TastingManager
import app.user.TastingRepository
import com.google.firebase.auth.FirebaseAuth
import tasting.TastingDataFetcher

class MibeTraApp : Application() {
    override fun onCreate() {
        super.onCreate()
        // Set in onCreate, so reading instance before then throws because it is lateinit.
        instance = this
    }

    companion object {
        /** The running app, for callers that hold no context. */
        lateinit var instance: MibeTraApp
    }

    /**
     * kotlin lazy defaults to synchronized, so each factory runs at most once even under
     * concurrent first access; a result of another type throws ClassCastException at that access.
     */
    val repository: Lazy<TastingRepository> =
        lazy { ServiceFactory(this, 0).invoke() as TastingRepository }

    val sync: Lazy<TastingManager> =
        lazy { ServiceFactory(this, 1).invoke() as TastingManager }

    val dataFetcher: Lazy<TastingDataFetcher> =
        lazy { ServiceFactory(this, 2).invoke() as TastingDataFetcher }

    val localData: Lazy<LocalDataStore> =
        lazy { ServiceFactory(this, 3).invoke() as LocalDataStore }

    val localDataStore: LocalDataStore
        get() = localData.value

    val syncInstance: TastingManager
        get() = sync.value

    val repositoryInstance: TastingRepository
        get() = repository.value

    // The names the app's callers reach these services and checks by.
    val tastingManager: TastingManager
        get() = syncInstance

    fun tastingManager(): TastingManager = syncInstance

    fun tastingRepository(): TastingRepository = repositoryInstance

    /** The storage the tasting pictures go to (ScreenActionHandler kind 5). */
    fun imageStorage(): LocalDataStore.Storage = localDataStore.storageSource

    /**
     * Read afresh from FirebaseAuth on every access; nothing is cached.
     */
    val isSignedIn: Boolean
        get() = FirebaseAuth.getInstance().currentUser != null

    fun isLoggedIn(): Boolean = isSignedIn

    val auth: FirebaseAuth
        get() = FirebaseAuth.getInstance()

    /**
     * isOnline, isConnected and isAvailable all give the same result as isNetworkAvailable.
     */
    fun isOnline(): Boolean = isNetworkAvailable()

    fun isConnected(): Boolean = isNetworkAvailable()

    fun isAvailable(): Boolean = isNetworkAvailable()

    /**
     * Gives false when there is no active network or no capabilities for it; a network counts only
     * if it uses Wi-Fi, cellular or Ethernet, so one with only another transport, such as
     * Bluetooth, reads as offline. Only the transport is tested, not whether the network reaches
     * the internet.
     */
    fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false

        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            else -> false
        }
    }
}

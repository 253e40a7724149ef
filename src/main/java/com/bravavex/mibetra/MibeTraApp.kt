package com.bravavex.mibetra

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.billing.ServiceFactory
import app.store.BillingRepository
import app.tasting.ui.ScreenHelper
import app.tasting4.TastingManager
import app.user.TastingRepository

class MibeTraApp : Application() {
    /**
     * Kotlin Lazy builds each dependency on its first value access, with the application as
     * context, so nothing is created at startup.
     */
    val repository: Lazy<TastingRepository> =
        ScreenHelper.createLazy { ServiceFactory.createRepository(this) }

    val sync: Lazy<TastingManager> =
        ScreenHelper.createLazy { ServiceFactory.createSync(this) }

    val preferences: Lazy<Any> =
        ScreenHelper.createLazy { ServiceFactory.createPreferences(this) }

    val billing: Lazy<BillingRepository> =
        ScreenHelper.createLazy { ServiceFactory.createBilling(this) }

    val billingInstance: BillingRepository
        get() = billing.value

    val syncInstance: TastingManager
        get() = sync.value

    val repositoryInstance: TastingRepository
        get() = repository.value

    /**
     * True only when the active network uses Wi-Fi, cellular or Ethernet; other transports give
     * false. Internet reachability is not checked.
     */
    fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetwork is null when no default network is up.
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

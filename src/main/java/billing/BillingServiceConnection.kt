package billing

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import com.facebook.FacebookSdk as AppContext
import com.facebook.appevents.iap.InAppPurchaseEventManager as ReflectionInvoker
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as CrashGuard

/**
 * Service connection class for managing the connection to the Google Play billing service.
 */
class BillingServiceConnection : ServiceConnection {
    /**
     * Callback method triggered when the billing service is connected.
     *
     * @param name The component name of the connected service.
     * @param service The binder object representing the connected service.
     */
    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        val context = AppContext.getApplicationContext()
        var serviceInterface: Any? = null
        // Skips the reflective call while CrashGuard has ReflectionInvoker marked as crashing.
        if (!CrashGuard.isObjectCrashing(ReflectionInvoker::class.java)) {
            try {
                // Obtaining the interface for interacting with the billing service
                serviceInterface = ReflectionInvoker.asInterface(context, service)
            } catch (e: Throwable) {
                CrashGuard.handleThrowable(e, ReflectionInvoker::class.java)
            }
        }
        // Always assigned: null when the call was skipped or threw, which replaces any earlier
        // service.
        PurchaseTracker.billingService = serviceInterface
    }

    /**
     * Callback method triggered when the billing service is disconnected.
     *
     * @param name The component name of the disconnected service.
     */
    override fun onServiceDisconnected(name: ComponentName) {
        // Nothing to do on disconnection
    }
}

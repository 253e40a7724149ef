package billing

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import crash.CrashGuard
import sdk.AppContext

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
        if (!CrashGuard.isCrashing(ReflectionInvoker::class.java)) {
            try {
                // Obtaining the interface for interacting with the billing service
                serviceInterface = ReflectionInvoker.invokeMethod(
                    context, "com.android.vending.billing.IInAppBillingService\$Stub", "asInterface",
                    null, arrayOf<Any>(service)
                )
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

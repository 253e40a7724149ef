package billing

import android.content.Context
import crash.CrashGuard

/**
 * Represents a billing version task.
 *
 * @property billingClientVersion The billing client version.
 * @property applicationContext The application context.
 */
class BillingVersionTask(
    val billingClientVersion: Int,
    val applicationContext: Context
) : Runnable {
    /**
     * A flagged DataRecord makes this a no-op. Any throwable goes to CrashGuard, so the executing
     * thread never sees an exception.
     */
    override fun run() {
        if (CrashGuard.isCrashing(DataRecord::class.java)) {
            return
        }
        try {
            DataRecord.record(billingClientVersion, applicationContext.packageName)
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, DataRecord::class.java)
        }
    }
}

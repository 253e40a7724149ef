/*
 * Lets the billing connection turn a binder into this interface in tests: asInterface wraps any
 * binder, null included, in a Proxy that only holds it.
 */
package com.android.vending.billing

import android.os.IBinder

/** The Play billing service interface a device's store app serves, as the billing connection looks it up by name. */
interface IInAppBillingService {
    abstract class Stub {
        class Proxy(val remote: IBinder?) : IInAppBillingService

        companion object {
            @JvmStatic
            fun asInterface(binder: IBinder?): IInAppBillingService = Proxy(binder)
        }
    }
}

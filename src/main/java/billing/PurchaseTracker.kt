/*
 * Holds the billing service object in one process-wide slot, which is null until something assigns
 * it.
 */
package billing

/**
 * Where the billing service connection leaves the Play billing service object (the Facebook SDK's
 * InAppPurchaseActivityLifecycleTracker keeps its own in a private field).
 */
object PurchaseTracker {
    @JvmStatic
    var billingService: Any? = null
}

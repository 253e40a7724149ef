package billing

import java.util.Currency

/**
 * Data class for representing in-app purchases.
 * Encapsulates the event name, amount, and currency of a purchase.
 *
 * @property eventName The name of the purchase event.
 * @property amount The monetary value of the purchase.
 * @property currency The currency in which the purchase amount is expressed.
 */
data class InAppPurchase(val eventName: String,
                         val amount: Double,
                         val currency: Currency)

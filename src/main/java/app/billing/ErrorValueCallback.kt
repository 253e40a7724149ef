package app.billing

/** FailureHandler kinds 12, 13 and 15 hand the failure's message to a one-argument callback. */
typealias ErrorValueCallback = (String) -> Any?

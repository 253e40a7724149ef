package billing

import kotlinx.coroutines.flow.SharedFlow

/** The billing results the access-plan screen collects: MainActivity's shared flow of responses. */
typealias BillingResultSource = SharedFlow<Any?>

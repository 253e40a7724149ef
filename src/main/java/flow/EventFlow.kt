package flow

import kotlinx.coroutines.flow.SharedFlow

/** A flow of events, as the activity hands its Google sign-in results to the sign-in screen. */
typealias EventFlow = SharedFlow<*>

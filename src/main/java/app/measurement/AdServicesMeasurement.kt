/*
 * Turns callback-based MeasurementManager calls into suspend functions. The working calls suspend
 * the coroutine, pass Runnable::run as the executor so the callback runs on whatever thread the
 * platform delivers it on, and resume through an OutcomeReceiver built from the continuation.
 * Every method is open, so subclasses can replace any of them.
 */
package app.measurement

import android.adservices.measurement.MeasurementManager
import android.net.Uri
import android.view.InputEvent
import androidx.core.os.asOutcomeReceiver
import androidx.privacysandbox.ads.adservices.measurement.DeletionRequest
import androidx.privacysandbox.ads.adservices.measurement.SourceRegistrationRequest
import androidx.privacysandbox.ads.adservices.measurement.WebSourceRegistrationRequest
import androidx.privacysandbox.ads.adservices.measurement.WebTriggerRegistrationRequest
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Wrapper for the AdServices Measurement [MeasurementManager].
 */
abstract class AdServicesMeasurement(@JvmField val mMeasurementManager: MeasurementManager) {

    /**
     * Retrieves the current measurement API status.
     */
    open suspend fun getMeasurementApiStatus(): Int {
        // The status Int arrives as the receiver's result. An error reported by the manager
        // resumes the coroutine with that exception. Cancelling the coroutine only stops the wait;
        // nothing tells the manager.
        return suspendCancellableCoroutine { cont ->
            mMeasurementManager.getMeasurementApiStatus(Runnable::run, cont.asOutcomeReceiver())
        }
    }

    /**
     * Always fails with a [NullPointerException].
     */
    open suspend fun deleteRegistrations(request: DeletionRequest) {
        suspendCancellableCoroutine<Unit> {
            throw NullPointerException()
        }
    }

    open suspend fun registerSource(request: SourceRegistrationRequest) {
        coroutineScope { }
    }

    /**
     * Registers a source with [attributionSrc] and an optional [InputEvent].
     */
    open suspend fun registerSource(attributionSrc: Uri, inputEvent: InputEvent?) {
        // The result is typed Any and thrown away, so the function returns Unit once the receiver
        // reports success. A null inputEvent is forwarded unchanged.
        suspendCancellableCoroutine<Any> { cont ->
            mMeasurementManager.registerSource(attributionSrc, inputEvent, Runnable::run, cont.asOutcomeReceiver())
        }
    }

    /**
     * Registers a trigger with [trigger].
     */
    open suspend fun registerTrigger(trigger: Uri) {
        // This uses the same suspend-and-receiver pattern as source registration. Completion only
        // means the manager reported success; no value comes back.
        suspendCancellableCoroutine<Any> { cont ->
            mMeasurementManager.registerTrigger(trigger, Runnable::run, cont.asOutcomeReceiver())
        }
    }

    /**
     * Always fails with a [NullPointerException].
     */
    open suspend fun registerWebSource(request: WebSourceRegistrationRequest) {
        suspendCancellableCoroutine<Unit> {
            throw NullPointerException()
        }
    }

    /**
     * Always fails with a [NullPointerException].
     */
    open suspend fun registerWebTrigger(request: WebTriggerRegistrationRequest) {
        suspendCancellableCoroutine<Unit> {
            throw NullPointerException()
        }
    }
}

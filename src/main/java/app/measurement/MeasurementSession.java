/*
 * Wraps a MeasurementManager by passing it unchanged to the AdServicesMeasurement superclass
 * constructor.
 */
package app.measurement;

import android.adservices.measurement.MeasurementManager;

public final class MeasurementSession extends AdServicesMeasurement {
    public MeasurementSession(MeasurementManager measurementmanager) {
        super(measurementmanager);
    }
}

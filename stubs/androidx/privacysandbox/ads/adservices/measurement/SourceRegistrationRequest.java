// Stand-in for androidx.privacysandbox.ads.adservices.measurement.SourceRegistrationRequest
// (ads-adservices 1.1; the registry serves 1.0.0-beta05, which lacks it): the request
// AdServicesMeasurement.registerSource takes; nothing reads a member of it.
package androidx.privacysandbox.ads.adservices.measurement;

public final class SourceRegistrationRequest {
}

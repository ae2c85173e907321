// Stand-in for the Datadog Android SDK 1.x TrackingConsent (not served by the registry).
package com.datadog.android.privacy;

public enum TrackingConsent {
    GRANTED,
    NOT_GRANTED,
    PENDING
}

// Stand-in for the Datadog Android SDK 1.x entry point (com.datadog.android:dd-sdk-android, not
// served by the registry). Datadog is a monitoring service that can't be reached from here: this
// keeps what the app hands it (credentials, configuration, tracking consent) and sends nothing.
package com.datadog.android;

import android.content.Context;

import com.datadog.android.core.configuration.Configuration;
import com.datadog.android.core.configuration.Credentials;
import com.datadog.android.privacy.TrackingConsent;

public final class Datadog {
    private static volatile boolean initialized;
    private static volatile Credentials credentials;
    private static volatile Configuration configuration;
    private static volatile TrackingConsent trackingConsent = TrackingConsent.PENDING;

    private Datadog() {
    }

    /** Like the SDK, a second call while initialized is ignored. */
    public static void initialize(Context context, Credentials credentials, Configuration configuration,
                                  TrackingConsent trackingConsent) {
        synchronized (Datadog.class) {
            if (initialized) {
                return;
            }
            Datadog.credentials = credentials;
            Datadog.configuration = configuration;
            Datadog.trackingConsent = trackingConsent;
            initialized = true;
        }
    }

    public static void setTrackingConsent(TrackingConsent consent) {
        trackingConsent = consent;
    }
}

// Stand-in for the Datadog Android SDK 1.x RumMonitor (not served by the registry): the real-user
// monitor; this one records nothing and sends nothing.
package com.datadog.android.rum;

public interface RumMonitor {

    final class Builder {
        public Builder() {
        }

        public RumMonitor build() {
            return new RumMonitor() {
            };
        }
    }
}

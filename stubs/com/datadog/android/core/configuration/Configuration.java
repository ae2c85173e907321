// Stand-in for the Datadog Android SDK 1.x Configuration (not served by the registry): which
// features the app turns on; nothing is sent anywhere (see com.datadog.android.Datadog).
package com.datadog.android.core.configuration;

/**
 * Keeps only the four feature switches handed to the Builder and no further settings, unlike the
 * SDK, which builds a separate configuration for each feature from them.
 */
public final class Configuration {
    public final boolean logsEnabled;
    public final boolean tracesEnabled;
    public final boolean crashReportsEnabled;
    public final boolean rumEnabled;

    Configuration(boolean logsEnabled, boolean tracesEnabled, boolean crashReportsEnabled, boolean rumEnabled) {
        this.logsEnabled = logsEnabled;
        this.tracesEnabled = tracesEnabled;
        this.crashReportsEnabled = crashReportsEnabled;
        this.rumEnabled = rumEnabled;
    }

    public static final class Builder {
        private final boolean logsEnabled;
        private final boolean tracesEnabled;
        private final boolean crashReportsEnabled;
        private final boolean rumEnabled;

        public Builder(boolean logsEnabled, boolean tracesEnabled, boolean crashReportsEnabled, boolean rumEnabled) {
            this.logsEnabled = logsEnabled;
            this.tracesEnabled = tracesEnabled;
            this.crashReportsEnabled = crashReportsEnabled;
            this.rumEnabled = rumEnabled;
        }

        public Configuration build() {
            return new Configuration(logsEnabled, tracesEnabled, crashReportsEnabled, rumEnabled);
        }
    }
}

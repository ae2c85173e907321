/*
 * Builds and sends analytics events through the Segment client. Callers get an EventBuilder from
 * builder() or a static helper, add properties, then call track(). track() fills in default
 * properties, hands the event name and property map to Segment, and logs and swallows
 * IllegalArgumentException. The builder and the Analytics it builds share one Properties object,
 * so anything put on the builder after build() still ends up in that event.
 */
package app.analytics;

import android.content.Context;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.cache.CacheManager;

import com.segment.analytics.Properties;
import app.consent.AppPreferences;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import timber.log.Timber;

public class Analytics {
    public Context context;
    public Properties params;

    /**
     * Uses the application instance as the context, so it can be called from anywhere once the
     * application exists.
     */
    public static EventBuilder builder() {
        return new EventBuilder(WeldaTraApplication.getInstance());
    }

    public static class EventBuilder {
        public Context context;
        public Properties params;

        public EventBuilder(Context context) {
            this.context = context;
            this.params = new Properties();
        }

        public Analytics build() {
            return new Analytics(context, this);
        }

        public EventBuilder put(String key, Object value) {
            if (key != null && value != null) {
                // Null keys, null values and blank strings are dropped; for example
                // put("brand_id", "  ") leaves the map unchanged.
                if (value instanceof String && StringUtils.isBlank((String)value)) {
                    return this;
                }
                params.putValue(key, value);
            }

            return this;
        }

        /**
         * Entries are added without put's null and blank filtering; only a null map is ignored.
         */
        public EventBuilder putAll(Map<String, ?> map) {
            if (map != null) {
                params.putAll(map);
            }

            return this;
        }

        public void track(String eventName) {
            build().track(eventName);
        }

        /**
         * Same as put; addParam and send are likewise plain aliases for put and track.
         */
        public EventBuilder param(String key, Object value) {
            return put(key, value);
        }

        public void send(String eventName) {
            track(eventName);
        }

        public EventBuilder addParam(String key, Object value) {
            return put(key, value);
        }
    }

    /**
     * Keeps the builder's own Properties instance, so two build() calls on one builder give two
     * events that write defaults into the same map.
     */
    public Analytics(Context context, EventBuilder builder) {
        this.context = context;
        this.params = builder.params;
    }

    /**
     * attachDefaults writes into the shared map before sending, so the defaults also show up in
     * the builder.
     */
    public void track(String eventName) {
        attachDefaults();
        try {
            com.segment.analytics.Analytics.with(context).track(eventName, params);
        } catch (IllegalArgumentException e) {
            Timber.d("Analytics track error: " + e.getMessage());
        }
    }

    /**
     * tracking_id overwrites any caller value whenever the referrer is non-blank. program_id and
     * advocate_id are only filled when absent, so a caller-supplied advocate_id wins. These use
     * putValue directly, skipping put's blank filtering.
     */
    public final void attachDefaults() {
        CacheManager cacheManager = CacheManager.instance;
        if (cacheManager != null) {
            // Nothing is added when CacheManager.instance is not yet set.
            String sessionId = cacheManager.getSessionCache().getReferrer();
            if (StringUtils.isNotBlank(sessionId)) {
                params.putValue("tracking_id", sessionId);
            }
        }

        if (!params.containsKey("program_id")) {
            params.putValue("program_id", AppPreferences.getCurrentAccountId());
        }

        if (!params.containsKey("advocate_id")) {
            params.putValue("advocate_id", AppPreferences.getStoredProfileId(context));
        }
    }

    /**
     * Case-insensitive match against the stored profile id. Stored "AbC" with argument "abc" gives
     * personal_profile, and two nulls also count as equal.
     */
    public static String profileType(String profileId) {
        return StringUtils.equalsIgnoreCase(
                AppPreferences.getStoredProfileId(WeldaTraApplication.getInstance()),
                profileId
        ) ? "personal_profile" : "public_profile";
    }

    public static String recentActivityType(String profileId) {
        return StringUtils.equalsIgnoreCase(
                AppPreferences.getStoredProfileId(WeldaTraApplication.getInstance()),
                profileId
        ) ? "personal_profile_recent_activity" : "public_profile_recent_activity";
    }

    public static void trackProgramMembership(String eventName) {
        String programMembershipId = AppPreferences.getProgramMembershipId(WeldaTraApplication.getInstance());
        // Reads CacheManager.instance without a null check, so it must be set before this is
        // called.
        String brandId = CacheManager.instance.getProgramDataCache().getBrandId();
        Analytics.builder()
                .put("program_membership_id", programMembershipId)
                .put("brand_id", brandId)
                .track(eventName);
    }

    /**
     * Sends only the defaults attached by attachDefaults.
     */
    public static void trackEvent(String eventName) {
        Analytics.builder().build().track(eventName);
    }
}

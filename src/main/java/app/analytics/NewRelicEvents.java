/*
 * Thin wrappers that forward custom events to the New Relic agent. recordError packs the URL,
 * status code and reason into attributes and uses the error message as the event name.
 */
package app.analytics;

import com.newrelic.agent.android.NewRelic;

import java.util.HashMap;
import java.util.Map;

public class NewRelicEvents {
    public static void recordEvent(
            String type,
            String name,
            Map<String, Object> attributes
    ) {
        NewRelic.recordCustomEvent(type, name, attributes);
    }

    public static void recordError(
            String type,
            String errorMessage,
            String url,
            String reason,
            int errorCode
    ) {
        // Keys carry the ADV: prefix, and the int code goes in as a boxed Integer rather than a
        // string.
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("ADV:url", url);
        attributes.put("ADV:errorCode", errorCode);
        attributes.put("ADV:reason", reason);
        recordEvent(type, errorMessage, attributes);
    }
}

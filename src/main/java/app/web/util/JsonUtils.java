/*
 * Handles JSON conversion through one Gson instance with default settings. All serialization
 * helpers delegate to it. Parsing comes in two styles: parseJson lets malformed input throw, while
 * the fromJson and fromJsonType families return a caller-supplied default (null unless one is
 * given) on null input or a parse error. The Type variants handle generic targets such as lists,
 * which a Class cannot describe.
 */
package app.web.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.lang.reflect.Type;
import java.util.List;

@Instrumented
public class JsonUtils {
    /**
     * Gson instances are thread-safe, so this single instance is shared by every caller.
     */
    public final static Gson gson = new GsonBuilder().create();

    public static Gson getGson() {
        return gson;
    }

    public static JsonArray toJsonArray(List<String> list) {
        JsonArray jsonArray = new JsonArray();
        for (String s : list) {
            // A null element is added as JSON null, and a null list throws NullPointerException in
            // the loop.
            jsonArray.add(s);
        }

        return jsonArray;
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static String objToString(Object object) {
        return toJson(object);
    }

    public static JsonElement toJsonTree(Object object) {
        return gson.toJsonTree(object);
    }

    /**
     * A new Gson configured like the shared one, for a caller that keeps its own instance.
     */
    public static Gson createGson() {
        return new GsonBuilder().create();
    }

    /**
     * Parses without the fallback of fromJson: malformed JSON throws to the caller.
     */
    public static <T> T parseJson(String str, Class<T> classOfT) {
        return gson.fromJson(str, classOfT);
    }

    public static <T> T fromJson(String str, Class<T> classOfT) {
        return fromJsonWithDefault(str, classOfT, null);
    }

    public static <T> T fromJsonWithDefault(String str, Class<T> classOfT, T defaultValue) {
        // Only null input returns the default here. An empty string goes on to Gson, which returns
        // null for it.
        if (str == null) {
            return defaultValue;
        }
        try {
            return gson.fromJson(str, classOfT);
        } catch (JsonSyntaxException | IllegalStateException error) {
            error.printStackTrace();
            return defaultValue;
        }
    }

    public static <T> T fromJsonType(String str, Type type) {
        return fromJsonTypeWithDefault(str, type, null);
    }

    public static <T> T fromJsonTypeWithDefault(String str, Type type, T defaultValue) {
        if (str == null) {
            return defaultValue;
        }
        try {
            // The result is cast to T without a check, so a Type that does not match T fails
            // later, at the caller's assignment.
            return gson.fromJson(str, type);
        } catch (JsonSyntaxException | IllegalStateException error) {
            error.printStackTrace();
            return defaultValue;
        }
    }
}

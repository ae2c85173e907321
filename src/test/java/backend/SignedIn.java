/*
 * Puts the app into the signed-in state that tests start from. It calls the local backend server
 * over HTTP and writes what the server returns wherever the app reads it. ada starts the device,
 * signs in, and reads the program and membership. It then stores ids through both AppPreferences
 * classes, fills the cache manager and waits until the profile event has arrived. call is the only
 * HTTP helper, used here and by tests that poll the server.
 */
package backend;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.google.gson.Gson;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.model.Program;

import app.profile.model.ProfileResponse;

import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import app.consent.AppPreferences;

/** Starts the device, signs ada in at the running stand-in and stores the session, program, membership and profile, and caches the program and her profile, as sign-in and start-up do. */
public final class SignedIn {

    private SignedIn() {
    }

    public static String ada(Context context) throws Exception {
        // Program "1" is the default program.
        return ada(context, "1");
    }

    /** As {@link #ada(Context)}, in the given program (she is a member of programs 1 and 2). */
    public static String ada(Context context, String programId) throws Exception {
        Device.start(context);
        // The member opened the app before signing in: the process came to the foreground with no program to refresh.
        Robolectric.buildActivity(Activity.class).setup();
        // The credentials come from BackendServer constants and go in the query string; only the
        // email is URL-encoded. A failed sign-in makes call return null, which then throws a
        // NullPointerException here.
        String sid = call("POST", "/api/v1/authentications/sign_in?program=" + programId + "&email="
                + URLEncoder.encode(BackendServer.USER_EMAIL, "UTF-8") + "&password=" + BackendServer.USER_PASSWORD, null)
                .getAsJsonObject("data").get("session_id").getAsString();
        // The first entry of the returned programs array is taken as the requested program.
        JsonObject json = call("GET", "/api/v1/programs/" + programId, null).getAsJsonArray("programs").get(0).getAsJsonObject();
        app.storage.AppPreferences.setProgramId(programId);
        // The stored slug is the program id followed by the server's slug; for example, id 1 with
        // slug community gives 1community, the form DeviceSecurityTest sets directly.
        app.storage.AppPreferences.setProgramIdSlug(programId + json.get("slug").getAsString());
        AppPreferences.setSessionId(context, sid);
        // This fixed profile id matches the profile requested further down, so the stored id and
        // the cached profile agree.
        AppPreferences.setProfileId(context, "106");
        // The first membership the server lists for the program is used, requested under the new
        // session.
        AppPreferences.setProgramMembershipId(context, call("GET", "/api/v2/program_memberships?program_id=" + programId, sid)
                .getAsJsonArray("program_memberships").get(0).getAsJsonObject().get("id").getAsString());
        // Program and profile are parsed from the JSON the server just returned, so the cache
        // holds what the app would have fetched itself.
        WeldaTraApplication.getInstance().cacheManager.setCurrentProgram(new Gson().fromJson(json, Program.class));
        WeldaTraApplication.getInstance().cacheManager.saveEventData(new Gson().fromJson(call("GET", "/api/v3/programs/" + programId + "/profiles/106", sid).get("data"), ProfileResponse.class));
        // Runs the work posted by the cache writes before the feed is flushed.
        shadowOf(Looper.getMainLooper()).idle();
        // Sign-in ends by storing the member's profile; the app's profile cache fetches it.
        WeldaTraApplication.getInstance().cacheManager.flushFeed();
        // Waits, up to Until's limit, for the latest event to appear; the session id is returned
        // so tests can make their own calls with it.
        Until.done(() -> WeldaTraApplication.getInstance().cacheManager.getLatestEvent() != null);
        return sid;
    }

    /** A call to the stand-in as the given session; the parsed JSON answer, or null on an error status. Unchecked, so conditions polled in lambdas can call it. */
    public static JsonObject call(String method, String path, String sid) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + BackendServer.PORT + path).openConnection();
            c.setRequestMethod(method);
            if (sid != null) {
                // The session is sent as the _sca_session_id cookie; with a null sid the request
                // carries no session.
                c.setRequestProperty("Cookie", "_sca_session_id=" + sid);
            }
            // Any status of 400 or above becomes null, so callers must handle null; a body that is
            // not a JSON object makes the parser throw.
            if (c.getResponseCode() >= 400) {
                return null;
            }
            try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(in).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

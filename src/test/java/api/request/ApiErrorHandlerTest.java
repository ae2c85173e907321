/*
 * Feeds Volley errors into an ApiErrorHandler subclass and checks the status code each error ends
 * up with and whether the unauthorized broadcast fires. The anonymous handler records codes from
 * the timeout and connection callbacks, and from handleApiError after the base class has run. A
 * local broadcast receiver, registered before each test, records the message extra of every
 * sign-out. Each case goes through fail, which hands the error to onErrorResponse and then drains
 * the main looper, so queued broadcasts arrive before the assertions run.
 */
package api.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.weldatra.hhe.android.googleplay.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Volley errors to codes: 1000 no connection, 1001 timeout, 401/403 sign the member out. */
@RunWith(RobolectricTestRunner.class)
public class ApiErrorHandlerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> signOuts = new ArrayList<>();
    private final List<Integer> codes = new ArrayList<>();

    /**
     * The codes are recorded from whichever callback the base onErrorResponse routes the error to.
     * Each test expects exactly one entry, so an error that reached two of these callbacks would
     * fail it.
     */
    private final ApiErrorHandler handler = new ApiErrorHandler() {
        @Override
        public void onTimeoutError(ApiError error) {
            codes.add(error.statusCode);
        }

        @Override
        public void onConnectionError(ApiError error) {
            codes.add(error.statusCode);
        }

        @Override
        public void handleApiError(ApiError error) {
            // super runs first, so the base handling, including any sign-out broadcast, happens
            // before the code is recorded.
            super.handleApiError(error);
            codes.add(error.statusCode);
        }
    };

    @Before
    public void listenForSignOut() {
        // Listens under the same action string resource that the sign-out uses.
        // LocalBroadcastManager.sendBroadcast delivers asynchronously on the main looper, which is
        // why fail idles it.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                signOuts.add(intent.getStringExtra("message"));
            }
        }, new IntentFilter(context.getString(R.string.action_unauthorized_api_request)));
    }

    private void fail(VolleyError error) {
        handler.onErrorResponse(error);
        // Without draining the main looper, the asynchronous local broadcast would still be
        // pending and signOuts would read empty.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void noConnectionIs1000() {
        fail(new NoConnectionError());
        assertEquals(List.of(1000), codes);
    }

    @Test
    public void timeoutIs1001() {
        fail(new TimeoutError());
        assertEquals(List.of(1001), codes);
    }

    @Test
    public void forbiddenApiErrorSignsTheMemberOut() {
        // An ApiError is passed straight to onErrorResponse, which shows it is a VolleyError
        // subtype. The broadcast's message extra must equal the member_unauthorized string.
        fail(new ApiError("forbidden", 403));
        assertEquals(List.of(403), codes);
        assertEquals(List.of(context.getString(R.string.member_unauthorized)), signOuts);
    }

    @Test
    public void notFoundAnswerKeepsTheMemberSignedIn() {
        // A plain VolleyError wrapping a 404 NetworkResponse with an empty body still reports 404
        // through handleApiError, but no broadcast is sent.
        fail(new VolleyError(new NetworkResponse(404, new byte[0], false, 0, new ArrayList<>())));
        assertEquals(List.of(404), codes);
        assertTrue(signOuts.isEmpty());
    }
}

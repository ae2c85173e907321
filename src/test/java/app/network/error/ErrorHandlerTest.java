/*
 * Checks ErrorHandler.toApiError and handleError with errors as RxJava delivers them, wrapped in a
 * RuntimeException. A wrapped socket timeout or unknown host maps to the TIMEOUT or NO_CONNECTION
 * constant. A wrapped ApiError with an errors list maps to REQUEST_ERROR and keeps its parsed
 * errors, while a 403 keeps its status. The last test registers a local broadcast receiver, sends
 * a 401 through handleError and drains the main looper before checking both the callback and the
 * broadcast.
 */
package app.network.error;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.weldatra.hhe.android.googleplay.R;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.request.ApiError;
import app.web.util.JsonUtils;

/** Errors as RxJava hands them over (wrapped) get the codes their callers read. */
@RunWith(RobolectricTestRunner.class)
public class ErrorHandlerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void wrappedTimeoutAndMissingHostGetTheLocalCodes() {
        // The mapping looks through the RuntimeException wrapper to its cause, since the wrapper
        // itself is neither a timeout nor a host failure.
        assertEquals(ErrorHandler.TIMEOUT,
                ErrorHandler.toApiError(new RuntimeException(new SocketTimeoutException())).statusCode);
        assertEquals(ErrorHandler.NO_CONNECTION,
                ErrorHandler.toApiError(new RuntimeException(new UnknownHostException())).statusCode);
    }

    @Test
    public void refusalWithItsErrorListGets1002ButAnUnauthorizedOneKeepsItsStatus() {
        // The error body is parsed with the app's JSON helper, and its status is set by hand
        // afterwards.
        ApiError refusal = JsonUtils.fromJson("{\"errors\":[{\"code\":\"not_found\",\"title\":\"No such program\"}]}", ApiError.class);
        refusal.statusCode = 404;
        ApiError error = ErrorHandler.toApiError(new RuntimeException(refusal));
        // A 404 with an error list becomes REQUEST_ERROR, and the first error's localized title
        // survives the conversion.
        assertEquals(ErrorHandler.REQUEST_ERROR, error.statusCode);
        assertEquals("No such program", error.getErrors().get(0).getLocalizedTitle());
        // The same object is changed to 403 and passed unwrapped, and it keeps 403 instead of
        // becoming REQUEST_ERROR.
        refusal.statusCode = 403;
        assertEquals(403, ErrorHandler.toApiError(refusal).statusCode);
    }

    @Test
    public void unauthorizedAnswerReachesTheCallerAndSignsTheMemberOut() {
        List<String> signOuts = new ArrayList<>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                signOuts.add(intent.getStringExtra("message"));
            }
        }, new IntentFilter(context.getString(R.string.action_unauthorized_api_request)));
        List<ApiError> errors = new ArrayList<>();

        // A 401 NetworkResponse with an empty body goes in, and errors::add collects what reaches
        // the caller.
        new ErrorHandler(context).handleError(
                new VolleyError(new NetworkResponse(401, new byte[0], false, 0, new ArrayList<>())), errors::add);
        // Drains the main looper so the asynchronous local broadcast reaches the receiver before
        // signOuts is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(401, errors.get(0).statusCode);
        assertEquals(List.of(context.getString(R.string.member_unauthorized)), signOuts);
    }
}

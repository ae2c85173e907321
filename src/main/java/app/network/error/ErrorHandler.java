/*
 * Maps request failures to ApiError and reports them. toApiError walks the cause chain from the
 * outer throwable inward and returns at the first cause it recognises. handle then adds the
 * sign-out broadcast for 401 and 403 and passes the error to the optional callback. As a singleton
 * holding the application context, one instance serves every caller.
 */
package app.network.error;

import android.content.Context;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.weldatra.hhe.android.googleplay.R;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.inject.Inject;
import javax.inject.Singleton;

import api.request.ApiError;
import api.request.ApiErrorHandler;
import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * Turns the error of a failed request (as RxJava hands it over, possibly wrapped) into an
 * ApiError with the codes its callers read: 1000 no connection, 1001 timeout, 1002 a refusal that
 * carries the server's error list (but 401 and 403), else the HTTP status (0 when there was no
 * answer). A 401 or 403 also signs the member out through the unauthorized broadcast, like every
 * other request.
 */
@Singleton
public class ErrorHandler {

    public static final int NO_CONNECTION = 1000;
    public static final int TIMEOUT = 1001;
    public static final int REQUEST_ERROR = 1002;

    public interface Callback {
        void onError(ApiError error);
    }

    private final Context context;

    @Inject
    public ErrorHandler(@ApplicationContext Context context) {
        this.context = context;
    }

    /**
     * The broadcast is sent before the callback, and also when callback is null.
     */
    public void handle(Throwable throwable, Callback callback) {
        ApiError error = toApiError(throwable);
        if (error.statusCode == 401 || error.statusCode == 403) {
            ApiErrorHandler.broadcastUnauthorized(context, context.getString(R.string.member_unauthorized));
        }
        if (callback != null) {
            callback.onError(error);
        }
    }

    /**
     * Delegates to handle with no change in behaviour.
     */
    public void handleError(Throwable throwable, Callback callback) {
        handle(throwable, callback);
    }

    public static ApiError toApiError(Throwable throwable) {
        Throwable cause = throwable;
        // For example, a wrapper around a SocketTimeoutException fails every check itself, so the
        // loop moves to its cause and returns TIMEOUT (1001).
        while (cause != null) {
            if (cause instanceof ApiError) {
                ApiError refusal = (ApiError) cause;
                // A refusal without an error list, or an auth refusal, is returned unchanged and
                // keeps its own status, so handle can still detect 401 and 403.
                if (!refusal.hasErrors() || refusal.statusCode == 401 || refusal.statusCode == 403) {
                    return refusal;
                }
                // Otherwise a new error with status 1002 carries the server's errors and reason,
                // and the original status code is not kept.
                ApiError error = new ApiError(refusal.getMessage(), REQUEST_ERROR);
                error.errors = refusal.errors;
                error.reason = refusal.reason;
                return error;
            }
            // SocketTimeoutException is a subclass of InterruptedIOException, so any interrupted
            // I/O is also reported as a timeout.
            if (cause instanceof TimeoutError || cause instanceof SocketTimeoutException
                    || cause instanceof InterruptedIOException) {
                return new ApiError(cause.getMessage(), TIMEOUT);
            }
            if (cause instanceof NoConnectionError || cause instanceof UnknownHostException
                    || cause instanceof ConnectException) {
                return new ApiError(cause.getMessage(), NO_CONNECTION);
            }
            // A Volley error with a response keeps its HTTP status, so a 500 answer gives 500.
            // Without a response, only a NetworkError maps to 1000; other kinds move on to their
            // cause.
            if (cause instanceof VolleyError) {
                VolleyError volleyError = (VolleyError) cause;
                if (volleyError.networkResponse != null) {
                    return new ApiError(volleyError.getMessage(), volleyError.networkResponse.statusCode);
                }
                if (volleyError instanceof NetworkError) {
                    return new ApiError(volleyError.getMessage(), NO_CONNECTION);
                }
            }
            // Stops at a cause that points to itself, which would otherwise loop forever.
            if (cause.getCause() == cause) {
                break;
            }
            cause = cause.getCause();
        }
        // Reached when nothing in the chain is recognised or throwable is null; the result has
        // status 0 and the outer message.
        return new ApiError(throwable != null ? throwable.getMessage() : null, 0);
    }
}

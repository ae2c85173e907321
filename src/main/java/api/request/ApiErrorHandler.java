package api.request;

import android.content.Context;
import android.content.Intent;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.hhe.android.googleplay.R;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import timber.log.Timber;

/**
 * The error handler for {@link VolleyError}s
 */
public class ApiErrorHandler implements Response.ErrorListener {
    /**
     * Sends the intent only through the local broadcast manager, so only receivers registered in
     * this process for the unauthorized action get the message.
     */
    public static void broadcastUnauthorized(Context context, String message) {
        Intent intent = new Intent(context.getString(R.string.action_unauthorized_api_request));
        intent.putExtra("message", message);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        // The branches run in order, and the first match wins. Connection and timeout failures get
        // local codes 1000 and 1001, which never pass through handleApiError.
        if (error instanceof NoConnectionError) {
            // NoConnectionError - No Internet Connection
            onNetworkError(new ApiError(error.getMessage(), 1000));
        }
        else if (error instanceof TimeoutError) {
            // TimeoutError
            onTimeoutError(new ApiError(error.getMessage(), 1001));
        }
        else if( error instanceof ApiError) {
            // The 'custom' error received from API
            handleApiError((ApiError) error);
        } else if (error.networkResponse != null) {
            // Get the response, check the code.
            handleApiError(new ApiError(error.getMessage(), error.networkResponse.statusCode));

            if (error instanceof TimeoutError || error instanceof ServerError || error.networkResponse.statusCode == 404) {
                // Log to report that we cannot handle this error.
                Timber.e("Cannot handle this error");
            }
        } else {
            // No network response (e.g. a parse error); report it without a status code.
            handleApiError(new ApiError(error.getMessage(), 0));
        }
    }

    public void onTimeoutError(ApiError error) {
    }

    public void onNetworkError(ApiError error) {
        onConnectionError(error);
    }

    /**
     * Override point for a request that found no connection; onNetworkError calls it unless a
     * subclass overrides onNetworkError itself.
     */
    public void onConnectionError(ApiError error) {
    }

    /**
     * Override point for callers. Subclasses that keep the 401/403 broadcast must call this
     * implementation.
     */
    public void handleApiError(ApiError error) {
        // Codes up to 300, including the local 1000 and 1001 only when they reach here, follow the
        // same rule: only values above 300 are logged.
        if(error.statusCode > 300)
            Timber.d("api_errors, response code " + error.statusCode + ", reason " + error.reason);

        switch (error.statusCode) {
            // Both 403 and 401 fall through to the same broadcast of the unauthorized member
            // message.
            case 403:
            case 401: {
                String message = WeldaTraApplication.getInstance().getString(R.string.member_unauthorized);
                broadcastUnauthorized(WeldaTraApplication.getInstance(), message);
                break;
            }
        }
    }
}

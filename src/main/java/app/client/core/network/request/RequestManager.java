/*
 * Cancels a Volley request a screen holds, accepting a handle that is null or already cancelled,
 * so callers can call it without checking first.
 */
package app.client.core.network.request;

import com.android.volley.Request;

/**
 * Helpers for requests a screen keeps a handle on.
 */
public class RequestManager {

    private RequestManager() {
    }

    /**
     * Cancels the request if there is one and it is not cancelled yet; its listeners will not be
     * called afterwards.
     */
    public static void cancelSafely(Request<?> request) {
        if (request != null && !request.isCanceled()) {
            request.cancel();
        }
    }
}

/*
 * Keeps one lazily built Volley queue for the process; callers enqueue through addToQueue, which
 * tags each request, and cancel by tag or all at once.
 */
package app.api.client;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's single Volley request queue. Requests are tagged so that a newer request with the same
 * tag can cancel the pending one, and reset drops everything in flight (sign-out, program
 * switch).
 */
public class ApiClient {

    private static ApiClient instance;

    private final RequestQueue requestQueue;

    private ApiClient(Context context) {
        // Uses the application context so the queue never holds on to an Activity.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized ApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new ApiClient(context);
        }
        return instance;
    }

    public <T> Request<T> addToQueue(Request<T> request, Object tag) {
        request.setTag(tag);
        return requestQueue.add(request);
    }

    public void cancelAll(Object tag) {
        // A null tag is skipped, since Volley's cancelAll rejects a null tag.
        if (tag != null) {
            requestQueue.cancelAll(tag);
        }
    }

    /**
     * Cancels every pending and running request; their listeners are not called.
     */
    public void reset() {
        // The filter accepts every request.
        requestQueue.cancelAll(request -> true);
    }
}

/*
 * Checks tag-based cancellation on the shared ApiClient queue. Two requests are queued under
 * different tags; cancelAll with one tag cancels only that request, and reset cancels whatever is
 * left.
 */
package app.api.client;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.robolectric.RuntimeEnvironment;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    /**
     * A minimal GET request whose parsing and delivery do nothing, so only its cancel flag is
     * looked at.
     */
    private static Request<String> request(String url) {
        return new Request<String>(Request.Method.GET, url, error -> { }) {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                return Response.success("", null);
            }

            @Override
            protected void deliverResponse(String response) {
            }
        };
    }

    @Test
    public void cancellingATagDropsOnlyThatTagAndResetDropsEverything() {
        ApiClient client = ApiClient.getInstance(RuntimeEnvironment.getApplication());
        // The request returned by addToQueue is kept as the handle whose isCanceled flag is read
        // below.
        Request<String> feed = client.addToQueue(request("http://127.0.0.1:9/feed"), "feed");
        Request<String> profile = client.addToQueue(request("http://127.0.0.1:9/profile"), "profile");

        client.cancelAll("feed");
        assertTrue(feed.isCanceled());
        assertFalse(profile.isCanceled());

        // reset cancels the profile request even though its tag was never passed to cancelAll.
        client.reset();
        assertTrue(profile.isCanceled());
    }
}

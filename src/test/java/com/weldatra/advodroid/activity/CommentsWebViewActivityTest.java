/*
 * Signs in through SignedIn.ada, opens CommentsWebViewActivity for item "1", and checks that the
 * web view loaded the comments page with the session cookie set. The page helper then replays what
 * the web view would do over HttpURLConnection. It fetches the page, posts a comment to the form's
 * action, and fetches the page again to see the new comment counted and shown.
 */
package com.weldatra.advodroid.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.webkit.CookieManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer;
import backend.SignedIn;

/** J15: the comments screen of an item loads the program's comments page as the signed-in member, and a comment written in its form shows there. */
@RunWith(RobolectricTestRunner.class)
public class CommentsWebViewActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() {
        BackendServer.start().reset();
    }

    @After
    public void stopServer() {
        BackendServer.stop();
    }

    /** A request as the web view makes it, with the cookies the screen set for the page. */
    private static String page(String url, String cookie, String form) throws Exception {
        // Sends a GET when form is null, or a url-encoded POST when a form is given. Any status
        // other than 200 fails the test before the body is read.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestProperty("Cookie", cookie);
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void commentWrittenOnTheItemsPageShowsThere() throws Exception {
        String sid = SignedIn.ada(context);
        CommentsWebViewActivity activity = Robolectric.buildActivity(CommentsWebViewActivity.class,
                CommentsWebViewActivity.createIntent(context, "1", "fi1", "11", "106", "0", "feed")).setup().get();

        String url = shadowOf(activity.webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://127.0.0.1:8765/contents/1/comments"));
        String cookie = CookieManager.getInstance().getCookie(url);
        // String.valueOf turns a missing cookie into "null", so the check fails instead of
        // throwing.
        assertTrue(String.valueOf(cookie).contains("_sca_session_id=" + sid));

        // Pulls the relative action path of the first post form out of the page HTML. find fails
        // the test if the page has no such form.
        Matcher form = Pattern.compile("<form method=\"post\" action=\"([^\"]+)\"").matcher(page(url, cookie, null));
        assertTrue(form.find());
        page("http://127.0.0.1:8765" + form.group(1), cookie, "body=Count+me+in%21");
        String shown = page(url, cookie, null);
        // One comment was posted and the page reads 3, so the server's item already held two
        // comments.
        assertTrue(shown, shown.contains("3 comments") && shown.contains("<b>Ada Example</b> Count me in!"));
    }
}

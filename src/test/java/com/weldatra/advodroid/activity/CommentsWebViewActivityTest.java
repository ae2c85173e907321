package com.weldatra.advodroid.activity;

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

import backend.BackendServer;
import backend.SignedIn;

/** J15: the comments screen of an item loads the program's comments page as the signed-in member. */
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

    @Test
    public void commentsPageOfTheItemLoadsWithTheSession() throws Exception {
        String sid = SignedIn.ada(context);
        CommentsWebViewActivity activity = Robolectric.buildActivity(CommentsWebViewActivity.class,
                CommentsWebViewActivity.createIntent(context, "1", "fi1", "11", "106", "0", "feed")).setup().get();

        String url = shadowOf(activity.webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://127.0.0.1:8765/contents/1/comments"));
        assertTrue(String.valueOf(CookieManager.getInstance().getCookie(url)).contains("_sca_session_id=" + sid));
    }
}

package com.weldatra.advodroid.userprofile;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.BackendServer;
import backend.OnScreen;
import backend.SignedIn;

/** J40: another member's profile shows their name from the server. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() throws Exception {
        BackendServer.start().reset();
        SignedIn.ada(context);
    }

    @After
    public void stopServer() {
        BackendServer.stop();
    }

    @Test
    public void showsTheMembersProfile() throws Exception {
        UserProfileActivity activity = Robolectric.buildActivity(UserProfileActivity.class,
                UserProfileActivity.createIntent(context, "107")).setup().get();
        List<String> shown = OnScreen.waitForText(activity, "Ben Sample");
        assertTrue(shown.toString(), shown.contains("Ben Sample"));
    }
}

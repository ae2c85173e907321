package com.weldatra.advodroid.activityfeed.filters;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.weldatra.advodroid.activity.MainActivity;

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

/** J12: the main screen's feed tab shows the program's feed from the server. */
@RunWith(RobolectricTestRunner.class)
public class FeedsFragmentTest {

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
    public void feedTabShowsTheProgramsItems() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.createIntentForTab(context, "feed")).setup().get();
        List<String> shown = OnScreen.waitForText(main, "Welcome to Example Community");
        assertTrue(shown.toString(), shown.contains("Welcome to Example Community"));
        assertTrue(shown.toString(), !shown.contains("Partner onboarding checklist"));
    }
}

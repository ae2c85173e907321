package com.weldatra.advodroid.explore;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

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

/** J19: the menu's Explore lists the program's channels from the server, all but the default one. */
@RunWith(RobolectricTestRunner.class)
public class ExploreActivityTest {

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
    public void channelsOfTheProgramAreListed() throws Exception {
        ExploreActivity activity = Robolectric.buildActivity(ExploreActivity.class, new Intent(context, ExploreActivity.class)).setup().get();
        List<String> shown = OnScreen.waitForText(activity, "Resources");
        assertTrue(shown.toString(), shown.contains("Events") && shown.contains("Resources"));
        // The program's default channel (News) is everyone's; Explore leaves it out.
        assertTrue(shown.toString(), !shown.contains("News"));
    }
}

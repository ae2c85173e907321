/*
 * Signs in against BackendServer, sets empty application restrictions, then builds MainActivity
 * from its launch intent. It waits until the bottom navigation manager exists. It then checks that
 * HOME is the current tab, that the navigation bar has a view at position 2, and that the pager
 * holds at least three pages.
 */
package com.weldatra.advodroid.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.RestrictionsManager;
import android.os.Bundle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import backend.BackendServer;
import backend.Until;
import backend.SignedIn;

/** J11: a signed-in member lands on the main shell with its bottom tabs, home selected. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ShadowBuild.setTags("release-keys");
        BackendServer.start().reset();
        SignedIn.ada(context);
        // Gives the restrictions manager an empty bundle, so the activity reads no managed
        // configuration.
        shadowOf((RestrictionsManager) context.getSystemService(Context.RESTRICTIONS_SERVICE))
                .setApplicationRestrictions(new Bundle());
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void showsTheTabsWithHomeSelected() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                MainActivity.createLaunchIntent(context)).setup().get();
        // The navigation manager may still be null when setup returns, so the test polls for it
        // before reading tabs.
        Until.done(() -> activity.bottomNavigationManager != null);

        assertEquals("HOME", activity.getCurrentTabName());
        assertNotNull(activity.binding.navigationBar.getViewAtPosition(2));
        assertTrue(activity.binding.viewPager.getAdapter().getCount() >= 3);
    }
}

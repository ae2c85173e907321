/*
 * Follows the org chart from the signed-in member's profile to another member's profile, on a
 * fixed 360 by 640 dp xhdpi screen against a reset local server. The Organization tap yields a
 * deep link intent, which is built into DeeplinkHandler, whose own started intent is built into
 * the chart activity; each hand-off is taken from the previous activity's shadow. The chart's rows
 * are read as text, the first row is clicked, and that profile must lack the own-profile button. A
 * chart for an id the server lacks must show the generic error text.
 */
package com.weldatra.advodroid.userprofile.orgChart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.weldatra.advodroid.deeplinking.DeeplinkHandler;
import com.weldatra.advodroid.userprofile.UserProfileActivity;
import com.weldatra.advodroid.userprofile.ViewOrgChartProfileActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import backend.BackendServer;
import backend.OnScreen;
import backend.SignedIn;

/** J42: the profile's Organization group opens the org chart (manager, member, reports); a tap opens that person's profile; an unknown one shows an error. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OrgChartActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() throws Exception {
        BackendServer.start().reset();
        SignedIn.ada(context);
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    @Test
    public void opensFromTheProfileListsManagerAndReportsAndOpensAProfile() throws Exception {
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, UserProfileActivity.createIntent(context, "106")).setup().get();
        // Waits for the About section; the own profile must also show Edit profile.
        assertTrue(OnScreen.waitForText(profile, "About").contains("Edit profile"));
        // tap returns false when no view shows the label, which fails the assertion.
        assertTrue(OnScreen.tap(profile.getWindow().getDecorView(), "Organization"));
        Intent link = shadowOf(profile).getNextStartedActivity();
        assertEquals("sc://org_chart/106", link.getDataString());
        // The link goes where the manifest sends sc:// links.
        DeeplinkHandler handler = Robolectric.buildActivity(DeeplinkHandler.class, link.setClass(context, DeeplinkHandler.class)).setup().get();
        OrgChartActivity activity = Robolectric.buildActivity(OrgChartActivity.class, shadowOf(handler).getNextStartedActivity()).setup().get();

        List<String> shown = OnScreen.waitForText(activity, "Cleo Test");
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Ben Sample", "Ada Example", "Cleo Test")));
        // The first row's click must start the org chart profile screen for user 107.
        activity.binding.recyclerView.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewOrgChartProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("107", next.getStringExtra("user_id"));
        // Ben's profile, opened from the chart, has no own-profile buttons.
        ViewOrgChartProfileActivity ben = Robolectric.buildActivity(ViewOrgChartProfileActivity.class, next).setup().get();
        assertFalse(OnScreen.waitForText(ben, "Ben Sample").contains("Edit profile"));
        // A chart the server doesn't know shows the error view.
        OrgChartActivity unknown = Robolectric.buildActivity(OrgChartActivity.class, OrgChartActivity.createIntent(context, "999")).setup().get();
        // The literal English text is matched, so this relies on the default locale's strings.
        String error = "Something went wrong. Please try again.";
        assertTrue(OnScreen.waitForText(unknown, error).contains(error));
    }
}

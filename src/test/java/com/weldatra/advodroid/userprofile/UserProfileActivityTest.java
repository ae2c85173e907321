/*
 * Opens profile screens against a reset local server and reads their visible texts through
 * OnScreen.waitForText. For two other members it waits until the followed-channels label shows,
 * checks that name and job title are present and the edit-account label absent, then checks that
 * no session-expired toast appeared across both loads. Finally it opens the signed-in member's own
 * profile and checks the phone link text.
 */
package com.weldatra.advodroid.userprofile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.weldatra.hhe.android.googleplay.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import backend.OnScreen;
import backend.SignedIn;

/** J40: other members' profiles show their data from the server, with the channels they follow and without the own-profile buttons, and the session goes on; a phone number's link reads. */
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
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void showsOtherMembersProfilesAndKeepsTheSession() throws Exception {
        // Each row is a user id, the expected name and the expected job title.
        for (String[] member : new String[][]{{"107", "Ben Sample", "Head of Operations"}, {"108", "Cleo Test", "Technician"}}) {
            UserProfileActivity activity = Robolectric.buildActivity(UserProfileActivity.class,
                    UserProfileActivity.createIntent(context, member[0])).setup().get();
            // The followed channels' card comes once their list has been answered.
            List<String> shown = OnScreen.waitForText(activity, context.getString(R.string.explore_more_channels));
            assertTrue(shown.toString(), shown.contains(member[1]) && shown.contains(member[2]));
            // The own-profile buttons (Edit profile acts on the signed-in member) are not on another's header.
            assertFalse(shown.toString(), shown.contains(context.getString(R.string.title_activity_edit_account)));
        }
        // Checked once, after both profiles have loaded, so a session-expired toast from either
        // load makes the test fail.
        assertFalse(ShadowToast.showedToast(context.getString(R.string.session_expired)));
        // A phone number shows as a link that reads on the page.
        OnScreen.assertReads(Robolectric.buildActivity(UserProfileActivity.class, UserProfileActivity.createIntent(context, "106")).setup().get(), "+351 210 000 106");
    }
}

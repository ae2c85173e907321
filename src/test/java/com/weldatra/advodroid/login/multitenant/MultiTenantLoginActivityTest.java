/*
 * Drives the multi-tenant sign-in flow under Robolectric against the in-process BackendServer. The
 * bootstrap screen starts the discovery activity, and that activity's fragment looks up an e-mail
 * and starts the program list activity. Robolectric only records the intent each screen starts, so
 * the test builds each next screen from it by hand, and the order of clicks and builds matters. A
 * lookup with an unknown address must close the list and leave an error on the form. A lookup with
 * the server's known user must list its programs and pass the picked one to the asset loader.
 */
package com.weldatra.advodroid.login.multitenant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.weldatra.advodroid.activity.AssetsLoadingActivity;
import com.weldatra.advodroid.login.LoginBootStrapActivity;
import com.weldatra.advodroid.login.multitenant.fragments.MultitenantLoginRegistrationFragment;
import com.weldatra.advodroid.login.programlist.MultitenantProgamListActivity;
import com.weldatra.advodroid.model.Program;
import com.weldatra.hhe.android.googleplay.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import app.programs.ActionThrottle;
import app.web.util.JsonUtils;
import backend.BackendServer;
import backend.Device;
import backend.OnScreen;
import backend.Until;

/** J6: on a multi-tenant app, a work e-mail looked up on the discovery screen lists that member's programs, the one picked loads; one no program knows is told on the form. */
@RunWith(RobolectricTestRunner.class)
public class MultiTenantLoginActivityTest {

    /**
     * Application context from Robolectric, used for the device setup and for the bootstrap
     * intent.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Build.TAGS reports release-keys for the whole run, the tag a release build carries.
        ShadowBuild.setTags("release-keys");
        // Reset runs before multitenant(true), so multi-tenant mode is set on state that has
        // already been cleared.
        BackendServer.start().reset();
        BackendServer.start().multitenant(true);
        Device.start(context);
    }

    @After
    public void tearDown() {
        // @After runs whether the test passed or failed, so the server is always stopped.
        BackendServer.stop();
    }

    @Test
    public void emailLookupListsTheMembersProgramsAndLoadsThePickedOne() throws Exception {
        // setup() takes the activity through create, start and resume, so the bootstrap screen
        // starts loading at once.
        LoginBootStrapActivity boot = Robolectric.buildActivity(LoginBootStrapActivity.class, LoginBootStrapActivity.createIntent(context)).setup().get();
        // Waits until loadingState is enabled before the click, so the click lands on a finished
        // bootstrap.
        Until.done(() -> boot.loadingState.isEnabled());
        boot.binding.contentLayout.performClick();
        // The click is only recorded on the shadow, so the intent is taken from there and the
        // discovery screen is built with exactly what the bootstrap screen sent.
        MultiTenantLoginActivity discovery = Robolectric.buildActivity(MultiTenantLoginActivity.class, shadowOf(boot).getNextStartedActivity()).setup().get();
        // Waits until some fragment occupies root_container, because the cast below needs it
        // there.
        Until.done(() -> discovery.getSupportFragmentManager().findFragmentById(R.id.root_container) != null);

        MultitenantLoginRegistrationFragment lookup = (MultitenantLoginRegistrationFragment) discovery.getSupportFragmentManager().findFragmentById(R.id.root_container);
        lookup.presenter.setPrimaryEnabled(true); // what the fragment does once the soft keyboard is up
        // Runs the main looper's pending tasks so the enabled state reaches the login button
        // before its visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, lookup.binding.loginButton.getVisibility());
        // An e-mail no program knows: the list closes and the form says so.
        lookup.binding.emailInput.setText("zed@example.com");
        lookup.binding.loginButton.performClick();
        // The click starts the program list, which is built here so it can run the lookup and,
        // finding nothing, finish.
        MultitenantProgamListActivity none = Robolectric.buildActivity(MultitenantProgamListActivity.class, shadowOf(discovery).getNextStartedActivity()).setup().get();
        // The list finishing itself is the sign that the lookup came back empty.
        Until.done(none::isFinishing);
        // waitForText returns the texts on screen; the assertion passes only once the discovery
        // form shows the error.
        assertTrue(OnScreen.waitForText(discovery, "No such program").contains("No such program"));

        // The member types the next address after the answer, as a person does: the form drops a
        // tap within its throttle's window of the one before.
        Thread.sleep(ActionThrottle.FAST_ACTION.getIntervalMs() + 50);
        // USER_EMAIL is the address the test server knows, so this lookup finds programs.
        lookup.binding.emailInput.setText(BackendServer.USER_EMAIL);
        lookup.binding.loginButton.performClick();

        // getNextStartedActivity removes the intent it returns, and the one from the failed lookup
        // was taken above, so this is the second list.
        MultitenantProgamListActivity list = Robolectric.buildActivity(MultitenantProgamListActivity.class, shadowOf(discovery).getNextStartedActivity()).setup().get();
        // Waits for one program's name, then checks that the other one is listed too.
        assertTrue(OnScreen.waitForText(list, "Example Partners").contains("Example Community"));
        OnScreen.tap(list, "Example Partners");
        // Tapping a row starts the asset loader, with the program serialized as JSON in
        // extra_program_info.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(AssetsLoadingActivity.class.getName(), next.getComponent().getClassName());
        // The tapped program has id 2 on the test server.
        assertEquals("2", JsonUtils.fromJson(next.getStringExtra("extra_program_info"), Program.class).getId());
    }
}

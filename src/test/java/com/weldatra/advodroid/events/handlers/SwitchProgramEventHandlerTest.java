/*
 * Drives a program switch end to end under Robolectric against a local backend. The test builds
 * the main screen, posts a sticky switch event on the default EventBus, clicks the confirmation
 * dialog's positive button, and then waits for the assets loader to be started with the switch and
 * program-info extras. Before each test, setUp starts and resets the backend and signs a member
 * in; tearDown stops the backend, so every test begins from the same server state.
 */
package com.weldatra.advodroid.events.handlers;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.weldatra.advodroid.activity.AssetsLoadingActivity;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.events.SwitchProgramEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.SignedIn;
import backend.Until;

/** J38: a request to switch to another program asks first, then fetches that program and loads it. */
@RunWith(RobolectricTestRunner.class)
public class SwitchProgramEventHandlerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Build tags are set to release-keys before the server starts and before any screen is
        // built, as the other login and switch tests also do.
        ShadowBuild.setTags("release-keys");
        BackendServer.start().reset();
        SignedIn.ada(context);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void confirmedSwitchLoadsTheOtherProgram() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.createLaunchIntent(context)).setup().get();
        // Activities started while MainActivity was set up are cleared, so the next started
        // activity read below can only come from the switch.
        shadowOf(main).clearNextStartedActivities();
        // The event is posted sticky so that a subscriber registering after this call still
        // receives it; "2" is the id of the program to switch to.
        EventBus.getDefault().postSticky(new SwitchProgramEvent("2", null, null, null));
        Until.done(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // A one-slot array lets the lambda keep the intent it polled, because a lambda can only
        // capture effectively final locals; getNextStartedActivity consumes each intent, so the
        // slot holds the last one read.
        Intent[] next = new Intent[1];
        Until.done(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null
                && AssetsLoadingActivity.class.getName().equals(next[0].getComponent().getClassName()));
        assertTrue(next[0].getBooleanExtra("extra_switch_program", false));
        // The program-info extra is expected to carry the fetched program, checked by its name;
        // the message argument prints the whole extra when the check fails.
        assertTrue(next[0].getStringExtra("extra_program_info"), next[0].getStringExtra("extra_program_info").contains("Example Partners"));
    }
}

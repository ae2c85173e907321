/*
 * Opens the main screen on the create tab against a reset local server and checks the submission
 * stats fragment and its type buttons. The test polls the fragment manager with find until the
 * fragment exists and its model holds three stat items, then clicks the note button in the footer
 * and checks the intent it starts. Before that, @Before sets release build tags and an empty app
 * restrictions bundle ahead of sign-in.
 */
package com.weldatra.advodroid.submitcontent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.RestrictionsManager;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.weldatra.advodroid.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import app.databinding.SubmissionTypeButtonBinding;
import app.submit.di.ContentType;
import backend.BackendServer;
import backend.SignedIn;
import backend.Until;

/** J29: the create tab shows the member's submission stats and its type buttons open the post screen. */
@RunWith(RobolectricTestRunner.class)
public class SubmissionStatsFragmentTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() throws Exception {
        // Release-keys tags make Build.TAGS read like a release build for code that checks it.
        ShadowBuild.setTags("release-keys");
        BackendServer.start().reset();
        SignedIn.ada(context);
        // An empty bundle means no managed configuration is set for the app.
        shadowOf((RestrictionsManager) context.getSystemService(Context.RESTRICTIONS_SERVICE))
                .setApplicationRestrictions(new Bundle());
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    /**
     * Returns the first SubmissionStatsFragment among the manager's own fragments, or null while
     * the tab has not added it; child fragments are not searched.
     */
    static SubmissionStatsFragment find(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof SubmissionStatsFragment) {
                return (SubmissionStatsFragment) f;
            }
        }
        return null;
    }

    @Test
    public void showsStatsAndOpensANote() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                MainActivity.createIntentForTab(context, "create_article")).setup().get();
        // find runs twice because the fragment may not exist yet, and the stats come from the
        // server, so the count of three is polled.
        Until.done(() -> find(activity.getSupportFragmentManager()) != null
                && find(activity.getSupportFragmentManager()).statsModel.statsItems.size() == 3);
        SubmissionStatsFragment stats = find(activity.getSupportFragmentManager());
        assertEquals("Published", stats.statsModel.statsItems.get(0).getDescription());

        // The footer child at index 3 is the note button; its binding is fetched from the view and
        // pending bindings run so bound values, the click handler among them, are applied before
        // the click.
        SubmissionTypeButtonBinding note = DataBindingUtil.getBinding(stats.binding.footer.getChildAt(3));
        note.executePendingBindings();
        note.icon.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubmitContentActivity.class.getName(), next.getComponent().getClassName());
        // The type travels as a serializable extra under the key PostNoteTest also uses to open
        // the note form.
        assertEquals(ContentType.NOTE, next.getSerializableExtra("submit_content_type"));
    }
}

package com.weldatra.advodroid.userprofile.orgChart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.weldatra.advodroid.customviews.SCMultiStateView;
import com.weldatra.advodroid.userprofile.ViewOrgChartProfileActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import backend.SignedIn;
import backend.Until;

/** J42: the org chart pages people in from the backend; a tap opens that person's profile. */
@RunWith(RobolectricTestRunner.class)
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
    public void listsTheOrganizationAndOpensAProfile() throws Exception {
        OrgChartActivity activity = Robolectric.buildActivity(OrgChartActivity.class,
                OrgChartActivity.createIntent(context, "106")).setup().get();
        Until.done(() -> activity.binding.multiStateView.getViewState() != SCMultiStateView.VIEW_STATE_LOADING);
        assertEquals(SCMultiStateView.VIEW_STATE_CONTENT, activity.binding.multiStateView.getViewState());
        activity.binding.recyclerView.measure(0, 0);
        activity.binding.recyclerView.layout(0, 0, 480, 1600);
        activity.binding.recyclerView.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewOrgChartProfileActivity.class.getName(), next.getComponent().getClassName());
    }
}

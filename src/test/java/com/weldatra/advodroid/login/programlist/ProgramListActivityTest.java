/*
 * Checks the single-tenant program list. With a minimal bootstrap JSON stored, the activity
 * fetches its programs from the test server and shows them in a RecyclerView. The test binds the
 * second row by hand through the adapter and clicks its label. It then expects the asset loader to
 * start with that program as JSON.
 */
package com.weldatra.advodroid.login.programlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.weldatra.advodroid.activity.AssetsLoadingActivity;
import com.weldatra.advodroid.model.Program;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import app.databinding.ProgramListRowBinding;
import app.web.util.JsonUtils;
import backend.BackendServer;
import backend.Until;

/** J4: the programs for this app come from the backend; tapping one loads its assets. */
@RunWith(RobolectricTestRunner.class)
public class ProgramListActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ShadowBuild.setTags("release-keys");
        BackendServer.start().reset();
        // A bootstrap with an empty mobile_app object, stored directly so no bootstrap screen has
        // to run first.
        app.storage.AppPreferences.setBootstrapJson("{\"mobile_app\":{}}");
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void listsProgramsAndOpensTheTappedOne() throws Exception {
        ProgramListActivity activity = Robolectric.buildActivity(ProgramListActivity.class,
                new Intent(context, ProgramListActivity.class)).setup().get();
        // The list is filled from the server's answer, so the test waits for programResponse
        // before reading it.
        Until.done(() -> activity.programResponse != null);

        assertEquals(View.VISIBLE, activity.binding.scrollView.getVisibility());
        // The test server returns two programs here.
        assertEquals(2, activity.binding.recyclerView.getAdapter().getItemCount());
        RecyclerView.Adapter adapter = activity.binding.recyclerView.getAdapter();
        // Instead of relying on laid-out children, the test creates and binds the row at position
        // 1 through the adapter, using the view type the adapter reports for that position.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(activity.binding.recyclerView, adapter.getItemViewType(1));
        adapter.onBindViewHolder(row, 1);
        // Reads the data binding attached to the row view. executePendingBindings pushes bound
        // values, including a click handler set by binding, into the views before the click.
        ProgramListRowBinding rowBinding = DataBindingUtil.getBinding(row.itemView);
        rowBinding.executePendingBindings();
        rowBinding.label.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AssetsLoadingActivity.class.getName(), next.getComponent().getClassName());
        Program program = JsonUtils.fromJson(next.getStringExtra("extra_program_info"), Program.class);
        // Position 1, the second row, holds program id 2.
        assertEquals("2", program.getId());
    }
}

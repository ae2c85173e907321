/*
 * Lists the people under one member as a paged list and opens a person's profile on tap. onCreate
 * reads the user id and builds an OrgChartAdapter whose item binder attaches the tap handler. The
 * adapter is fed a LiveData of PagedList built from OrgChartDataSourceFactory in pages of ten. The
 * data source reports the first load through DataListener, which switches the multi-state view
 * from loading to content, empty or error. The toolbar sits inside the empty-state part of the
 * layout, and its up arrow goes back.
 */
package com.weldatra.advodroid.userprofile.orgChart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.deeplinkdispatch.DeepLink;
import com.weldatra.advodroid.customviews.SCMultiStateView;
import com.weldatra.advodroid.userprofile.ViewOrgChartProfileActivity;
import com.weldatra.hhe.android.googleplay.R;

import app.databinding.MultiStateListBinding2;
import app.userprofile.orgchart.OrgChartAdapter;
import app.userprofile.orgchart.OrgChartDataSourceFactory;
import d.u.a.assistant.ItemBinder;
import orgchart.model.OrgChartItem;

import dagger.hilt.android.AndroidEntryPoint;

import org.apache.commons.lang3.StringUtils;

/**
 * The people under a member in the organization, a paged list; a tap opens that person's
 * profile. Route sc://org_chart/{user_id}.
 */
@DeepLink("sc://org_chart/{user_id}")
@AndroidEntryPoint
public class OrgChartActivity extends Hilt_OrgChartActivity {
    /**
     * Key used by createIntent and by the {user_id} path parameter of the deep link.
     */
    public static final String EXTRA_USER_ID = "user_id";

    /** Told by the data source how the first page went. */
    public interface DataListener {
        /**
         * hasData false means the first page came back with no people.
         */
        void onLoadFinished(boolean hasData);

        void onLoadError();
    }

    public MultiStateListBinding2 binding;
    public OrgChartAdapter adapter;
    public LiveData<PagedList<OrgChartItem>> orgChart;

    public static Intent createIntent(Context context, String userId) {
        Intent intent = new Intent(context, OrgChartActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_org_chart);
        setSupportActionBar(binding.emptyState.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.org_chart_title);
        }

        String userId = getIntent().getStringExtra(EXTRA_USER_ID);
        // Without a member there is no chart to load, so the screen closes before the adapter and
        // the paging setup are built.
        if (StringUtils.isBlank(userId)) {
            finish();
            return;
        }

        adapter = new OrgChartAdapter();
        adapter.setBindListener(new ItemBinder<OrgChartItem>() {
            @Override
            public void onBind(ViewDataBinding itemBinding) {
            }

            @Override
            public void onBindItem(ViewDataBinding itemBinding, int position, OrgChartItem item) {
                // Only entries with a user id can be opened, so no listener is set here for the
                // others.
                if (item != null && item.getUserId() != null) {
                    // Each tap opens that person's profile through ViewOrgChartProfileActivity,
                    // keyed by the item's user id.
                    itemBinding.getRoot().setOnClickListener(v -> startActivity(
                            ViewOrgChartProfileActivity.Companion.createIntent(OrgChartActivity.this, item.getUserId())));
                }
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        // Stays in the loading state until DataListener reports the first page.
        binding.multiStateView.setViewState(SCMultiStateView.VIEW_STATE_LOADING);

        // Ten items per page; without placeholders the list grows only as pages arrive, so the
        // adapter only receives loaded items.
        PagedList.Config config = new PagedList.Config.Builder()
                .setPageSize(10)
                .setEnablePlaceholders(false)
                .build();
        orgChart = new LivePagedListBuilder<>(new OrgChartDataSourceFactory(userId, new DataListener() {
            @Override
            public void onLoadFinished(boolean hasData) {
                // The data source may report from a background thread, so view changes are posted
                // to the main thread.
                runOnUiThread(() -> binding.multiStateView.setViewState(
                        hasData ? SCMultiStateView.VIEW_STATE_CONTENT : SCMultiStateView.VIEW_STATE_EMPTY));
            }

            @Override
            public void onLoadError() {
                runOnUiThread(() -> binding.multiStateView.setViewState(SCMultiStateView.VIEW_STATE_ERROR));
            }
        }), config).build();
        // Tied to this activity's lifecycle: each new PagedList goes to the adapter while the
        // screen is started, and observation ends on destroy.
        orgChart.observe(this, adapter::submitList);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow behaves like the back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

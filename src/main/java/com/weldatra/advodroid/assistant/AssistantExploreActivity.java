/*
 * Shows the full command list in its own activity with the explore title. The AllCommandsFragment
 * is added only on first creation, because after recreation the FragmentManager restores it. Back
 * on that single entry sends a cancel event and closes the activity rather than popping to an
 * empty container.
 */
package com.weldatra.advodroid.assistant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weldatra.advodroid.assistantredux.search.AllCommandsFragment;
import com.weldatra.hhe.android.googleplay.R;

import app.analytics.Analytics;
import app.assistant.AssistantExploreActivityBase;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class AssistantExploreActivity extends AssistantExploreActivityBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupToolbar();
        setToolbarTitle(R.string.tab_explore);
        if (savedInstanceState == null) {
            showAllCommands();
        }
    }

    public final void showAllCommands() {
        // add with addToBackStack makes this the first entry, which onBackPressed counts.
        getSupportFragmentManager().beginTransaction().addToBackStack(null).add(R.id.root_container, new AllCommandsFragment()).commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_assistant_explore;
    }

    /**
     * Explicit intent with no extras; callers start it themselves.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, AssistantExploreActivity.class);
    }

    @Override
    public void onBackPressed() {

        // At getSupportFragmentManager().getBackStackEntryCount() equal to 1, a back press counts as cancelling the command list. It is
        // tracked and the activity closes.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            Analytics.trackEvent("ADV:AssistantSearch:AllCommands:cancel");
            finish();
        } else {
            super.onBackPressed();
        }
    }
}

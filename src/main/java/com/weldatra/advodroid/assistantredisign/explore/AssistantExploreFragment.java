/*
 * Shows the assistant explore screen: a pull-to-refresh list of assistant cards whose content
 * comes from AssistantExploreViewModel. newInstance stores two endpoints in the arguments, and
 * onActivityCreated hands them to the view model, which starts loading; it then wires the adapter,
 * divider, refresh gesture and state observer. Each ExploreState the view model posts sets the
 * multi-state view, stops the refresh spinner and replaces the adapter list. Changes of the
 * multi-state view, and the switch to visible, are reported to the parent fragment when it is a
 * LandingNavigator.
 */
package com.weldatra.advodroid.assistantredisign.explore;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.analytics.Analytics;
import app.assistant.explore.di.ExploreFragmentBase;
import app.assistant.explore.state.ExploreState;
import app.assistant.landing.LandingNavigator;
import d.u.a.assistant.AssistantUserActionsHandler;
import d.u.a.assistant.BindingHelper;
import d.u.a.assistant.ItemBinder;
import app.assistant.binding.ModelAdapter;
import app.assistant.cards.AssistantCard;
import app.databinding.MultiStateRefreshBinding;
import app.ui.toolbar.VisibilityListener;

import com.weldatra.hhe.android.googleplay.R;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class AssistantExploreFragment extends ExploreFragmentBase implements VisibilityListener {

    /**
     * Starts false, so the first onVisibilityChanged(true) counts as becoming visible and reports
     * the state and a tap event.
     */
    public boolean visibleToUser = false;
    /**
     * Set only in onCreate when the parent fragment is a LandingNavigator; otherwise it stays null
     * and state reports are skipped.
     */
    public LandingNavigator parentListener;
    public AssistantExploreViewModel viewModel;
    public MultiStateRefreshBinding binding;
    public ModelAdapter<AssistantCard> adapter;
    public AssistantUserActionsHandler clickHandler;

    /**
     * Both endpoints go into the argument bundle under the keys onActivityCreated reads back, so a
     * fragment recreated by the system gets the same endpoints.
     */
    public static AssistantExploreFragment newInstance(String endpoint, String epQA) {

        AssistantExploreFragment frag = new AssistantExploreFragment();

        Bundle args = new Bundle();
        args.putString("endpoint", endpoint);
        args.putString("endpoint_quick_actions", epQA);

        frag.setArguments(args);

        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getParentFragment() instanceof LandingNavigator) {
            this.parentListener = (LandingNavigator) getParentFragment();
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        this.binding = DataBindingUtil.inflate(inflater, R.layout.assistant_explore_fragment, container, false);
        // Only the view is created here; the recycler and refresh views on this binding are wired
        // later in onActivityCreated, which relies on the binding being set.
        return binding.getRoot();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Created before the adapter so that onBind can hand it to every item binding through
        // getClickHandler.
        this.clickHandler = new AssistantUserActionsHandler(requireActivity());

        this.viewModel = new ViewModelProvider(this).get(AssistantExploreViewModel.class);

        // Calling setEndpoints starts the first load at once, because it builds the cards and
        // calls loadContent.
        this.viewModel.setEndpoints(getArguments().getString("endpoint"), getArguments().getString("endpoint_quick_actions"));

        this.adapter = new ModelAdapter<>();
        this.adapter.setListener(new ItemBinder() {

            @Override
            public void onBind(ViewDataBinding itemBinder) {
                // 1 is the binding variable id that receives the click handler
                itemBinder.setVariable(1, getClickHandler(AssistantExploreFragment.this));
            }

            @Override
            public void onBindItem(ViewDataBinding binding, int itemType, Object item) {
                BindingHelper.bindItem(this, binding, itemType, item);
            }
        });

        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this.requireContext()));
        this.binding.recyclerView.setAdapter(this.adapter);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(this.binding.recyclerView.getContext(),
                DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.assistant_landing_list_divider));

        this.binding.recyclerView.addItemDecoration(itemDecoration);

        // A pull gesture calls onRefresh, which reloads through the view model; the spinner is
        // turned off again in applyState when the next state arrives.
        this.binding.refreshLayout.setOnRefreshListener(this::onRefresh);

        this.binding.multiStateView.setStateChangedListener( this::onStateChanged );

        // Observed with the view's lifecycle owner, so the observer is removed when the view is
        // destroyed and does not write to a binding that is gone.
        this.viewModel.viewState.observe(getViewLifecycleOwner(), this::applyState);

    }

    /**
     * Called whenever the multi-state view switches state; the parent is told the new state
     * together with this fragment.
     */
    private void onStateChanged(int newState) {

        if (this.parentListener != null) {
            this.parentListener.showFragment(newState, this);
        }

    }

    /**
     * state.count holds a multi-state view state, not a number of items; the view model sets it
     * from SCMultiStateView constants.
     */
    private void applyState(ExploreState state) {

        this.binding.multiStateView.setViewState(state.count);
        this.binding.refreshLayout.setRefreshing(false);

        this.adapter.submitList(state.items);

    }

    public void onRefresh() {

        viewModel.refresh();

        Analytics.trackEvent("ADV:AssistantExplore:refresh");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {

        // Acts only on a false-to-true change, so repeated visible calls send no duplicate tap
        // events; the parent gets the current state of the multi-state view.
        if (!visibleToUser && visible) {

            if (parentListener != null) {
                parentListener.showFragment(this.binding.multiStateView.getViewState(), this);
            }

            Analytics.trackEvent("ADV:AssistantExplore:tap");

        }

        visibleToUser = visible;

    }

    /**
     * Static accessor used by the item binder's onBind; it returns null if called before
     * onActivityCreated has set the handler.
     */
    public static AssistantUserActionsHandler getClickHandler(AssistantExploreFragment fragment) {
        return fragment.clickHandler;
    }

}

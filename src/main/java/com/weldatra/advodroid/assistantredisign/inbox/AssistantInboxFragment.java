/*
 * Shows the assistant inbox card in a pull-to-refresh multi-state layout and keeps the bottom
 * navigation counter and the home widget in step with it. Loads go through
 * AssistantInboxViewModel: onResume, or becoming visible while resumed, calls refreshInbox, and
 * the loaded card arrives in applyInbox, which sets the view state, asks for a fresh count and
 * broadcasts a widget update. Between onActivityCreated and onDestroyView the fragment also
 * listens on the default EventBus for inbox notifications, and it forwards view model errors to
 * the layout and messages to the parent LandingNavigator.
 */
package com.weldatra.advodroid.assistantredisign.inbox;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.Analytics;
import app.assistant.inbox.InboxFragmentBase;
import app.assistant.landing.LandingNavigator;
import d.u.a.assistant.AssistantUserActionsHandler;
import app.assistant.cards.AssistantCard;
import app.databinding.SwipeListBinding;
import app.ui.toolbar.VisibilityListener;
import app.ui.colors.ToastHelper;

import com.weldatra.advodroid.assistantWidget.inbox.AssistantWidgetService;
import com.weldatra.advodroid.events.AssistantEvent;
import com.weldatra.advodroid.events.BottomNavCounterUpdateEvent;
import com.weldatra.hhe.android.googleplay.R;

import dagger.hilt.android.AndroidEntryPoint;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

@AndroidEntryPoint
public class AssistantInboxFragment extends InboxFragmentBase implements VisibilityListener {

    public LandingNavigator parentListener;
    public SwipeListBinding binding;
    public AssistantInboxViewModel viewModel;
    public ObservableField<String> messages = new ObservableField<>();
    /**
     * Starts true, so onResume refreshes on the first show without waiting for a visibility
     * change.
     */
    public boolean visibleToUser = true;
    public AssistantUserActionsHandler clickHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getParentFragment() instanceof LandingNavigator) {
            this.parentListener = (LandingNavigator) getParentFragment();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        this.binding = DataBindingUtil.inflate(inflater, R.layout.assistant_inbox_fragment_layout, container, false);

        this.binding.refreshLayout.setOnRefreshListener(this::refreshInbox);

        return binding.getRoot();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        this.clickHandler = new AssistantUserActionsHandler(getActivity(), null);

        this.binding.setFeedListViewModel(this.clickHandler);

        this.viewModel = new ViewModelProvider(this).get(AssistantInboxViewModel.class);
        this.viewModel.inboxState.observe(getViewLifecycleOwner(), this::applyInbox);

        this.binding.multiStateView.setStateChangedListener( this::onStateChanged );

        this.viewModel.errors.observe(getViewLifecycleOwner(), this::onError);
        this.viewModel.messages.observe(getViewLifecycleOwner(), this::forwardMessage);

        // Paired with the unregister in onDestroyView, so events are received only while the view
        // exists.
        EventBus.getDefault().register(this);

        // Each count the view model delivers is posted on the bus under the "assistant" key for
        // the bottom navigation counter.
        this.viewModel.inboxCount
                .observe(getViewLifecycleOwner(), count -> EventBus.getDefault().post(new BottomNavCounterUpdateEvent("assistant", count)));


    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AssistantEvent<Boolean> event) {
        // Other event types are ignored.
        if (event.getType() == AssistantEvent.Type.INBOX_NOTIFICATION) {
            if (!event.getPayload()) {
                //Show the error toast.
                ToastHelper.showShortToast(R.string.api_404_error);
            } else {
                //Reload the inbox card.
                this.viewModel.loadInbox();
            }
        }
    }

    /**
     * A null card leaves the multi-state view unchanged but is still bound, and the spinner reset,
     * count refresh and widget broadcast run in every case. A card with items selects state 0 and
     * shows the header only when the view model flagged an empty inbox; a card without items
     * selects state 2.
     */
    private void applyInbox(AssistantCard inbox) {

        if (inbox != null) {

            if (!inbox.items.isEmpty()) {

                this.binding.multiStateView.setViewState(0);
                this.binding.headerBinding.getRoot().setVisibility(this.viewModel.hasEmptyInbox() ? View.VISIBLE : View.GONE);

            } else {

                this.binding.multiStateView.setViewState(2);

            }

        }

        this.binding.setFeedPresenter(inbox);
        this.binding.refreshLayout.setRefreshing(false);

        // The count is fetched after each inbox load, so the bottom navigation counter follows the
        // list.
        this.viewModel.refreshCount();

        AssistantWidgetService.Companion.broadcastUpdate(getContext());

    }

    private void onStateChanged(int newState) {

        if (this.parentListener != null) {
            this.parentListener.showFragment(newState, this);
        }

    }

    /**
     * Failures of both the inbox load and the count request arrive here, since the view model
     * sends both to errors.
     */
    private void onError(Throwable throwable) {

        Timber.e(throwable);
        this.binding.refreshLayout.setRefreshing(false);
        this.binding.multiStateView.setViewState(1);

    }

    /**
     * The spinner is stopped at once and state 3 is shown while the load runs; applyInbox or
     * onError then replaces it.
     */
    public final void refreshInbox() {

        binding.refreshLayout.setRefreshing(false);
        binding.multiStateView.setViewState(3);

        viewModel.loadInbox();

        Analytics.trackEvent("ADV:AssistantInbox:refresh");

    }

    private void forwardMessage(String s) {

        if (this.parentListener != null) {
            this.parentListener.showMessage(s);
        }

    }

    @Override
    public void onVisibilityChanged(boolean visible) {

        // Refreshes here only when already resumed; otherwise visibleToUser is set true below and
        // the coming onResume does the refresh instead.
        if (!visibleToUser && visible) {

            if (isResumed()) {
                refreshInbox();
            }

            Analytics.trackEvent("ADV:AssistantInbox:tap");

        }

        visibleToUser = visible;

    }

    @Override
    public void onResume() {

        super.onResume();

        if (this.visibleToUser) {
            refreshInbox();
        }

    }

}

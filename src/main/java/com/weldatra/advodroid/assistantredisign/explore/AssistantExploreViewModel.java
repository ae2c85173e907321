/*
 * Loads and holds the explore screen's state: up to two cards, quick actions and services, each
 * fetched from its own endpoint through AssistantDataSource. setEndpoints creates both cards and
 * calls loadContent, which puts the qualifying cards into the shared uiState with loading layouts,
 * subscribes to each request and posts the state. Success callbacks swap in the real layouts and
 * items and post CONTENT; failure callbacks drop their card and post ERROR once no card is left.
 * The same uiState object is mutated and posted every time, and subscriptions are kept in
 * disposables until onCleared.
 */
package com.weldatra.advodroid.assistantredisign.explore;

import android.annotation.SuppressLint;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.consent.AppPreferences;
import app.assistant.explore.state.ExploreState;
import d.u.a.assistant.CardType;
import app.assistant.cards.AssistantCard;
import app.assistant.cards.AssistantItem;
import app.assistant.cards.OptionGroup;
import app.assistant.data.AssistantDataSource;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.customviews.SCMultiStateView;
import com.weldatra.hhe.android.googleplay.R;

import dagger.hilt.android.lifecycle.HiltViewModel;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

@HiltViewModel
public class AssistantExploreViewModel extends ViewModel {

    public final AssistantDataSource repository;

    /**
     * Both cards are null until setEndpoints runs, so loadContent and refresh must not be called
     * before it.
     */
    public AssistantCard servicesCard;
    public AssistantCard quickActionsCard;

    public final MutableLiveData<ExploreState> viewState = new MutableLiveData<>();

    public String endpoint, quickActionsEndpoint;

    public final CompositeDisposable disposables = new CompositeDisposable();

    @Inject public CacheManager cacheManager;

    @Inject
    public AssistantExploreViewModel(AssistantDataSource repository) {

        this.repository = repository;

    }

    /**
     * Shared by every callback and posted as the same instance each time; count stores an
     * SCMultiStateView state.
     */
    public ExploreState uiState = new ExploreState();

    /**
     * Removes the card without posting; the state is posted here only once the list becomes empty.
     * Example: with both cards present, a services failure leaves one card and posts nothing, and
     * a later quick-actions failure empties the list and posts ERROR.
     */
    private void onQuickActionsError(Throwable error) throws Exception {

        uiState.items.remove(quickActionsCard);

        finishLoadingIfEmpty();

    }

    private void onServicesError(Throwable error) throws Exception {

        uiState.items.remove(servicesCard);

        finishLoadingIfEmpty();

    }

    public final void finishLoadingIfEmpty() {

        if (uiState.items.size() == 0) {
            uiState.count = SCMultiStateView.VIEW_STATE_ERROR;
            viewState.postValue(uiState);
        }

    }

    /**
     * Fresh cards are made on each call, so nothing from an earlier pair of cards carries over
     * before loadContent runs.
     */
    public void setEndpoints(String endpoint, String epQA) {

        this.endpoint            = endpoint;
        this.quickActionsEndpoint = epQA;

        servicesCard = new AssistantCard<>();
        quickActionsCard = new AssistantCard<>();
        quickActionsCard.cardType = CardType.QUICK_ACTIONS;
        servicesCard.cardType = CardType.SERVICES;

        loadContent();

    }

    public final void onServicesLoaded(List<AssistantItem> inboxes) {

        servicesCard.observableText.set(WeldaTraApplication.getInstance().getString(R.string.apps));

        servicesCard.layoutRes = R.layout.assistant_landing_card_apps;
        // position holds an item layout resource rather than an index; setting layoutRes replaces
        // the loading placeholder with the real card layout.
        servicesCard.position = R.layout.assistant_landing_item_apps;

        servicesCard.items.clear();
        servicesCard.items.addAll(inboxes);

        servicesCard.cardType = CardType.SERVICES;

        // A non-empty cached title replaces the default apps string set above.
        String title = cacheManager.getAssistantDataCache().getTitle(CardType.SERVICES.getKey());

        if (!title.isEmpty()) {
            servicesCard.observableText.set(title);
        }

        if (uiState.count != SCMultiStateView.VIEW_STATE_CONTENT) {
            uiState.count = SCMultiStateView.VIEW_STATE_CONTENT;
        }

        viewState.postValue(uiState);

    }

    public final void onQuickActionsLoaded(List<AssistantItem> raw) {

        // Only the first element is used and it must be an OptionGroup; its options become the
        // card's items.
        OptionGroup data = (OptionGroup)raw.get(0);

        // Falls to the empty branch when options is null, or when options is empty and the
        // services endpoint is empty as well.
        if (data.options != null && (data.options.size() != 0 || !StringUtils.isEmpty(this.endpoint))) {

            this.quickActionsCard.layoutRes = R.layout.assistant_landing_card_quick_actions;

            this.quickActionsCard.items.clear();
            this.quickActionsCard.items.addAll(data.options);
            this.quickActionsCard.cardType = CardType.QUICK_ACTIONS;

            if (uiState.count != SCMultiStateView.VIEW_STATE_CONTENT) {
                uiState.count = SCMultiStateView.VIEW_STATE_CONTENT;
            }

            viewState.postValue(uiState);

        } else {

            // Clears every card, services included, so the screen shows the empty state instead of
            // the list.
            uiState.items.clear();
            uiState.count = SCMultiStateView.VIEW_STATE_EMPTY;

            viewState.postValue(uiState);

        }

    }

    @Override
    public void onCleared() {

        super.onCleared();

        // Cancels requests still running, so their callbacks no longer touch uiState after the
        // view model is cleared.
        disposables.dispose();

    }

    @SuppressLint("CheckResult")
    public final void loadContent() {

        // Clearing first makes a refresh rebuild the list; the cards keep their previous items but
        // show loading layouts until new data arrives.
        uiState.items.clear();
        quickActionsCard.layoutRes = R.layout.assistant_landing_loading;
        servicesCard.layoutRes = R.layout.assistant_landing_inbox_loading_state;

        // An endpoint is used only if it is non-empty and contains the current account id as text;
        // quick actions are added first so they sit above services.
        if (StringUtils.isNotEmpty(this.quickActionsEndpoint) && StringUtils.contains(this.quickActionsEndpoint, AppPreferences.getCurrentAccountId())) {
            uiState.items.add(quickActionsCard);
            disposables.add(repository.loadDataItems(CardType.QUICK_ACTIONS, this.quickActionsEndpoint, new HashMap<>()).subscribe(this::onQuickActionsLoaded, this::onQuickActionsError));
        }

        if (StringUtils.isNotEmpty(this.endpoint) && StringUtils.contains(this.endpoint, AppPreferences.getCurrentAccountId())) {
            uiState.items.add(servicesCard);
            disposables.add(repository.loadDataItems(CardType.SERVICES, this.endpoint, new HashMap<>()).subscribe(this::onServicesLoaded, this::onServicesError));
        }

        // Posted at once so the loading placeholders render; if neither endpoint qualifies the
        // list is empty and count switches to the error state 1.
        if (uiState.items.size() == 0) {
            uiState.count = SCMultiStateView.VIEW_STATE_ERROR;
        }
        viewState.postValue(uiState);

    }

    public void refresh() {
        loadContent();
    }

}

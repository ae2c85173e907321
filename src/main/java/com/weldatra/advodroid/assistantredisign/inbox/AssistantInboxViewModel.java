/*
 * Fetches the assistant inbox list and its counter through AssistantDataSource and exposes them as
 * LiveData for the inbox fragment. loadInbox turns the first entry of the list response into an
 * AssistantCard, publishes that entry's text on messages and records its empty-inbox flag for
 * hasEmptyInbox. refreshCount reads the counter endpoint from the cache and publishes the count,
 * and failures of either request go to errors.
 */
package com.weldatra.advodroid.assistantredisign.inbox;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.assistant.cards.AssistantCard;
import app.assistant.data.AssistantDataSource;

import com.weldatra.advodroid.api.model.CounterResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantListResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantMessageApiModel;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.hhe.android.googleplay.R;

import dagger.hilt.android.lifecycle.HiltViewModel;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

@HiltViewModel
public class AssistantInboxViewModel extends ViewModel {

    public final AssistantDataSource repository;

    public final MutableLiveData<AssistantCard> inboxState = new MutableLiveData<>();

    public final MutableLiveData<Throwable> errors = new MutableLiveData<>();

    public final MutableLiveData<String> messages = new MutableLiveData<>();
    public final MutableLiveData<Integer> inboxCount = new MutableLiveData<>();

    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Set by each buildInboxCard call and read by hasEmptyInbox, so it reflects the most recent
     * response.
     */
    public boolean withEmptyInbox = false;

    @Inject public CacheManager cacheManager;

    @Inject
    public AssistantInboxViewModel(AssistantDataSource repository) {
        this.repository = repository;
    }

    /**
     * Only the first element of data is used; LiveData.setValue requires this callback to run on
     * the main thread.
     */
    private void onInboxLoaded(AssistantListResponse response) throws Exception {

        AssistantCard result = buildInboxCard(response.data.get(0));
        inboxState.setValue(result);

    }

    public final AssistantCard buildInboxCard(AssistantMessageApiModel response) {

        messages.setValue(response.text);

        this.withEmptyInbox = response.withEmptyInbox;

        AssistantCard result = new AssistantCard<>();

        result.layoutRes = R.layout.assistant_landing_card_inbox;

        // The flag picks the item layout stored in position: the empty-inbox layout when set, the
        // normal inbox item layout otherwise.
        if (response.withEmptyInbox) {
            result.position = R.layout.assistant_landing_item_inbox_empty;
        } else {
            result.position = R.layout.assistant_landing_item_inbox;
        }

        result.items.addAll(response.subject.inboxItems);

        return result;

    }

    private void onCountLoaded(CounterResponse response) throws Exception {

        inboxCount.setValue(response.count);

    }

    public void loadInbox() {

        disposables.add(repository.loadList().subscribe(this::onInboxLoaded, this.errors::setValue));

    }

    public boolean hasEmptyInbox() {
        return this.withEmptyInbox;
    }

    public void refreshCount() {

        // The counter endpoint comes from the cache key "inbox_count"; when it is missing or empty
        // no request is made and inboxCount keeps its last value.
        String countEndpoint = this.cacheManager.getAssistantDataCache().getString("inbox_count");

        if (StringUtils.isNotEmpty(countEndpoint)) {

            disposables.add(this.repository.getCounter(countEndpoint).subscribe(this::onCountLoaded, this.errors::setValue));

        }

    }
}

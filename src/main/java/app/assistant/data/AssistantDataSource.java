/*
 * Declares the assistant data operations the UI layer calls. These cover remote loads of cards,
 * sections, paged lists, counters and poll assets, and writes that cache bootstrap data, buttons
 * and messages. They also cover LiveData views of cached actions, inbox entries, deeplink routes
 * and topics. AssistantRepository implements it by wrapping a lower-level repository and mapping
 * that repository's API models into card and item types.
 */
package app.assistant.data;

import androidx.lifecycle.LiveData;

import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.api.model.CounterResponse;
import com.weldatra.advodroid.api.model.PollButtonAsset;
import com.weldatra.advodroid.api.model.PollButtonAssetResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantActions;
import com.weldatra.advodroid.api.model.assistant.AssistantBootStrapRedux;
import com.weldatra.advodroid.api.model.assistant.AssistantDataPagedResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantDeeplinkRoute;
import com.weldatra.advodroid.api.model.assistant.AssistantListResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantMessageApiModel;

import app.consent.UiConstants;
import assistant.bootstrap.BootStrapEntry;
import d.u.a.assistant.CardType;
import app.assistant.cards.AssistantCard;
import app.assistant.cards.AssistantCardBase;
import app.assistant.cards.AssistantItem;
import app.assistant.cards.PollOption;
import assistant.model.AssistantMessage;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;
import androidx.paging.DataSource;

/**
 * Contract for assistant data: single-value loads return Single, writes with no result return Completable, and
 * cached tables are exposed as LiveData that updates when the store changes.
 */
public interface AssistantDataSource {

    /**
     * Paged source over the cached messages, with each page mapped to AssistantCard items.
     */
    DataSource<Integer, AssistantCard> createDataSourceFactory();
    Single<AssistantActions> getActions(String actionId);
    Single<ApiButtonModel> getButton(String buttonId);
    Single<CounterResponse> getCounter(String cardId);
    Single<List<PollButtonAsset>> getPollButtons();

    /**
     * All five arguments are strings, including page and pageSize; qsDate is passed both to the
     * fetch and to the step that turns the response into messages.
     */
    Single<List<AssistantMessage>> loadItems(String baseUrl, String page, String baseType, String qsDate, String pageSize);
    Single<List<AssistantItem>> loadDataItems(CardType cardType, String loadUrl, Map<String, String> params);
    void release(UiConstants.HomeSection section);
    /**
     * Implementations may write into params: AssistantRepository puts pageSize under the "page"
     * key when the map is non-null, so callers must pass a mutable map.
     */
    Single<AssistantDataPagedResponse> loadPagedData(final String url, final int pageSize, final Map<String, String> params);
    Completable savePollButtons(List<PollButtonAsset> items);
    /**
     * AssistantRepository hands this id to removeMessage on the lower repository.
     */
    Completable sendAction(String actionId);
    Single<AssistantListResponse> loadList();
    Single<List<AssistantMessage>> loadCards(String infoType);
    Single<PollButtonAssetResponse> submitPoll(AssistantActions assistantActions);
    LiveData<List<AssistantActions>> observeActions();
    LiveData<List<BootStrapEntry>> observeInbox();
    LiveData<List<AssistantDeeplinkRoute>> observeDeeplinks();
    LiveData<List<PollOption>> observeTopics();

    /**
     * Caches every part of one bootstrap payload, and completes only after all parts are stored.
     */
    Completable bootstrap(AssistantBootStrapRedux item);
    /**
     * Completes once the commands response has been handled; the button cache write that the
     * response starts is not awaited.
     */
    Completable fetchCommands(String buttonId);
    <BaseDataResponse> Single<BaseDataResponse> fetchResponse(String cardId, Class<BaseDataResponse> cls, Map<String, String> qs, int page);
    Single<AssistantDataPagedResponse> loadServices(String url, int page);
    Single<List<AssistantCardBase>> loadSections(String sectionType);
    Single<List<AssistantItem>> loadSectionItems(AssistantCardBase item, Map<String, String> qsOld);
    Completable saveMessage(AssistantMessageApiModel item);

}

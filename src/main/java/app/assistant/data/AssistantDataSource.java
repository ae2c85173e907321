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

import e.b.b_2;
import e.b.p;

import java.util.List;
import java.util.Map;

/**
 * Contract for assistant data: single-value loads return p, writes with no result return b_2, and
 * cached tables are exposed as LiveData that updates when the store changes.
 */
public interface AssistantDataSource {

    c.x.d_2<Integer, AssistantCard> createDataSourceFactory();
    p<AssistantActions> getActions(String actionId);
    p<ApiButtonModel> getButton(String buttonId);
    p<CounterResponse> getCounter(String cardId);
    p<List<PollButtonAsset>> getPollButtons();

    /**
     * All five arguments are strings, including page and pageSize; qsDate is also passed on when
     * the response is turned into items.
     */
    p<List<AssistantMessage>> loadItems(String baseUrl, String page, String baseType, String qsDate, String pageSize);
    p<List<AssistantItem>> loadDataItems(CardType cardType, String loadUrl, Map<String, String> params);
    /**
     * The section argument does not limit what is released; the whole store is cleared.
     */
    void release(UiConstants.HomeSection section);
    /**
     * Despite its name, pageSize is used as the page number, and it is written into params as the
     * "page" key.
     */
    p<AssistantDataPagedResponse> loadPagedData(final String url, final int pageSize, final Map<String, String> params);
    b_2 savePollButtons(List<PollButtonAsset> items);
    b_2 sendAction(String actionId);
    p<AssistantListResponse> loadList();
    p<List<AssistantMessage>> loadCards(String infoType);
    p<PollButtonAssetResponse> submitPoll(AssistantActions assistantActions);
    LiveData<List<AssistantActions>> observeActions();
    LiveData<List<BootStrapEntry>> observeInbox();
    LiveData<List<AssistantDeeplinkRoute>> observeDeeplinks();
    LiveData<List<PollOption>> observeTopics();

    b_2 bootstrap(AssistantBootStrapRedux item);
    b_2 fetchCommands(String buttonId);
    <BaseDataResponse> p<BaseDataResponse> fetchResponse(String cardId, Class<BaseDataResponse> cls, Map<String, String> qs, int page);
    p<AssistantDataPagedResponse> loadServices(String url, int page);
    p<List<AssistantCardBase>> loadSections(String sectionType);
    p<List<AssistantItem>> loadSectionItems(AssistantCardBase item, Map<String, String> qsOld);
    b_2 saveMessage(AssistantMessageApiModel item);

}

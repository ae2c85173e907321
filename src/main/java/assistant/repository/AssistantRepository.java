/*
 * Single access point for assistant data, drawing on three sources. Network calls are delegated
 * unchanged to AssistantRemoteSource and come back as cold Singles. DAOs on ApplicationDataBase
 * hold actions, bootstrap items, deeplink routes, empty-inbox actions and poll buttons.
 * CacheApplicationDataBase holds buttons and messages. Actions, bootstrap items and deeplink
 * routes are written with the current account key from AppPreferences, read at call time, and
 * fetchActions reads with that same key.
 */
package assistant.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import androidx.paging.DataSource;

import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.api.model.CounterResponse;
import com.weldatra.advodroid.api.model.PollButtonAsset;
import com.weldatra.advodroid.api.model.PollButtonAssetResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantActions;
import com.weldatra.advodroid.api.model.assistant.AssistantAllCommandsResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantBootStrapItem;
import com.weldatra.advodroid.api.model.assistant.AssistantDeeplinkRoute;
import com.weldatra.advodroid.api.model.assistant.AssistantEmptyInboxAction;
import com.weldatra.advodroid.api.model.assistant.AssistantLandingCardDataResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantListResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantMessageApiModel;
import com.weldatra.advodroid.api.model.assistant.AssistantResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantServicesResponse;
import com.weldatra.advodroid.cache.CacheApplicationDataBase;
import com.weldatra.advodroid.dataprovider.ApplicationDataBase;

import assistant.bootstrap.BootStrapEntry;
import app.consent.AppPreferences;
import app.assistant2.ButtonEntry;
import app.assistant2.CachedAssistantMessage;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class AssistantRepository {

    public final AssistantRemoteSource remoteSource;
    public final ApplicationDataBase database;
    public final CacheApplicationDataBase cacheDatabase;

    @Inject
    public AssistantRepository(ApplicationDataBase database, AssistantRemoteSource remoteSource, CacheApplicationDataBase cacheDatabase) {
        this.remoteSource = remoteSource;
        this.database = database;
        this.cacheDatabase = cacheDatabase;
    }

    public Single<AssistantResponse> fetchAssistantResponse(String searchText, String channelId,
                                                       String relatedUserId,
                                                       String relatedConvoId,
                                                       String randomUuidString) {
        return remoteSource.fetchAssistantResponse(searchText,channelId,relatedUserId,relatedConvoId,randomUuidString);
    }

    public Single<ApiButtonModel> fetchButton(String id) {
        return cacheDatabase.getContentCache().getButtonObservable(id);
    }

    /**
     * Each model is wrapped in a ButtonEntry in input order, and clearFirst goes unchanged to
     * updateButtons; an empty list still reaches updateButtons with the flag.
     */
    public void cacheButtons(List<ApiButtonModel> buttons,boolean clearFirst){
        List<ButtonEntry> list = new ArrayList<>();
        for(ApiButtonModel i:buttons)
            list.add(new ButtonEntry(i));
        cacheDatabase.getContentCache().updateButtons(list,clearFirst);
    }

    public LiveData<List<ApiButtonModel>> observeButtons(){
        return cacheDatabase.getContentCache().getButtonsLiveData();
    }

    /**
     * The single message is wrapped in a one-element list because insertAll takes a list.
     */
    public void cacheMessage(@NonNull AssistantMessageApiModel message){
        CachedAssistantMessage messageToInsert = new CachedAssistantMessage(message);
        cacheDatabase.getFlushableCache().insertAll(java.util.Collections.singletonList(messageToInsert));
    }

    /**
     * The message id is handed to the flushable cache's onError method, the same cache the message
     * paging source reads.
     */
    public void removeMessage(String messageId){
        cacheDatabase.getFlushableCache().onError(messageId);
    }

    /**
     * Converts in input order and forwards clearFirst to setItems, as cacheButtons does for
     * buttons.
     */
    public void cacheMessages(List<AssistantMessageApiModel> messages, boolean clearFirst){
        List<CachedAssistantMessage> cached = new ArrayList<>();
        for(AssistantMessageApiModel i:messages)
            cached.add(new CachedAssistantMessage(i));
        cacheDatabase.getFlushableCache().setItems(cached,clearFirst);
    }

    /**
     * Pages come from the flushable cache that cacheMessage, cacheMessages and removeMessage write
     * to, so those writes are what the paged list reflects.
     */
    public DataSource<Integer, AssistantMessageApiModel> messagePagingSource(){
        return cacheDatabase.getFlushableCache().createSource();

    }
    /**
     * Calls flushInBackground on the cache database that backs the buttons and messages above.
     */
    public void clearCache(){
        cacheDatabase.flushInBackground();
    }

    public Single<AssistantAllCommandsResponse> fetchAllCommands(String userId) {
        return remoteSource.fetchAllCommands(userId);
    }

    public void cacheActions(List<AssistantActions> actions) {
        database.getFeedDao().insertAll(actions, AppPreferences.getCurrentAccountKey());
    }

    /**
     * Looks up the action by id together with the account key read now, so an action is found only
     * under the key it was cached with.
     */
    public Single<AssistantActions> fetchActions(@NonNull String id) {
        return database.getFeedDao().getAction(id, AppPreferences.getCurrentAccountKey());
    }

    public void cacheBootStrapItems(List<AssistantBootStrapItem> bootStrapItems) {
        database.getAssetDao().insertAll(bootStrapItems,AppPreferences.getCurrentAccountKey());
    }

    public LiveData<List<AssistantActions>> observeActions(){
        return database.getFeedDao().getAllActions();
    }

    /**
     * Takes no path, unlike fetchBootStrapItems, which reads only the entries stored under the
     * given path.
     */
    public LiveData<List<BootStrapEntry>> observeBootStrapItems(){
        return database.getAssetDao().getAllItems();
    }

    public Single<List<BootStrapEntry>> fetchBootStrapItems(@NonNull String path) {
        return database.getAssetDao().getItems(path);
    }


    public Single<AssistantLandingCardDataResponse> fetchLandingCard(String type, Map<String, String> map) {
        return remoteSource.fetchLandingCard(type,map);
    }

    public Single<AssistantListResponse> fetchAssistantList(String relatedTo, Map<String, String> params) {
        return remoteSource.fetchList(relatedTo,params);
    }

    public Single<AssistantServicesResponse> fetchServices(String scenarioType) {
        return remoteSource.fetchServices(scenarioType);
    }


    public LiveData<List<AssistantDeeplinkRoute>> observeDeeplinkRoutes(){
        return database.getImageDao().getAllRoutes();
    }

    public void cacheDeeplinkRoutes(List<AssistantDeeplinkRoute> routes){
        database.getImageDao().insertAll(routes,AppPreferences.getCurrentAccountKey());
    }

    /**
     * Reads by path alone, with no account argument.
     */
    public Single<List<AssistantEmptyInboxAction>> fetchEmptyInbox(@NonNull String path) {
        return database.getReactionDao().getActions(path);
    }

    public void cacheEmptyInboxActions(List<AssistantEmptyInboxAction> actions) {
        // Uses the current account id, whereas the other cache writes here use the account key.
        database.getReactionDao().insertAll(actions, AppPreferences.getCurrentAccountId());
    }

    public Single<AssistantListResponse> fetchAssistantListAll() {
        return remoteSource.fetchAssistantList();
    }

    public void cachePollButtons(List<PollButtonAsset> list) {
        // Hands the whole list to replaceAll rather than inserting, and passes no account key.
        database.getPollButtonDao().replaceAll(list);
    }

    public Single<List<PollButtonAsset>> fetchPollButtons() {
        return database.getPollButtonDao().getButtons();
    }

    /**
     * Network counterpart of fetchPollButtons; this method does not write the result to the poll
     * button DAO.
     */
    public Single<PollButtonAssetResponse> fetchPollButtonAssets(AssistantActions actions) {
        return remoteSource.fetchPollButtons(actions);
    }

    public Single<AssistantResponse> fetchResponse(String channelId) {
        return remoteSource.fetchResponse(channelId);
    }

    public <T> Single<T> fetchTyped(String url, Class<T> clazz, Map<String,String> params) {
        return remoteSource.fetchTyped(url,clazz,params);
    }

    public Single<CounterResponse> fetchCounter(String id) {
        return remoteSource.fetchCounter(id);
    }
}

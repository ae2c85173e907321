/*
 * Adapts a lower-level assistant repository to AssistantDataSource. Most network Singles are moved
 * onto the io scheduler, mapped through one of five mappers into card and item models, and often
 * observed on the Android main thread. Cache writes are wrapped in Completable.fromAction, so
 * nothing is stored until something subscribes; bootstrap merges five such writes into one
 * Completable. Some reads write as a side effect: fetchResponse and fetchCommands subscribe to a
 * save from inside doOnSuccess, detached from the returned stream, and loadList pads an empty
 * inbox on the first message with stored empty-inbox actions.
 */
package app.assistant.data;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.Transformations;

import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.api.model.CounterResponse;
import com.weldatra.advodroid.api.model.PollButtonAsset;
import com.weldatra.advodroid.api.model.PollButtonAssetResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantActions;
import com.weldatra.advodroid.api.model.assistant.AssistantAllCommandsResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantAssets;
import com.weldatra.advodroid.api.model.assistant.AssistantBootStrapItem;
import com.weldatra.advodroid.api.model.assistant.AssistantBootStrapRedux;
import com.weldatra.advodroid.api.model.assistant.AssistantDataPagedResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantDeeplinkRoute;
import com.weldatra.advodroid.api.model.assistant.AssistantEmptyInboxAction;
import com.weldatra.advodroid.api.model.assistant.AssistantInboxItem;
import com.weldatra.advodroid.api.model.assistant.AssistantItemResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantLandingCardDataResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantListResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantMessageApiModel;
import com.weldatra.advodroid.api.model.assistant.AssistantResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantServicesResponse;

import app.consent.AppPreferences;
import app.consent.LandingAssets;
import app.consent.UiConstants;
import assistant.bootstrap.BootStrapEntry;
import d.u.a.assistant.BootstrapType;
import d.u.a.assistant.CardType;
import app.assistant.mapper.AssistantMessageItemMapper;
import app.assistant.mapper.BootstrapItemMapper;
import app.assistant.mapper.CommandItemMapper;
import app.assistant.mapper.LandingItemMapper;
import app.assistant.mapper.ServicesItemMapper;
import app.assistant.cards.AssistantCard;
import app.assistant.cards.AssistantCardBase;
import app.assistant.cards.AssistantItem;
import app.assistant.cards.PollOption;
import assistant.model.AssistantMessage;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import timber.log.Timber;
import androidx.paging.DataSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Wraps assistant.repository.AssistantRepository, mapping its raw API models into card and item models and wrapping saves in
 * Completable on a background scheduler.
 */
public class AssistantRepository implements AssistantDataSource {

    /**
     * Lower-level store that performs the fetches, cache writes and LiveData queries this class
     * wraps.
     */
    public final assistant.repository.AssistantRepository repository;
    public final BootstrapItemMapper bootstrapItemMapper;
    public final AssistantMessageItemMapper  messageItemMapper;
    public final ServicesItemMapper servicesItemMapper;
    public final LandingItemMapper landingItemMapper;
    public final CommandItemMapper commandItemMapper;

    /**
     * Only the lower repository is injected; the five mappers are created here, so they cannot be
     * swapped through injection.
     */
    @Inject
    public AssistantRepository(assistant.repository.AssistantRepository repository) {

        this.repository = repository;
        this.bootstrapItemMapper = new BootstrapItemMapper();
        this.landingItemMapper = new LandingItemMapper();
        this.servicesItemMapper = new ServicesItemMapper();
        this.messageItemMapper = new AssistantMessageItemMapper();
        this.commandItemMapper = new CommandItemMapper();
    }

    /**
     * Only an empty, non-null item list stops here, and it is just logged; a null list takes the
     * else branch and is passed to buttonsCompletable. The save is subscribed with no callbacks
     * and with isCommand set to true. Its completion and errors therefore never reach the caller
     * of fetchCommands.
     */
    private void onCommandsLoaded(AssistantAllCommandsResponse response) throws Exception {

        if(response.items != null && response.items.isEmpty()) {
            Timber.d("AssistantSearchCommands Empty");
        }
        else {

            this.buttonsCompletable(response.items, true).subscribe();
        }
    }

    /**
     * Both mapping helpers pass the response data and a card type to the landing mapper: this one
     * takes the type from the section, and mapLoadedItems takes it from the caller.
     */
    private List mapSectionItems(AssistantCardBase sectionBase, AssistantLandingCardDataResponse cardDataResponse) throws Exception {

        return this.landingItemMapper.createLandingItems(cardDataResponse.data,  sectionBase.cardType);
    }

    private List mapLoadedItems(CardType cardType, AssistantLandingCardDataResponse cardDataResponse) throws Exception {

        return this.landingItemMapper.createLandingItems(cardDataResponse.data,  cardType);
    }

    /**
     * Pairs the mapped cards with the response meta, unchanged, so paging information survives the
     * mapping.
     */
    private AssistantDataPagedResponse toPagedData(AssistantListResponse response) throws Exception {

        return new AssistantDataPagedResponse(messageItemMapper.map(response.data), response.meta);
    }

    /**
     * Runs inside fetchResponse's doOnSuccess. A list response saves all its messages, and a
     * single-item response is wrapped in a one-element list. clear is true only for page 1 (page 1
     * gives true, page 2 gives false). Any other response type throws ClassCastException, which
     * doOnSuccess turns into an error on the returned Single.
     */
    private void onResponse(int page, Object data2) throws Exception {

        Timber.d("response");

        if(data2 instanceof AssistantListResponse) {

            this.messagesCompletable(((AssistantListResponse)data2).data, (page == 1)).subscribe();
        }
        else if (data2 instanceof AssistantItemResponse) {

            this.messagesCompletable(Arrays.asList(((AssistantItemResponse)data2).data), (page == 1)).subscribe();
        }
        else {
            throw new ClassCastException("cant cast assistant BaseDataResponse");
        }
    }

    /**
     * The bootstrap type is read from response.data.subject.type, so data and its subject must be
     * non-null; meta is passed through unchanged.
     */
    private AssistantDataPagedResponse toServicesPaged(AssistantServicesResponse response) throws Exception {

        return  new AssistantDataPagedResponse(servicesItemMapper.createServicesItems(response.data, BootstrapType.fromType(response.data.subject.type)) , response.meta);
    }

    /**
     * Only the first message is examined. If it has a subject whose inboxItems list is empty,
     * stored empty-inbox actions are appended and withEmptyInbox is set to true; otherwise,
     * including when the subject is null, the flag is set to false. Null or empty data leaves the
     * response untouched. buildEmptyInbox blocks the thread this runs on.
     */
    private void applyEmptyInbox(AssistantListResponse response) throws Exception {

        if(response.data != null && !response.data.isEmpty()) {

            AssistantMessageApiModel model = response.data.get(0);

            if(model.subject != null && model.subject.inboxItems.isEmpty()) {

                model.subject.inboxItems.addAll(this.buildEmptyInbox());
                model.withEmptyInbox = true;
            }
            else
                model.withEmptyInbox = false;
        }
    }

    /**
     * Builds inbox items from the stored empty-inbox actions; blocks until they are loaded.
     */
    public List<AssistantInboxItem> buildEmptyInbox() {

        final List<AssistantInboxItem> dl = new ArrayList<>();
        // blockingGet waits on the calling thread for the current account's actions, even though
        // the fetch is subscribed on io, and rethrows any fetch error here.
        final List<AssistantEmptyInboxAction> dLin = this.repository.fetchEmptyInbox(AppPreferences.getCurrentAccountId()).subscribeOn(Schedulers.io()).blockingGet();

        if(!dLin.isEmpty()) {

            for (final AssistantEmptyInboxAction action : dLin) {
                final AssistantInboxItem item = new AssistantInboxItem();
                item.action = action.getAction();
                item.buttonImageUrl = action.getIcon();
                item.inboxItemText = action.getTitle();
                item.attribution = action.getDescription();
                // The identifier joins program id and title; for example, program "p1" and title
                // "Pay" give "p1Pay", so two actions with the same pair share an identifier.
                item.identifier = action.getProgramId() + action.getTitle();
                dl.add(item);
            }
        }

        return dl;

    }

    /**
     * The private save helpers from here on call the lower repository directly. They declare
     * Exception so they can serve as Completable.fromAction bodies, which run only when the
     * Completable is subscribed.
     */
    private void removeItem(final String messageId) throws Exception {

            this.repository.removeMessage(messageId);
    }

    private void saveActions(List actions) throws Exception {

            this.repository.cacheActions(actions);
    }

    private void saveBootstrapItems(List bootStrapItems) throws Exception {

            this.repository.cacheBootStrapItems(bootStrapItems);
    }

    private void saveButtons(List buttons, final boolean isCommand) throws Exception {

            this.repository.cacheButtons(buttons, isCommand);
    }

    private void saveDeeplinks(List deelListz) throws Exception {

            this.repository.cacheDeeplinkRoutes(deelListz);
    }

    private void saveEmptyInbox(List pAct) throws Exception {

            this.repository.cacheEmptyInboxActions(pAct);
    }

    private void saveMessages(List<AssistantMessageApiModel> messages, final boolean clear) throws Exception {

            this.repository.cacheMessages(messages, clear);
    }

    private void saveModel(final AssistantMessageApiModel psg) throws Exception {

            this.repository.cacheMessage(psg);
    }

    private void savePollAssets(List assets) throws Exception {

            this.repository.cachePollButtons(assets);
    }

    @Override
    public Single<List<PollButtonAsset>> getPollButtons() {

            return this.repository.fetchPollButtons();
    }

    @Override
    public Single<List<AssistantMessage>> loadItems(final String baseUrl, final String page, final String baseType, final String qsDate, final String pageSize) {

            // observeOn(io) moves only the mapping to io; which thread the fetch itself runs on is
            // left to the lower repository.
            return this.repository.fetchAssistantResponse(baseUrl, page, baseType, qsDate, pageSize).observeOn(Schedulers.io()).map(response -> response.items(qsDate));
    }

    @Override
    public void release(UiConstants.HomeSection sec) {

            this.repository.clearCache();
    }

    /**
     * The caller's params map is modified in place. Errors are logged before the schedulers are
     * applied, and toPagedData runs on the main thread because it comes after observeOn.
     */
    @Override
    public Single<AssistantDataPagedResponse> loadPagedData(final String url, final int pageSize, final Map<String, String> params) {

        if(params != null)
            params.put("page", String.valueOf(pageSize));

        return this.repository.fetchAssistantList(url, params).doOnError(Timber::e).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(response -> this.toPagedData(response));
    }

    /**
     * Subscribing removes the cached message with this id on io and signals completion on the main
     * thread.
     */
    @Override
    public Completable sendAction(final String messageId) {

        return Completable.fromAction(() -> this.removeItem(messageId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<AssistantListResponse> loadList() {

            // applyEmptyInbox runs before subscribers receive the response, so the first message
            // may arrive with added inbox items and with its withEmptyInbox flag set.
            return this.repository.fetchAssistantListAll().subscribeOn(Schedulers.io()).doOnSuccess(response -> this.applyEmptyInbox(response));
    }

    @Override
    public Single<List<AssistantMessage>> loadCards(final String infoType) {

            return this.repository.fetchResponse(infoType).observeOn(Schedulers.io()).map(AssistantResponse::items);
    }

    @Override
    public Single<PollButtonAssetResponse> submitPoll(AssistantActions assistantActions) {

            return this.repository.fetchPollButtonAssets(assistantActions);
    }

    @Override
    public LiveData<List<AssistantActions>> observeActions() {

            return this.repository.observeActions();
    }


    /**
     * No scheduler is applied here, so the write runs on the subscribing thread; within bootstrap,
     * the merge is subscribed on io.
     */
    public final Completable actionsCompletable(List<AssistantActions> items) {

        return Completable.fromAction(() -> this.saveActions(items));
    }

    /**
     * Like actionsCompletable, this has no scheduler of its own and writes on whichever thread
     * subscribes.
     */
    @Override
    public Completable savePollButtons(List<PollButtonAsset> items) {

        return Completable.fromAction(() -> this.savePollAssets(items));
    }

    /**
     * This is the one bootstrap part stored through LandingAssets rather than the lower
     * repository.
     */
    public final Completable assetsCompletable(List<AssistantAssets> items) {

        return Completable.fromAction(() -> LandingAssets.cacheAssistantAssets(items));
    }

    @Override
    public DataSource<Integer, AssistantCard> createDataSourceFactory() {

        // mapByPage converts each loaded page of cached messages into cards through
        // messageItemMapper, keeping the underlying source's Integer keys.
        return this.repository.messagePagingSource().mapByPage(messages -> this.messageItemMapper.map(messages));
    }

    public final Completable bootstrapCompletable(List<AssistantBootStrapItem> bootStrapItems) {

        return Completable.fromAction(() -> this.saveBootstrapItems(bootStrapItems));
    }

    /**
     * Errors are logged and still reach the subscriber; a successful response goes to
     * onCommandsLoaded on the main thread.
     */
    @Override
    public  Completable fetchCommands(String buttonId) {

            // Ends with toCompletable(), completing once the commands response has been handled; the button
            // save itself runs detached from this Completable.
            return this.repository.fetchAllCommands(buttonId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnError(Timber::e).doOnSuccess(response -> this.onCommandsLoaded(response)).toCompletable();
    }

    public final Completable buttonsCompletable(List<ApiButtonModel> items, boolean isCommand) {

        // subscribeOn(io) keeps the detached write that onCommandsLoaded starts off the main
        // thread.
        return Completable.fromAction(() -> this.saveButtons(items, isCommand)).subscribeOn(Schedulers.io());
    }

    @Override
    public Single<List<AssistantItem>> loadSectionItems(AssistantCardBase item, Map<String, String> qs) {

            // Uses the section's cardKey as the landing-card key. Before mapping, the total item
            // count is written into item.count on the main thread, but only when both meta and its
            // page are present.
            return this.repository.fetchLandingCard(item.cardKey, qs).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSuccess(response -> {

                if(response.meta != null && response.meta.getPage() != null)
                    item.count.set(response.meta.getPage().getTotalItemCount());

            }).map(response -> this.mapSectionItems(item, response));
    }

    public final Completable deeplinksCompletable(List<AssistantDeeplinkRoute> deeplinks) {

        return Completable.fromAction(() -> this.saveDeeplinks(deeplinks));
    }

    @Override
    public Completable saveMessage(AssistantMessageApiModel item) {

        // Subscribed on io, so a caller on the main thread does not block on the cache write.
        return Completable.fromAction(() -> this.saveModel(item)).subscribeOn(Schedulers.io());
    }

    public final Completable inboxCompletable(List<AssistantEmptyInboxAction> inboxActions) {

        return Completable.fromAction(() -> this.saveEmptyInbox(inboxActions));
    }

    @Override
    public Single<CounterResponse> getCounter(final String id) {

            return this.repository.fetchCounter(id);
    }

    @Override
    public LiveData<List<AssistantDeeplinkRoute>> observeDeeplinks() {

            return this.repository.observeDeeplinkRoutes();
    }

    public  Completable messagesCompletable(List<AssistantMessageApiModel> messages, final boolean clear) {

        // clear is passed through unchanged to cacheMessages; onResponse derives it from whether
        // the page is 1.
        return Completable.fromAction(() -> this.saveMessages(messages, clear)).subscribeOn(Schedulers.io());
    }

    @Override
    public <BaseDataResponse> Single<BaseDataResponse> fetchResponse(final String cardId, final Class<BaseDataResponse> cls, final Map<String, String> qs, final int page) {

            // The typed response is saved as messages before it is emitted. The save is subscribed
            // separately, so emission does not wait for the write and write errors are not
            // reported here. An unsupported response class fails the Single through onResponse.
            return this.repository.fetchTyped(cardId, cls, qs).subscribeOn(Schedulers.io()).doOnSuccess(respz -> this.onResponse(page, respz));
    }

    @Override
    public Single<AssistantDataPagedResponse> loadServices(final String url, final int page) {

            // Errors are logged first, and toServicesPaged then runs on the main thread.
            return this.repository.fetchServices(url).doOnError(Timber::e).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(s -> this.toServicesPaged(s));
    }

    @Override
    public LiveData<List<BootStrapEntry>> observeInbox() {

            return this.repository.observeBootStrapItems();
    }

    @Override
    public LiveData<List<PollOption>> observeTopics() {

            // Transformations.map reruns createCommandItems on each emission of the cached
            // buttons, so the topics follow changes to the button cache.
            return Transformations.map(this.repository.observeButtons(), topics -> commandItemMapper.createCommandItems(topics));
    }

    @Override
    public Single<List<AssistantCardBase>> loadSections(final String sectionType) {

            // No schedulers are applied; the fetch and the mapping run wherever the lower
            // repository emits.
            return this.repository.fetchBootStrapItems(sectionType).map(response -> bootstrapItemMapper.createBootstrapItems(response));
    }

    @Override
    public Single<List<AssistantItem>> loadDataItems(CardType cardType, final String url, final Map<String, String> params) {

            // Same fetch as loadSectionItems, but the key comes straight from the caller and no
            // count is updated.
            return this.repository.fetchLandingCard(url, params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(response -> this.mapLoadedItems(cardType, response));
    }

    @Override
    public Single<AssistantActions> getActions(final String actionId) {

            return this.repository.fetchActions(actionId);
    }

    @Override
    public Single<ApiButtonModel> getButton(final String buttonId) {

            return this.repository.fetchButton(buttonId);
    }

    @Override
    public Completable bootstrap(final AssistantBootStrapRedux o) {

        // mergeArray subscribes to all five writes and completes only when every one has
        // completed. The first error ends the merge and is logged. Each list field of the payload
        // is handed to its write as it stands.
        return Completable.mergeArray(this.actionsCompletable(o.actions), this.deeplinksCompletable(o.deeplinkRoutes),
                this.bootstrapCompletable(o.assistantBootstrap), this.assetsCompletable(o.assets),
                this.inboxCompletable(o.emptyInboxActions)).subscribeOn(Schedulers.io()).doOnError(Timber::e);
    }
}

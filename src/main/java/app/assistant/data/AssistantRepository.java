package app.assistant.data;

import androidx.lifecycle.LiveData;

import dispatch.d0;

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
import app.assistant.data.repository.AssistantStore;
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

import e.b.b_2;
import e.b.p;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Wraps AssistantStore, mapping its raw API models into card and item models and wrapping saves in
 * b_2 on a background scheduler.
 */
public class AssistantRepository implements AssistantDataSource {

    public final AssistantStore repository;
    public final BootstrapItemMapper bootstrapItemMapper;
    public final AssistantMessageItemMapper  messageItemMapper;
    public final ServicesItemMapper servicesItemMapper;
    public final LandingItemMapper landingItemMapper;
    public final CommandItemMapper commandItemMapper;

    @Inject
    public AssistantRepository(AssistantStore repository) {

        this.repository = repository;
        this.bootstrapItemMapper = new BootstrapItemMapper();
        this.landingItemMapper = new LandingItemMapper();
        this.servicesItemMapper = new ServicesItemMapper();
        this.messageItemMapper = new AssistantMessageItemMapper();
        this.commandItemMapper = new CommandItemMapper();
    }

    private void onCommandsLoaded(AssistantAllCommandsResponse response) throws Exception {

        // Only a non-null empty list is logged and skipped; a null items list still reaches
        // buttonsCompletable.
        if(response.items != null && response.items.isEmpty()) {
            n.a.a.a("AssistantSearchCommands Empty");
        }
        else {

            // Subscribed here as fire-and-forget, so a save failure does not reach the caller of
            // fetchCommands.
            this.buttonsCompletable(response.items, true).s();
        }
    }

    private List mapSectionItems(AssistantCardBase sectionBase, AssistantLandingCardDataResponse cardDataResponse) throws Exception {

        return this.landingItemMapper.map(cardDataResponse.data,  sectionBase.cardType);
    }

    private List mapLoadedItems(CardType cardType, AssistantLandingCardDataResponse cardDataResponse) throws Exception {

        return this.landingItemMapper.map(cardDataResponse.data,  cardType);
    }

    private AssistantDataPagedResponse toPagedData(AssistantListResponse response) throws Exception {

        return new AssistantDataPagedResponse(messageItemMapper.map(response.data), response.meta);
    }

    private void onResponse(int page, Object data2) throws Exception {

        n.a.a.a("response");

        if(data2 instanceof AssistantListResponse) {

            // Page 1 clears the stored messages before saving, so a first-page refresh replaces
            // the cache while later pages append.
            this.messagesCompletable(((AssistantListResponse)data2).data, (page == 1)).s();
        }
        else if (data2 instanceof AssistantItemResponse) {

            // A single-item response is wrapped in a one-element list so it takes the same save
            // path as a list response.
            this.messagesCompletable(Arrays.asList(((AssistantItemResponse)data2).data), (page == 1)).s();
        }
        else {
            // Any other response type fails the stream instead of being ignored.
            throw new ClassCastException("cant cast assistant BaseDataResponse");
        }
    }

    private AssistantDataPagedResponse toServicesPaged(AssistantServicesResponse response) throws Exception {

        // The subject type of response.data picks the mapping type, so a null data or subject
        // throws inside the stream.
        return  new AssistantDataPagedResponse(servicesItemMapper.map(response.data, BootstrapType.fromType(response.data.subject.type)) , response.meta);
    }

    private void applyEmptyInbox(AssistantListResponse response) throws Exception {

        // Only the first message is examined; when its subject has no inbox items, the empty-inbox
        // actions are put in their place and the message is flagged.
        if(response.data != null && !response.data.isEmpty()) {

            AssistantMessageApiModel model = response.data.get(0);

            // A null subject falls into the else branch and is marked as not using the empty
            // inbox.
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
        // Blocks the calling thread until the store query emits; it runs inside loadList's stream,
        // so it runs on that background thread.
        final List<AssistantEmptyInboxAction> dLin = this.repository.getEmptyInboxActions(AppPreferences.getProgramId()).x(e.b.b0.a.b()).d();

        if(!dLin.isEmpty()) {

            for (final AssistantEmptyInboxAction action : dLin) {
                final AssistantInboxItem item = new AssistantInboxItem();
                item.action = action.getAction();
                item.buttonImageUrl = action.getIcon();
                item.inboxItemText = action.getTitle();
                item.attribution = action.getDescription();
                // The identifier joins program id and title, for example program "7" and title
                // "Help" give "7Help", so two actions with the same title in one program produce
                // the same identifier.
                item.identifier = action.getProgramId() + action.getTitle();
                dl.add(item);
            }
        }

        return dl;

    }

    private void removeItem(final String messageId) throws Exception {

            this.repository.removeItem(messageId);
    }

    private void saveActions(List actions) throws Exception {

            this.repository.saveActions(actions);
    }

    private void saveBootstrapItems(List bootStrapItems) throws Exception {

            this.repository.saveBootstrapItems(bootStrapItems);
    }

    private void saveButtons(List buttons, final boolean isCommand) throws Exception {

            this.repository.saveButtons(buttons, isCommand);
    }

    private void saveDeeplinks(List deelListz) throws Exception {

            this.repository.saveDeeplinks(deelListz);
    }

    private void saveEmptyInbox(List pAct) throws Exception {

            this.repository.saveEmptyInboxActions(pAct);
    }

    private void saveMessages(List<AssistantMessageApiModel> messages, final boolean clear) throws Exception {

            this.repository.saveMessages(messages, clear);
    }

    private void saveModel(final AssistantMessageApiModel psg) throws Exception {

            this.repository.saveMessage(psg);
    }

    private void savePollAssets(List assets) throws Exception {

            this.repository.savePollButtons(assets);
    }

    @Override
    public p<List<PollButtonAsset>> getPollButtons() {

            return this.repository.getPollButtons();
    }

    @Override
    public p<List<AssistantMessage>> loadItems(final String baseUrl, final String page, final String baseType, final String qsDate, final String pageSize) {

            return this.repository.getItems(baseUrl, page, baseType, qsDate, pageSize).q(e.b.b0.a.b()).p(response -> response.items(qsDate));
    }

    @Override
    public void release(UiConstants.HomeSection sec) {

            this.repository.clear();
    }

    @Override
    public p<AssistantDataPagedResponse> loadPagedData(final String url, final int pageSize, final Map<String, String> params) {

        // With null params the page number is dropped and the request goes out without one.
        if(params != null)
            params.put("page", String.valueOf(pageSize));

        // Errors are logged before the work runs in the background, and mapping happens after the
        // switch to the main thread.
        return this.repository.getPagedMessages(url, params).h(n.a.a::d).x(e.b.b0.a.b()).q(e.b.u.b.a.a()).p(response -> this.toPagedData(response));
    }

    @Override
    public b_2 sendAction(final String messageId) {

        // sendAction removes the stored message with this id; it makes no server call from here.
        return b_2.n(() -> this.removeItem(messageId)).w(e.b.b0.a.b()).r(e.b.u.b.a.a());
    }

    @Override
    public p<AssistantListResponse> loadList() {

            // No observeOn here, so the empty-inbox rewrite and its blocking lookup stay on the
            // background thread.
            return this.repository.getMessages().x(e.b.b0.a.b()).i(response -> this.applyEmptyInbox(response));
    }

    @Override
    public p<List<AssistantMessage>> loadCards(final String infoType) {

            return this.repository.getCards(infoType).q(e.b.b0.a.b()).p(AssistantResponse::items);
    }

    @Override
    public p<PollButtonAssetResponse> submitPoll(AssistantActions assistantActions) {

            return this.repository.submitPoll(assistantActions);
    }

    @Override
    public LiveData<List<AssistantActions>> observeActions() {

            return this.repository.observeActions();
    }


    public final b_2 actionsCompletable(List<AssistantActions> items) {

        return b_2.n(() -> this.saveActions(items));
    }

    @Override
    public b_2 savePollButtons(List<PollButtonAsset> items) {

        return b_2.n(() -> this.savePollAssets(items));
    }

    public final b_2 assetsCompletable(List<AssistantAssets> items) {

        return b_2.n(() -> LandingAssets.saveAssets(items));
    }

    @Override
    public c.x.d_2<Integer, AssistantCard> createDataSourceFactory() {

        return this.repository.getMessagesFactory().g(messages -> this.messageItemMapper.map(messages));
    }

    public final b_2 bootstrapCompletable(List<AssistantBootStrapItem> bootStrapItems) {

        return b_2.n(() -> this.saveBootstrapItems(bootStrapItems));
    }

    @Override
    public  b_2 fetchCommands(String buttonId) {

            // Ends with y(), completing once the commands response has been handled; the button
            // save itself runs detached from this b_2.
            return this.repository.getCommands(buttonId).x(e.b.b0.a.b()).q(e.b.u.b.a.a()).h(n.a.a::d).i(response -> this.onCommandsLoaded(response)).y();
    }

    public final b_2 buttonsCompletable(List<ApiButtonModel> items, boolean isCommand) {

        // Unlike the other completables, this one and the message saves subscribe on a background
        // scheduler.
        return b_2.n(() -> this.saveButtons(items, isCommand)).w(e.b.b0.a.b());
    }

    @Override
    public p<List<AssistantItem>> loadSectionItems(AssistantCardBase item, Map<String, String> qs) {

            // itemCount is updated as a side effect before mapping, and only when the response
            // carries page metadata.
            return this.repository.getLandingCardData(item.dataUrl, qs).x(e.b.b0.a.b()).q(e.b.u.b.a.a()).i(response -> {

                if(response.meta != null && response.meta.getPage() != null)
                    item.itemCount.set(response.meta.getPage().getTotalItemCount());

            }).p(response -> this.mapSectionItems(item, response));
    }

    public final b_2 deeplinksCompletable(List<AssistantDeeplinkRoute> deeplinks) {

        return b_2.n(() -> this.saveDeeplinks(deeplinks));
    }

    @Override
    public b_2 saveMessage(AssistantMessageApiModel item) {

        return b_2.n(() -> this.saveModel(item)).w(e.b.b0.a.b());
    }

    public final b_2 inboxCompletable(List<AssistantEmptyInboxAction> inboxActions) {

        return b_2.n(() -> this.saveEmptyInbox(inboxActions));
    }

    @Override
    public p<CounterResponse> getCounter(final String id) {

            return this.repository.getCounter(id);
    }

    @Override
    public LiveData<List<AssistantDeeplinkRoute>> observeDeeplinks() {

            return this.repository.observeDeeplinks();
    }

    public  b_2 messagesCompletable(List<AssistantMessageApiModel> messages, final boolean clear) {

        return b_2.n(() -> this.saveMessages(messages, clear)).w(e.b.b0.a.b());
    }

    @Override
    public <BaseDataResponse> p<BaseDataResponse> fetchResponse(final String cardId, final Class<BaseDataResponse> cls, final Map<String, String> qs, final int page) {

            return this.repository.getResponse(cardId, cls, qs).x(e.b.b0.a.b()).i(respz -> this.onResponse(page, respz));
    }

    @Override
    public p<AssistantDataPagedResponse> loadServices(final String url, final int page) {

            return this.repository.getServices(url).h(n.a.a::d).x(e.b.b0.a.b()).q(e.b.u.b.a.a()).p(s -> this.toServicesPaged(s));
    }

    @Override
    public LiveData<List<BootStrapEntry>> observeInbox() {

            return this.repository.observeInbox();
    }

    @Override
    public LiveData<List<PollOption>> observeTopics() {

            // Transforms the LiveData, so topics are remapped each time the stored list changes.
            return d0.a(this.repository.observeTopics(), topics -> commandItemMapper.map(topics));
    }

    @Override
    public p<List<AssistantCardBase>> loadSections(final String sectionType) {

            return this.repository.getSections(sectionType).p(response -> bootstrapItemMapper.map(response));
    }

    @Override
    public p<List<AssistantItem>> loadDataItems(CardType cardType, final String url, final Map<String, String> params) {

            return this.repository.getLandingCardData(url, params).x(e.b.b0.a.b()).q(e.b.u.b.a.a()).p(response -> this.mapLoadedItems(cardType, response));
    }

    @Override
    public p<AssistantActions> getActions(final String actionId) {

            return this.repository.getActions(actionId);
    }

    @Override
    public p<ApiButtonModel> getButton(final String buttonId) {

            return this.repository.getButton(buttonId);
    }

    @Override
    public b_2 bootstrap(final AssistantBootStrapRedux o) {

        // All five saves are merged, so they may run concurrently and finish in any order; a
        // failure is logged and still reaches the subscriber.
        return b_2.q(this.actionsCompletable(o.actions), this.deeplinksCompletable(o.deeplinkRoutes),
                this.bootstrapCompletable(o.assistantBootstrap), this.assetsCompletable(o.assets),
                this.inboxCompletable(o.emptyInboxActions)).w(e.b.b0.a.b()).l(n.a.a::d);
    }
}

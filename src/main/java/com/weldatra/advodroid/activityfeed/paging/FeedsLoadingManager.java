/*
 * Drives a paged card feed in one of three modes, each chosen by a constructor: a list section
 * (CONTENT_LIST), a deep link (DEEP_LINK), or a filter/source feed (COMMON). Each constructor
 * injects the repository, registers with the activity's lifecycle, picks a data source factory and
 * an initial Completable, then calls buildConfig and setup. setup builds the LiveData paged list
 * and subscribes to the initial request. When the paging library reports the last loaded item, a
 * boundary callback calls handleLoadedItem, which asks for the next page keyed by that item's
 * question id. All subscriptions go into disposables, so the activity's ON_DESTROY cancels them.
 */
package com.weldatra.advodroid.activityfeed.paging;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import androidx.fragment.app.FragmentActivity;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.FeedFilter;

import app.consent.UiConstants;
import app.consent.UiConstants.ListSection;
import app.consent.UiConstants.LinkType;
import app.feed.FeedRepository;
import app.feed2.FeedModelConverter;
import app.activityfeed.adapter.FeedItemListener;
import app.feed.cards.question.BaseCardModel;

import org.apache.commons.lang3.StringUtils;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.NoSuchElementException;

import javax.inject.Inject;

import timber.log.Timber;

public class FeedsLoadingManager extends BaseFeedsLoadingManager {

    @Inject public FeedRepository feedRepository;
    public DataSource.Factory<Integer, BaseCardModel> dataSourceFactory;

    public  String lastItemId;

    public Completable pageSource;

    public String contextId;

    public String sourceId;

    public FragmentActivity lifecycleOwner;


    public FeedFilter filter;

    public LinkType mode;

    public FeedsLoadingManager(FeedItemListener callback, FragmentActivity lifecycleOwner, ListSection feedType, String title, String entityId, String feedTypeName, String searchQuery, int page, String submissionId) {
        super(callback);
        // Injection has to come first, because feedRepository is read a few lines down.
        WeldaTraApplication.getAppEntryPoint().inject(this);
        lifecycleOwner.getLifecycle().addObserver(this);
        this.feedType = feedType;
        this.title = title;
        this.lifecycleOwner = lifecycleOwner;
        this.entityId = entityId;
        this.feedTypeName = feedTypeName;
        this.searchQuery = searchQuery;
        this.page = page;
        this.submissionId = submissionId;
        dataSourceFactory =
                feedRepository.getFeedPagerForType(feedTypeName, feedType.name(),new FeedModelConverter(this.lifecycleOwner, null, this.title, this.entityId));

        // feedType is already assigned, because createFeedRequest switches on it. For
        // SEARCH_VIEW_ALL, the page passed to the constructor is turned into the request's page
        // argument here, once.
        pageSource = createFeedRequest(null);
        // mode and pagedListConfig must both be set before setup, because buildPagedListBuilder
        // reads both of them.
        this.mode = LinkType.CONTENT_LIST;
        buildConfig();
        setup();
    }

    public FeedsLoadingManager(FeedItemListener callback, FragmentActivity lifecycleOwner, String contextId, String title,String deepLinkPath) {
        super(callback);
        WeldaTraApplication.getAppEntryPoint().inject(this);
        lifecycleOwner.getLifecycle().addObserver(this);
        this.lifecycleOwner = lifecycleOwner;
        this.contextId = contextId;
        this.title = title;
        this.deepLinkPath = deepLinkPath;
        dataSourceFactory =
                feedRepository.getFeedPagerForType(null, LinkType.DEEP_LINK.name(),new FeedModelConverter(this.lifecycleOwner, null, this.title, contextId));
        // In deep-link mode feedType stays null, so any later next-page request goes through
        // updateFeed in createRequest.
        pageSource =
                feedRepository.getLocalFeeds(this.deepLinkPath, LinkType.DEEP_LINK.name());
        this.mode = LinkType.DEEP_LINK;
        buildConfig();
        setup();
    }

    public FeedsLoadingManager(FeedItemListener callback, FragmentActivity lifecycleOwner, FeedFilter filter, String sourceId, String title, String contextId) {
        super(callback);
        WeldaTraApplication.getAppEntryPoint().inject(this);
        lifecycleOwner.getLifecycle().addObserver(this);
        this.lifecycleOwner = lifecycleOwner;
        this.sourceId = sourceId;
        this.title = title;
        this.contextId = contextId;
        this.filter = filter;
        dataSourceFactory =
                feedRepository.getFeedPager(filter != null ? filter.getType() : null,
                        sourceId, new FeedModelConverter(this.lifecycleOwner, sourceId, this.title, this.contextId));

        // filter may be null. Its type is then passed as null, and buildPagedListBuilder accepts
        // this only if sourceId is non-null.
        pageSource =
                feedRepository.loadFeedsFor(filter != null ? filter.getType() : null,
                        sourceId);
        this.mode = LinkType.COMMON;
        buildConfig();
        setup();
    }

    /**
     * empty is true only while a next-page request is in flight. onNextLoaded and onNextError both
     * set it back to false.
     */
    public void loadNextPage(String paginationId) {
        setEmpty(true);
        disposables.add(createRequest(paginationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onNextLoaded,
                        this::onNextError)
        );
    }

    @Override
    public void loadInitial() {
        // Sets page back to 1. The subscription result only changes the loading and endReached
        // flags, because the cards themselves arrive through the paged list's data source.
        page = 1;
        disposables.add(pageSource
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onUpdateLoaded,
                        this::onUpdateError)
        );
    }
    @Override
    public void submitAction(String action, UiConstants.ContentAction iActionType) {
        // The action type sent is feedTypeName if present, otherwise feedType's name, otherwise
        // null. The result is ignored, and errors are only logged.
        disposables.add(feedRepository.performAction(action,feedTypeName != null ? feedTypeName : feedType != null ? feedType.name(): null, iActionType).subscribe(() -> {}, Timber::d));
    }

    /**
     * A null feedType makes this switch throw a NullPointerException, so callers must set it
     * first; createRequest checks for this. SEARCH_VIEW_ALL ignores nextPage and sends the current
     * page number. Sections not listed return a Completable that completes at once with no
     * request.
     */
    public final Completable createFeedRequest(String nextPage){
        switch (feedType) {
            case BOOKMARK:
               return  feedRepository.getFeedsByFilters(feedType,entityId,nextPage, feedTypeName);
            case SEARCH_VIEW_ALL:
                return feedRepository.getFeedsByFilters(feedType,searchQuery,String.valueOf(page));
            case SUBMISSION_SUMMARY:
                return feedRepository.getFeedsByFilters(feedType,submissionId,nextPage);
            case RECENT:
                return feedRepository.getFeedsByFilters(feedType,entityId,nextPage);
            default:
                return Completable.complete();
        }
    }

    public final Completable createRequest(String nextPage) {
        // A null feedType covers the deep-link and COMMON constructors. Those use updateFeed with
        // the filter's type and sourceId, keyed by nextPage.
        return feedType == null ? feedRepository.updateFeed(filter != null ? filter.getType() : null, sourceId, nextPage) : createFeedRequest(nextPage);
    }

    public final void setup() {
        buildPagedList();
        loadInitial();
    }

    @Override
    public void refresh() {
        FeedRepository feedRepository = this.feedRepository;
        // Deep links always clear DEEP_LINK; bookmarks use feedTypeName; other sections use
        // feedType's name. In COMMON mode feedType is null, so the mode's name is used.
        String type = !mode.equals(LinkType.DEEP_LINK) && feedType != null ?
                feedType.equals(ListSection.BOOKMARK) ?
                        feedTypeName : feedType.name() : mode.name();
        // This subscription is not added to disposables, so onDestroy does not cancel it.
        feedRepository.clearCachedFeedsAsync(type)
                            .subscribe(() -> {}, Timber::d);
    }

    public final void buildConfig() {
        // Pages of 20 with a prefetch distance of 10 mean the paging library asks for more once
        // the user is within 10 cards of the loaded end.
        pagedListConfig = new PagedList.Config.Builder()
                .setEnablePlaceholders(true)
                .setPageSize(20)
                .setInitialLoadSizeHint(20)
                .setPrefetchDistance(10)
                .build();
    }

    public void buildPagedList(){
        PagedList.BoundaryCallback<BaseCardModel> pagedListCallback  = new PagedList.BoundaryCallback<BaseCardModel>() {
            @Override
            public void onZeroItemsLoaded() {
                super.onZeroItemsLoaded();
            }

            @Override
            public void onItemAtEndLoaded(BaseCardModel itemAtEnd) {
                super.onItemAtEndLoaded(itemAtEnd);
                handleLoadedItem(itemAtEnd);
            }

            @Override
            public void onItemAtFrontLoaded(BaseCardModel itemAtFront) {
                super.onItemAtFrontLoaded(itemAtFront);
            }
        };
        setEmpty(false);
        LivePagedListBuilder pagedListBuider = buildPagedListBuilder();
        // A null builder leaves pagedList as it was, which is null for a newly built manager.
        if(pagedListBuider != null) {
            LiveData<PagedList<BaseCardModel>> feeds = pagedListBuider
                    .setBoundaryCallback(pagedListCallback)
                    .setInitialLoadKey(0)
                    .build();

            pagedList = feeds;
        }
    }

    public final LivePagedListBuilder buildPagedListBuilder(){
        // COMMON mode needs a filter or a sourceId, and without either this throws. Every branch
        // that returns builds the same builder, so null comes back only for a mode outside the
        // three checked.
        if(mode.equals(LinkType.COMMON) && filter == null && sourceId == null) {
            throw new IllegalArgumentException("Should be init atliast one of parameters");
        }
        if ((mode.equals(LinkType.COMMON) && filter != null) || sourceId != null) {
            return new LivePagedListBuilder(
                    dataSourceFactory,
                    pagedListConfig
            );
        } else if(mode.equals(LinkType.CONTENT_LIST)) {
            return new LivePagedListBuilder(
                    dataSourceFactory,
                    pagedListConfig
            );
        } else if(mode.equals(LinkType.DEEP_LINK)) {
            return new LivePagedListBuilder(dataSourceFactory, pagedListConfig);
        }
        return null;
    }

    public final void handleLoadedItem(BaseCardModel item){
        if(mode.equals(LinkType.COMMON)) {
            // Feeds whose filter does not use the older_than_id pagination never load past the
            // first page.
            if(filter == null || filter.isPaginationSupported()) {
                // The same end item can be reported more than once. Comparing it with lastItemId
                // keeps duplicate requests for one page from going out.
                if (StringUtils.equals(lastItemId, item.getQuestionId())) return;
                lastItemId = item.getQuestionId();
                loadNextPage(item.getQuestionId());
            }
        } else if(mode.equals(LinkType.CONTENT_LIST)){
            if (StringUtils.equals(lastItemId, item.getQuestionId())) return;
            // Example: lastItemId is "a" and the end item is "b". page goes from 2 to 3 and the
            // request is keyed by "b". If the request fails, onNextError takes page back to 2 and
            // clears lastItemId.
            page++;
            loadNextPage(item.getQuestionId());
            lastItemId = item.getQuestionId();
        }
    }

    private void onUpdateLoaded() throws Exception {
        Timber.d("feeds updated");
        setLoading(false);
        // The initial request finishing is treated as reaching the end.
        setEndReached(true);
    }

    private void onUpdateError(Throwable t) throws Exception {
        // A NoSuchElementException means there are no results. The listener gets a null item
        // rather than an error message.
        if (t instanceof NoSuchElementException) {
            setEndReached(true);
            callback.onItemSelected(null);
        } else {
            callback.onIdSelected(t.getMessage());
            Timber.d("feeds update error");
        }
        setLoading(false);
    }

    private void onNextLoaded() throws Exception {
        Timber.d("next feeds loaded");
        setEmpty(false);
    }

    private void onNextError(Throwable t) throws Exception {
        Timber.d("next feeds loading error");
        // Clearing lastItemId lets the same end item trigger the request again on the next
        // boundary callback.
        lastItemId = null;
        if (mode.equals(LinkType.CONTENT_LIST)) {
            page--;
        }
        setEmpty(false);
    }
}

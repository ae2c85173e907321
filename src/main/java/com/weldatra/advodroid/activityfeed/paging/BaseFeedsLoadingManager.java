/*
 * Holds the shared state of a paged card feed and leaves the feed-specific work to subclasses. It
 * keeps the LiveData of paged cards, the parameters that pick which feed to load, and two
 * ObservableBoolean flags that bindings can watch. Subclasses must implement refresh, loadInitial
 * and submitAction. The class is a LifecycleObserver, so when the owner reaches ON_DESTROY it
 * disposes every subscription collected in disposables.
 */
package com.weldatra.advodroid.activityfeed.paging;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.paging.PagedList;

import app.consent.UiConstants;
import app.activityfeed.adapter.FeedItemListener;
import app.feed.cards.question.BaseCardModel;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseFeedsLoadingManager implements LifecycleObserver {

    public FeedItemListener callback;

    public LiveData<PagedList<BaseCardModel>> pagedList;

    public  String title;

    public UiConstants.ListSection feedType;

    public String entityId;

    public String feedTypeName;

    public String searchQuery;

    public int page;

    public String submissionId;

    public String deepLinkPath;

    public PagedList.Config pagedListConfig;
    /**
     * An ObservableBoolean, so bound views update when setLoading changes it; endReached below is
     * a plain boolean with no change notification.
     */
    public ObservableBoolean loading = new ObservableBoolean();
    public boolean endReached;
    public ObservableBoolean empty = new ObservableBoolean();

    public LiveData<PagedList<BaseCardModel>> getPagedList() {
        return pagedList;
    }

    public ObservableBoolean getLoading() {
        return loading;
    }

    public boolean isEndReached() {
        return endReached;
    }

    public ObservableBoolean getEmpty() {
        return empty;
    }

    public void setEndReached(boolean endReached) {
        this.endReached = endReached;
    }

    public void setEmpty(boolean isEmpty) {
        empty.set(isEmpty);
    }

    public void setLoading(boolean isLoading) {
        loading.set(isLoading);
    }

    /**
     * Helper for saving references to composite disposables
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Stores the listener that subclasses notify of load results. The constructor does not
     * register with any lifecycle, so a subclass must call addObserver itself for onDestroy to
     * run.
     */
    public BaseFeedsLoadingManager(FeedItemListener callback) {
        this.callback = callback;
    }

    abstract public void refresh();
    abstract public void loadInitial();
    abstract public void submitAction(String id, UiConstants.ContentAction action);

    /**
     * Disposing the composite cancels any in-flight subscriptions. Under RxJava's
     * CompositeDisposable rules, anything added after this point is disposed as soon as it is
     * added.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(){
        disposables.dispose();
    }
}

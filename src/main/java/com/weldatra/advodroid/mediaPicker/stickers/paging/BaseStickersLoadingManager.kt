/*
 * A base for sticker loaders that expose a paged LiveData of StickerModel with observable loading
 * and empty flags. Subclasses set the config and the list and put their Rx subscriptions in
 * disposables, which are disposed at ON_DESTROY.
 */
package com.weldatra.advodroid.mediaPicker.stickers.paging

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.paging.PagedList
import app.media.picker.stickers.data.listeners.ItemsLoadListener
import com.weldatra.advodroid.mediaPicker.stickers.models.StickerModel
import io.reactivex.disposables.CompositeDisposable

abstract class BaseStickersLoadingManager(
    /**
     * Notify about items is loaded
     */
    protected var itemsLoadListener: ItemsLoadListener<*>
) : LifecycleObserver {

    protected val emptyState = ObservableBoolean()
    private val loadingState = ObservableBoolean()

    protected lateinit var pagedListConfiguration: PagedList.Config
    var pagedList: LiveData<PagedList<StickerModel>>? = null
        protected set

    /**
     * Holds every subscription a subclass starts, so one dispose call cancels them all.
     */
    protected val disposables = CompositeDisposable()

    protected fun setLoading(loading: Boolean) {
        loadingState.set(loading)
    }

    /**
     * This runs only if the object observes a lifecycle. After it runs, any subscription added to
     * disposables is disposed at once.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        disposables.dispose()
    }
}

/*
 * Builds a paged sticker list from the repository's data source factory and fetches pages from the
 * repository with RxJava. initPagedList and loadStickers need stickersProvider, and only the
 * secondary constructor sets it, together with the config, before calling them. The first fetch is
 * for page 1. Each time the list reaches its last item, the next page is fetched.
 */
package com.weldatra.advodroid.mediaPicker.stickers.paging

import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.mobile.app.repository.stickers.StickerRepository as StickersProvider
import app.media.picker.stickers.data.listeners.ItemsLoadListener
import com.weldatra.advodroid.mediaPicker.stickers.models.StickerModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class StickersLoadingManager(
    itemsLoadListener: ItemsLoadListener<PagedList<StickerModel>>
) : BaseStickersLoadingManager(itemsLoadListener) {

    private lateinit var stickersProvider: StickersProvider
    /**
     * Pages and the initial load hint are 100 items each. Prefetching starts 80 items before the
     * end of the loaded data.
     */
    private val pageSize = 100
    private val prefetchDistance = 80
    private var currentPage = 1

    constructor(
        stickersProvider: StickersProvider,
        itemsLoadListener: ItemsLoadListener<PagedList<StickerModel>>
    ): this(itemsLoadListener)
    {
        this.stickersProvider = stickersProvider

        pagedListConfiguration = PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setPageSize(pageSize)
            .setInitialLoadSizeHint(pageSize)
            .setPrefetchDistance(prefetchDistance)
            .build()

        initPagedList()
        loadStickers()
    }

    private fun loadStickers()
    {
        // The result is ignored and errors are only logged. The subscription is disposed on
        // destroy.
        disposables.add(
            stickersProvider
                .refreshStickers(currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { },
                    { error -> Timber.d(error) }
                )
        )
    }

    private fun initPagedList() {
        setLoading(false)

        pagedList = LivePagedListBuilder(stickersProvider.createStickerFactory(), pagedListConfiguration)
            .setBoundaryCallback(object : PagedList.BoundaryCallback<StickerModel>()
            {
                override fun onItemAtEndLoaded(itemAtEnd: StickerModel)
                {
                    super.onItemAtEndLoaded(itemAtEnd)
                    // Incrementing before the fetch means the first end-of-list after page 1
                    // requests page 2.
                    currentPage++
                    loadStickers()
                }
            })
            .setInitialLoadKey(0)
            .build()
    }
}

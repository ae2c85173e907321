package app.userprofile.orgchart

import androidx.paging.PageKeyedDataSource
import app.client.core.data.submission.SubmissionRepository
import orgchart.model.OrgChartItem
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.userprofile.orgChart.OrgChartActivity
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

/**
 * A [PageKeyedDataSource] for paging the org chart list.
 */
class OrgChartDataSource(private val userId: String,
                         val orgChatDataListener: OrgChartActivity.DataListener) : PageKeyedDataSource<Int, OrgChartItem>() {

    // Level of the first item of the initial page; sent with every request.
    private var cursor = 0

    /**
     * Also the threshold in nextKey: a page shorter than this ends paging.
     */
    private val pageSize: Int = 10
    private val firstPage = 1

    @Inject
    lateinit var mProfileRepository: SubmissionRepository

    init {
        // Injection runs in the constructor, so mProfileRepository is set before any load method
        // is called.
        WeldaTraApplication.getComponent().inject(this)
    }

    lateinit var mCompositeDisposable: CompositeDisposable

    init {
        mCompositeDisposable = CompositeDisposable()
    }

    /**
     * Loads the first page, remembers the level of its first item as the cursor and tells the
     * listener whether anything was loaded.
     */
    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, OrgChartItem>) {
        // Page numbers are sent as strings and start at one; the requested size in params is
        // ignored in favour of pageSize.
        mCompositeDisposable.add(
            mProfileRepository.fetchSubmissionItems(userId, cursor, firstPage.toString(), pageSize.toString())
                .subscribe({ data -> onInitialPageLoaded(this, callback, data) }, { error -> onInitialPageError(this, error) })
        )
    }

    /**
     * Loads the page given by the key of [params].
     */
    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, OrgChartItem>) {
        val nextPage = params.key

        // Errors here are only logged and the callback is never invoked, so the list stops loading
        // further pages.
        mCompositeDisposable.add(
            mProfileRepository.fetchSubmissionItems(userId, cursor, nextPage.toString(), pageSize.toString())
                .subscribe({ data -> notifyPageLoaded(callback, this, nextPage, data) }, { error -> logError(error) })
        )
    }

    /**
     * Calling this throws NotImplementedError; it is reached only if a previous key is given, and
     * loadInitial always passes null.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, OrgChartItem>) {
        TODO("Not yet implemented")
    }

    private fun notifyPageLoaded(callback: LoadCallback<Int, OrgChartItem>,
                                 dataSource: OrgChartDataSource,
                                 nextPage: Int,
                                 data: List<OrgChartItem>) {
        callback.onResult(data, dataSource.nextKey(nextPage, data))
    }

    private fun logError(error: Throwable) {
        Timber.e(error)
    }

    private fun onInitialPageLoaded(dataSource: OrgChartDataSource, callback: PageKeyedDataSource.LoadInitialCallback<Int, OrgChartItem>, data: List<OrgChartItem>) {
        // Remember the level of the first item, if there is one.
        data?.firstOrNull()?.let { cursor = it.level }

        // Tell the listener whether anything was loaded.
        orgChatDataListener.onLoadFinished(data.isNotEmpty())

        // A null previous key means no page comes before the first one.
        callback.onResult(data, null, dataSource.nextKey(firstPage, data))
    }

    private fun onInitialPageError(dataSource: OrgChartDataSource, error: Throwable) {
        // The listener is told before logging; the initial callback is not completed on error.
        orgChatDataListener.onLoadError()
        Timber.e(error)
    }

    /**
     * Returns the key after [nextPage] when [data] filled a whole page, otherwise null.
     */
    fun nextKey(nextPage: Int, data: List<OrgChartItem>): Int? {
        val hasResults = data?.isEmpty()?.not() ?: false

        return when {
            // Example: with pageSize 10, page 1 with 10 items gives key 2; with 7 or 0 items it
            // gives null.
            hasResults && data.size >= pageSize-> nextPage + 1
            else -> null
        }
    }
}

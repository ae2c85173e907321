/*
 * Page-keyed paging source for assistant cards that leaves the actual request to subclasses
 * through fetchPage. It turns each response into Paging callbacks with integer page keys.
 * loadInitial fetches currentPage and loadAfter fetches the key it is given. On success the next
 * key is the page plus one while meta reports more pages, otherwise null, which ends paging.
 * Loading backwards does nothing. Errors are logged and handed to the view with a retry of the
 * same load. ResourcesDataSource and ServicesDataSource clear the loading flag in their own
 * handlers.
 */
package app.assistant.data2;

import androidx.paging.PageKeyedDataSource;

import com.weldatra.advodroid.api.model.assistant.AssistantDataPagedResponse;
import com.weldatra.advodroid.api.model.feed.Meta;
import com.weldatra.advodroid.assistantredux.AssistantDetailsFragment.AssistantDetailsCallbacks;

import app.assistant.cards.AssistantCard;
import app.assistant.cards.IntroItem;
import app.rx.functions.ResponseConsumer;

import java.util.Map;
import timber.log.Timber;
import io.reactivex.disposables.CompositeDisposable;

public abstract class BasePageKeyedDataSource extends PageKeyedDataSource<Integer, AssistantCard> {

  public final CompositeDisposable compositeDisposable;
  public final AssistantDetailsCallbacks view;
  /**
   * Page number for the initial load. It starts at 1 and is not changed in this class.
   */
  public int currentPage = 1;
  public final Map<String, String> queryParams;

  public BasePageKeyedDataSource(CompositeDisposable compositeDisposable,
      AssistantDetailsCallbacks view,
      Map<String, String> queryParams) {
    this.compositeDisposable = compositeDisposable;
    this.view = view;
    this.queryParams = queryParams;
  }

  @Override
  public void loadBefore(
      PageKeyedDataSource.LoadParams<Integer> params,
      PageKeyedDataSource.LoadCallback<Integer, AssistantCard> callback) {
    // not supported
  }


  // loads the page named by the params key
  @Override
  public void loadAfter(
      PageKeyedDataSource.LoadParams<Integer> params,
      PageKeyedDataSource.LoadCallback<Integer, AssistantCard> callback) {

    // Only the append path turns the loading flag on. The subclass handlers turn it off after the
    // response or error.
    view.onLoadingChanged(true);
    // This is the next-page key reported by the previous load's onResult.
    int page = params.key;

    // handleInitialSuccess and handleInitialError serve this append path.
    fetchPage(page, (o) -> handleInitialSuccess(callback, page, o),
        throwable -> handleInitialError(params, callback, throwable), queryParams);
  }


  // loads the first page, starting at the current page
  @Override
  public void loadInitial(
      PageKeyedDataSource.LoadInitialParams<Integer> params,
      PageKeyedDataSource.LoadInitialCallback<Integer, AssistantCard> callback) {
    fetchPage(currentPage, (o) -> handleAfterSuccess(callback, o),
        throwable -> handleAfterError(params, callback, throwable), queryParams);
  }


  /**
   * fetches the page given
   */
  public abstract void fetchPage(int page,
      ResponseConsumer<AssistantDataPagedResponse> responseConsumer,
      ResponseConsumer<Throwable> errorConsumer,
      Map<String, String> queryParams);


  /**
   * Retry for a failed append. It repeats loadAfter with the original params and callback, so the
   * same page is requested again.
   */
  private void retryInitial(PageKeyedDataSource.LoadParams<Integer> params, PageKeyedDataSource.LoadCallback<Integer, AssistantCard> callback)
      throws Exception {
    this.loadAfter(params, callback);
  }


  /**
   * Retry for a failed initial load. It repeats loadInitial, which fetches currentPage again.
   */
  private void retryAfter(PageKeyedDataSource.LoadInitialParams<Integer> params, PageKeyedDataSource.LoadInitialCallback<Integer, AssistantCard> callback)
      throws Exception {
    this.loadInitial(params, callback);
  }


  /**
   * page is the number of the page just fetched, counted from 1.
   */
  public final boolean hasNextPage(Meta meta, int page) {
    // False if meta has no page object. For example, totalpages 4 with page 3 gives true.
    return meta != null && meta.getPage() != null && meta.getPage().getTotalpages() > page;
  }


  private void handleInitialSuccess(PageKeyedDataSource.LoadCallback<Integer, AssistantCard> callback,
      int page, AssistantDataPagedResponse assistantDataPagedResponse) {
    // Example: page 2 of 3 yields next key 3, and page 3 of 3 yields null, which stops appending.
    callback.onResult(
        assistantDataPagedResponse.models,
        hasNextPage(assistantDataPagedResponse.meta, page)
            ? page + 1 : null);
  }


  private void handleAfterSuccess(PageKeyedDataSource.LoadInitialCallback<Integer, AssistantCard> callback,
      AssistantDataPagedResponse assistantDataPagedResponse) {
    // A leading IntroItem goes to the view separately and is removed from the response's models
    // list, so it never appears as a paged row.
    if (!assistantDataPagedResponse.models.isEmpty() &&
        assistantDataPagedResponse.models.get(0) instanceof IntroItem) {
      view.onItemUpdated(assistantDataPagedResponse.models.get(0));
      assistantDataPagedResponse.models.remove(0);
    }

    // The previous key is null because pages before the first are never loaded.
    callback.onResult(
        assistantDataPagedResponse.models,
        null,
        hasNextPage(assistantDataPagedResponse.meta, currentPage)
            ? currentPage + 1 : null);

    // Passes true when at least one card remains after any intro item was removed.
    view.onEmptyChanged(!assistantDataPagedResponse.models.isEmpty());
  }


  private void handleInitialError(PageKeyedDataSource.LoadParams<Integer> params, PageKeyedDataSource.LoadCallback<Integer, AssistantCard> callback,
      Throwable throwable) {
    // The retry action repeats the append with the same params and callback.
    view.onError(() -> retryInitial(params, callback));
    Timber.d(throwable);
  }

  private void handleAfterError(PageKeyedDataSource.LoadInitialParams<Integer> params, PageKeyedDataSource.LoadInitialCallback<Integer, AssistantCard> callback,
      Throwable throwable) {
    view.onError(() -> retryAfter(params, callback));
    Timber.d(throwable);
  }
}

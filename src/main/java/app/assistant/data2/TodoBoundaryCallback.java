package app.assistant.data2;

import androidx.paging.PagedList;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.assistant.AssistantItemResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantListResponse;
import com.weldatra.advodroid.api.model.feed.Meta;
import com.weldatra.advodroid.assistantredux.AssistantDetailsFragment.AssistantDetailsCallbacks;
import com.weldatra.hhe.android.googleplay.R;

import app.assistant.cards.AssistantCard;
import app.assistant.data.AssistantDataSource;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import timber.log.Timber;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Boundary callback for paging on TODO
 */
public class TodoBoundaryCallback extends PagedList.BoundaryCallback<AssistantCard> implements
    BoundaryCallbackFactory.BoundaryListener {

  @Inject
  public AssistantDataSource assistantRepository;

  public final CompositeDisposable compositeDisposable;
  public final String resourceKey;
  /**
   * Fixed at construction from the resource key. When true, every load is a single-item fetch.
   */
  public boolean singleItemRequest;
  public final AssistantDetailsCallbacks view;
  /**
   * Meta of the last successful response. It is null before the first response and after
   * onStopped, and onZeroItemsLoaded reads null as nothing fetched yet.
   */
  public Meta lastMeta;


  public TodoBoundaryCallback(CompositeDisposable compositeDisposable, String resourceKey,
      AssistantDetailsCallbacks view) {
    this.compositeDisposable = compositeDisposable;
    this.resourceKey = resourceKey;
    // resourceKey must be non-null, since contains is called on it.
    this.singleItemRequest = resourceKey.contains("single_item_request");
    this.view = view;
    WeldaTraApplication.getAppEntryPoint().inject(this);
  }

  @Override
  public void onStarted() {
    loadPage(1);
  }

  @Override
  public void onStopped() {
    lastMeta = null;
  }

  // called when no items are loaded
  @Override
  public void onZeroItemsLoaded() {
    super.onZeroItemsLoaded();
    // With no response yet, the first page is requested. Once a response has arrived and still
    // nothing is loaded, the view is sent back.
    if (lastMeta == null) {
      onStarted();
    } else {
      view.onBack();
    }
  }

  // called when the last loaded item is reached
  @Override
  public void onItemAtEndLoaded(AssistantCard itemAtEnd) {
    super.onItemAtEndLoaded(itemAtEnd);
    // Example: page number 2 of 4 total pages loads page 3, while number 4 of 4 loads nothing.
    // lastMeta's page must be non-null here.
    if (lastMeta != null &&
        lastMeta.getPage().getTotalpages() > lastMeta.getPage().getNumber()) {
      loadPage(lastMeta.getPage().getNumber() + 1);
    }
  }

  public final void loadPage(int pageId) {
    // The single-item request always passes null query params and page 1. pageId is kept only for
    // the retry.
    if (singleItemRequest) {
      compositeDisposable.add(
          assistantRepository.fetchResponse(resourceKey,
                  AssistantItemResponse.class,
                  null,
                  1)
              .subscribe(
                  assistantItemResponse -> handleSingleItemSuccess(assistantItemResponse),
                  throwable -> handleSingleItemError(pageId, throwable)));
    } else {
      // The page size comes from the feed_per_page_size integer resource and is sent along with
      // the page number as query params.
      int page_size = WeldaTraApplication.getInstance().getResources()
          .getInteger(R.integer.feed_per_page_size);

      Map<String, String> queryParams = new HashMap<>();
      queryParams.put("page", String.valueOf(pageId));
      queryParams.put("page_size", String.valueOf(page_size));

      compositeDisposable.add(
          assistantRepository.fetchResponse(resourceKey,
                  AssistantListResponse.class,
                  queryParams,
                  pageId)
              .subscribe(
                  assistantListResponse -> handleListSuccess(pageId, assistantListResponse),
                  throwable -> handleListError(pageId, throwable)));
    }
  }

  private void handleSingleItemSuccess(AssistantItemResponse response) throws Exception {
    lastMeta = response.meta;
    // Reports true when the response carried data.
    view.onEmptyChanged(response.data != null);
  }

  private void handleListSuccess(int pageId, AssistantListResponse assistantListResponse) throws Exception {
    lastMeta = assistantListResponse.meta;
    // Only the first page decides emptiness, using the total item count in its meta, which must
    // hold a page. Later pages just refresh lastMeta.
    if (pageId == 1) {
      view.onEmptyChanged(lastMeta.getPage().getTotalItemCount() > 0);
    }
  }

  private void handleSingleItemError(int pageId, Throwable throwable) throws Exception {
    Timber.d(throwable);
    // The retry repeats loadPage with the same page id, and loadPage checks singleItemRequest
    // again.
    view.onError(() -> retrySingleItem(pageId));
  }

  private void handleListError(int pageId, Throwable throwable) throws Exception {
    Timber.d(throwable);
    // The retry requests the same list page again with the same page size.
    view.onError(() -> retryListPage(pageId));
  }

  private void retrySingleItem(int pageId) throws Exception {
    loadPage(pageId);
  }

  private void retryListPage(int pageId) throws Exception {
    loadPage(pageId);
  }
}

/*
 * Paging source for the resources section that fetches each page from the feed repository. It
 * rewrites the page metadata so that a non-empty page announces one more page, then passes the
 * response on and clears the view's loading flag. Paging therefore keeps requesting the next page
 * until one comes back empty. At that point, the page count sent by the server decides.
 */
package app.assistant.data2;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.assistant.AssistantDataPagedResponse;
import com.weldatra.advodroid.api.model.feed.Page;
import com.weldatra.advodroid.assistantredux.AssistantDetailsFragment.AssistantDetailsCallbacks;

import app.feed.FeedRepository;
import app.rx.functions.ResponseConsumer;

import java.util.Map;

import javax.inject.Inject;
import io.reactivex.disposables.CompositeDisposable;

public class ResourcesDataSource extends BasePageKeyedDataSource {
  @Inject
  public FeedRepository feedRepository;

  public ResourcesDataSource(CompositeDisposable compositeDisposable, AssistantDetailsCallbacks view,
      Map<String, String> queryParams) {
    super(compositeDisposable, view, queryParams);
    WeldaTraApplication.getAppEntryPoint().inject(this);
  }


  @Override
  public void fetchPage(int page,
      ResponseConsumer<AssistantDataPagedResponse> responseConsumer,
      ResponseConsumer<Throwable> errorConsumer,
      Map<String, String> queryParams) {
    // The subscription is added to the shared composite, so clearing that composite drops the
    // pending request.
    compositeDisposable.add(
        feedRepository.getAssistantData(page)
            .subscribe(
                model -> handleSuccess(page, responseConsumer, model),
                throwable -> handleError(errorConsumer, throwable)));
  }


  private void handleSuccess(int page, ResponseConsumer<AssistantDataPagedResponse> responseConsumer,
      AssistantDataPagedResponse o) throws Exception {
    // Must run before the consumer, because the consumer's hasNextPage check reads the adjusted
    // total.
    updatePageInfo(o, page);
    responseConsumer.accept(o);
    view.onLoadingChanged(false);
  }

  private void handleError(ResponseConsumer<Throwable> errorConsumer, Throwable e) throws Exception {
    errorConsumer.accept(e);
    view.onLoadingChanged(false);
  }

  /**
   * Example: page 2 with models sets totalpages to 3, so hasNextPage(meta, 2) is true and page 3
   * is requested next. response.meta must be non-null whenever models are present.
   */
  public final void updatePageInfo(AssistantDataPagedResponse response, int page) {
    if (response.models != null && !response.models.isEmpty()) {
      if (response.meta.getPage() == null) {
        response.meta.setPage(new Page());
      }

      response.meta.getPage().setTotalpages(page + 1);
    }
  }
}

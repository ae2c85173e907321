package app.assistant.data2;

import c.x.f_2;

import com.weldatra.advodroid.api.model.assistant.AssistantDataPagedResponse;
import com.weldatra.advodroid.api.model.feed.Meta;
import com.weldatra.advodroid.assistantredux.AssistantDetailsFragment.AssistantDetailsCallbacks;

import app.assistant.cards.AssistantCard;
import app.assistant.cards.IntroItem;
import app.rx.functions.ResponseConsumer;

import java.util.Map;

/**
 * Base paged source keyed by page number; subclasses supply only fetchPage.
 */
public abstract class BasePageKeyedDataSource extends f_2<Integer, AssistantCard> {

  public final e.b.v.a compositeDisposable;
  public final AssistantDetailsCallbacks view;
  /**
   * Page numbering starts at 1.
   */
  public int currentPage = 1;
  public final Map<String, String> queryParams;

  public BasePageKeyedDataSource(e.b.v.a compositeDisposable,
      AssistantDetailsCallbacks view,
      Map<String, String> queryParams) {
    this.compositeDisposable = compositeDisposable;
    this.view = view;
    this.queryParams = queryParams;
  }

  /**
   * Loading the page before is not supported, so the list only grows forward.
   */
  @Override
  public void r(
      f_2.f_3<Integer> params,
      f_2.a<Integer, AssistantCard> callback) {
    // not supported
  }


  // loads the page named by the params key
  @Override
  public void q(
      f_2.f_3<Integer> params,
      f_2.a<Integer, AssistantCard> callback) {

    // Loading is turned on here and cleared by the subclass handlers.
    view.onLoadingChanged(true);
    int page = params.a;

    fetchPage(page, (o) -> handleInitialSuccess(callback, page, o),
        throwable -> handleInitialError(params, callback, throwable), queryParams);
  }


  // loads the first page, starting at the current page
  @Override
  public void s(
      f_2.e_2<Integer> params,
      f_2.c_2<Integer, AssistantCard> callback) {
    // Always fetches currentPage, which is never changed here, so the next key is always
    // currentPage + 1.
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


  private void retryInitial(f_2.f_3<Integer> params, f_2.a<Integer, AssistantCard> callback)
      throws Exception {
    // A retry repeats the whole load with the same params and callback.
    this.q(params, callback);
  }


  private void retryAfter(f_2.e_2<Integer> params, f_2.c_2<Integer, AssistantCard> callback)
      throws Exception {
    this.s(params, callback);
  }


  public final boolean hasNextPage(Meta meta, int page) {
    // Throws if meta has no page object. For example, totalpages 4 with page 3 gives true.
    return meta != null && meta.getPage().getTotalpages() > page;
  }


  private void handleInitialSuccess(f_2.a<Integer, AssistantCard> callback,
      int page, AssistantDataPagedResponse assistantDataPagedResponse) {
    // A null next key ends paging.
    callback.a(
        assistantDataPagedResponse.models,
        hasNextPage(assistantDataPagedResponse.meta, page)
            ? page + 1 : null);
  }


  private void handleAfterSuccess(f_2.c_2<Integer, AssistantCard> callback,
      AssistantDataPagedResponse assistantDataPagedResponse) {
    // A leading IntroItem goes to the view and is removed, so it is not shown as a list row.
    if (!assistantDataPagedResponse.models.isEmpty() &&
        assistantDataPagedResponse.models.get(0) instanceof IntroItem) {
      view.onItemUpdated(assistantDataPagedResponse.models.get(0));
      assistantDataPagedResponse.models.remove(0);
    }

    callback.a(
        assistantDataPagedResponse.models,
        null,
        hasNextPage(assistantDataPagedResponse.meta, currentPage)
            ? currentPage + 1 : null);

    // Passes true when models remain, so the argument holds "has items" despite the name.
    view.onEmptyChanged(!assistantDataPagedResponse.models.isEmpty());
  }


  private void handleInitialError(f_2.f_3<Integer> params, f_2.a<Integer, AssistantCard> callback,
      Throwable throwable) {
    // The retry is deferred to the view's error action; the error is logged as well.
    view.onError(() -> retryInitial(params, callback));
    n.a.a.b(throwable);
  }

  private void handleAfterError(f_2.e_2<Integer> params, f_2.c_2<Integer, AssistantCard> callback,
      Throwable throwable) {
    view.onError(() -> retryAfter(params, callback));
    n.a.a.b(throwable);
  }
}

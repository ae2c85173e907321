/*
 * Paging source for the services section that loads each page of a service's cards from the
 * assistant repository, by service id and page number. It forwards the response unchanged to the
 * base class and clears the view's loading flag after success or failure. The page metadata stays
 * as the server sent it, so the reported total pages decide when paging stops.
 */
package app.assistant.data2;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.assistant.AssistantDataPagedResponse;
import com.weldatra.advodroid.assistantredux.AssistantDetailsFragment.AssistantDetailsCallbacks;

import app.assistant.data.AssistantDataSource;
import app.rx.functions.ResponseConsumer;

import java.util.Map;

import javax.inject.Inject;
import io.reactivex.disposables.CompositeDisposable;

public class ServicesDataSource extends BasePageKeyedDataSource {
  @Inject
  public AssistantDataSource assistantRepository;

  public final String serviceId;

  public ServicesDataSource(String serviceId, CompositeDisposable compositeDisposable,
      AssistantDetailsCallbacks view,
      Map<String, String> queryParams) {
    super(compositeDisposable, view, queryParams);
    WeldaTraApplication.getAppEntryPoint().inject(this);
    this.serviceId = serviceId;
  }


  @Override
  public void fetchPage(int page, ResponseConsumer<AssistantDataPagedResponse> responseConsumer,
      ResponseConsumer<Throwable> errorConsumer,
      Map<String, String> queryParams) {
    // The subscription is added to the shared composite, so clearing that composite drops the
    // pending request.
    compositeDisposable.add(
        assistantRepository.loadServices(serviceId, page)
            .subscribe(model -> handleSuccess(responseConsumer, model),
                throwable -> handleError(errorConsumer, throwable)));
  }

  private void handleSuccess(ResponseConsumer<AssistantDataPagedResponse> responseConsumer,
      AssistantDataPagedResponse o) throws Exception {
    responseConsumer.accept(o);
    view.onLoadingChanged(false);
  }

  private void handleError(ResponseConsumer<Throwable> errorConsumer, Throwable error) throws Exception {
    errorConsumer.accept(error);
    // The flag is cleared after the base error handler has logged the failure and offered the view
    // a retry.
    view.onLoadingChanged(false);
  }
}

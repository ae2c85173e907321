package app.assistant.data2;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.CounterResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantDataPagedResponse;
import com.weldatra.advodroid.assistantredux.AssistantDetailsFragment;
import com.weldatra.advodroid.cache.CacheManager;

import app.rx.functions.ResponseConsumer;
import app.assistant.data.AssistantDataSource;
import org.apache.commons.lang3.StringUtils;

import java.util.Map;

import javax.inject.Inject;
import timber.log.Timber;
import io.reactivex.disposables.CompositeDisposable;

public class AssistantPageListDataSource extends BasePageKeyedDataSource {

    @Inject
    public AssistantDataSource mAssistantRepository;

    @Inject
    public CacheManager mCacheManager;

    public final String endpoint;

    public AssistantPageListDataSource(String endpoint, CompositeDisposable compositeDisp,
                                       AssistantDetailsFragment.AssistantDetailsCallbacks view,
                                       Map<String, String> queryParams) {
        super(compositeDisp, view, queryParams);
        // Injection runs before the endpoint is stored, so the injected repository and cache
        // manager are set by the time any page fetch can use this source.
        WeldaTraApplication.getAppEntryPoint().inject(this);
        this.endpoint = endpoint;
    }

    /**
     * The caller's callback runs before the loading indicator is hidden, so the view receives the
     * data first and only then stops showing progress.
     */
    private void onResponse(ResponseConsumer<AssistantDataPagedResponse> responseCB, AssistantDataPagedResponse response) throws Exception {
        responseCB.accept(response);
        view.showLoading(false);
    }

    /**
     * This mirrors onResponse for errors: the loading indicator is also hidden after a failure, so
     * it does not stay on screen.
     */
    private void onFailure(ResponseConsumer<Throwable> clb, Throwable throwable) throws Exception {
        clb.accept(throwable);
        view.showLoading(false);
    }

    private void onCounterLoaded(CounterResponse counterResponse) throws Exception {
        view.updateNotificationCount(counterResponse.count);
    }

    /**
     * The counter endpoint is read from the assistant data cache. When StringUtils.isNotBlank rejects that value,
     * no request is made and the count stays as it was.
     */
    public void loadNotificationCount() {
        String notificationsCountEndpoint = mCacheManager.getAssistantDataCache()
                .getString("notifications_count");
        if (StringUtils.isNotBlank(notificationsCountEndpoint)) {
            // The subscription is added to the shared composite so it is disposed with the other
            // requests. Errors only go to Timber.d, so a failed count never reaches the view.
            compositeDisposable.add(mAssistantRepository.getCounter(notificationsCountEndpoint)
                    .subscribe(this::onCounterLoaded, throwable -> Timber.d(throwable)));
        }
    }

    @Override
    public void fetchPage(int page, ResponseConsumer<AssistantDataPagedResponse> successCB,
                          ResponseConsumer<Throwable> failureCB, Map<String, String> params) {
        // The params argument is ignored here. Every page is loaded with the queryParams given to
        // the constructor.
        compositeDisposable.add(mAssistantRepository.loadPagedData(endpoint, page, queryParams)
                .subscribe(response -> onResponse(successCB, response), error -> onFailure(failureCB, error)));

        // The first page also refreshes the notification counter
        if (page == 1) {
            loadNotificationCount();
        }
    }
}

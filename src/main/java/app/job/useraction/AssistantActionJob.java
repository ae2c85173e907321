/*
 * Sends an assistant button or poll action through AssistantApi.sendRequest, and the loaded flag
 * chooses between an item-shaped and a list-shaped response. An item response is cast to
 * AssistantMessageApiModel, marked to update its view binder in place and saved to the assistant
 * data source. Both success paths then call refreshAssistant, which only records an analytics
 * event named by title. Failures clear the poll card's loading flag and show an error toast unless
 * the error is a ParseError.
 */
package app.job.useraction;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.assistant.AssistantItemResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantListResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantMessageApiModel;
import com.weldatra.hhe.android.googleplay.R;

import app.analytics.Analytics;
import api.request.ApiErrorHandler;
import app.network.request.AssistantApi;
import app.assistant.cards.PollCard;
import assistant.jobs.JobDelays;
import app.assistant.data.AssistantDataSource;
import app.ui.colors.ToastHelper;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import org.apache.commons.lang3.StringUtils;

import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Assistant button or poll action job. Unlike the other jobs here, it extends Job directly, and
 * its overrides are no-ops.
 */
public class AssistantActionJob extends Job {

    /**
     * Transient, so it is not persisted with the job; each onRun branch injects before using it.
     */
    @Inject public transient AssistantApi assistantService;

    @Inject public transient AssistantDataSource assistantRepository;

    public String assistantId;
    public String requestId;
    /**
     * true sends for an AssistantItemResponse handled by onItemResponse; false sends for an
     * AssistantListResponse handled by onListResponse.
     */
    public boolean loaded = false;
    public String title;
    public PollCard assistantItem;
    public String payload;
    /**
     * No constructor assigns headers, so sendRequest gets null unless a caller sets this public
     * field first.
     */
    public Map<String, String> headers;

    public AssistantActionJob(String assistantId, String requestId) {
        super(new Params(JobDelays.longDelay).groupBy("button_action"));
        this.assistantId = assistantId;
        this.requestId = requestId;
    }

    /**
     * The title set here is the analytics event name used by refreshAssistant; with the
     * two-argument constructor it stays null and nothing is tracked.
     */
    public AssistantActionJob(String assistantId, String requestId, String title) {
        this(assistantId, requestId);
        this.title = title;
    }

    /**
     * data becomes the request payload, and item is the card whose loading flag the error handlers
     * clear.
     */
    public AssistantActionJob(String assistantId, String requestId, String data, boolean loaded, PollCard item, String title) {
        this(assistantId, requestId, title);
        this.payload = data;
        this.loaded = loaded;
        this.assistantItem = item;
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int i, int i2) {
        return null;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onCancel(int i, Throwable throwable) {

    }

    @Override
    public void onRun() {

        // Both branches inject and send with the same assistant id, request id, headers and
        // payload; only the response class and the callbacks differ.
        if (this.loaded) {
            WeldaTraApplication.getAppEntryPoint().inject(this);

            assistantService.sendRequest(assistantId,

                    response -> onItemResponse(response),

                    new ApiErrorHandler() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            super.onErrorResponse(error);

                            if (assistantItem != null) {
                                assistantItem.loading.set(false);
                            }
                            // A ParseError gets no toast here, and the item branch does not call
                            // refreshAssistant for it either.
                            if (!(error instanceof ParseError)) {
                                ToastHelper.showShortToast(R.string.error_poll_result);
                            }
                            Timber.d("request error %s", error.getMessage());
                        }
                    },

                    requestId,

                    AssistantItemResponse.class,

                    headers,

                    payload);
        } else {

            WeldaTraApplication.getAppEntryPoint().inject(this);

            assistantService.sendRequest(assistantId,

                    response -> onListResponse(response),

                    new ApiErrorHandler() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            super.onErrorResponse(error);

                            if (assistantItem != null) {
                                assistantItem.loading.set(false);
                            }

                            // In the list branch a ParseError runs refreshAssistant, as on
                            // success, while other errors show the toast instead.
                            if (!(error instanceof ParseError)) {
                                ToastHelper.showShortToast(R.string.error_poll_result);
                            } else {
                                refreshAssistant();
                            }

                            Timber.d("request error %s", error.getMessage());
                        }
                    },

                    requestId,

                    AssistantListResponse.class,

                    headers,

                    payload);
        }

    }

    private void onListResponse(AssistantListResponse response) {
        refreshAssistant();
        Timber.d("request success");
    }

    private void onItemResponse(AssistantItemResponse response){
        Timber.d("request success");
        // The cast expects data to hold an AssistantMessageApiModel; any other type throws
        // ClassCastException inside the response callback.
        AssistantMessageApiModel item = (AssistantMessageApiModel) response.data;
        item.subject.updateViewBinderInPlace = true;
        // The save is subscribed with no callbacks, and refreshAssistant is called as soon as
        // subscribe returns.
        assistantRepository.saveMessage(item).subscribe();
        refreshAssistant();
    }

    /**
     * Tracks an analytics event named by title when the title is non-blank; it does not reload any
     * assistant data itself.
     */
    public final void refreshAssistant(){
        if (StringUtils.isNoneBlank(title)) {
            Analytics.trackEvent(title);
        }
    }

}

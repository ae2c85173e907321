/*
 * Holds the assistant search state: the messages LiveData and the buttonEvents list, both filled
 * through a MessageProcessor from RxJava loads on the data source. initialize must run first,
 * because it sets the search context and creates resultsHandler, which every result and error path
 * writes to. It then loads either cached search-history cards (context "search") or an initial
 * command plus topic suggestions, and it always requests the "search" actions that submitQuery
 * needs. Loads run on the io scheduler, deliver on the main thread and go into one
 * CompositeDisposable that onCleared disposes.
 */
package com.weldatra.advodroid.assistantredux.search;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.lifecycle.LiveData;

import app.assistant.ActionDispatcher;
import app.assistant.cards.PollOption;
import app.assistant.data.AssistantDataSource;
import app.assistant.search.AssistantCommandInfo;
import app.assistant.search.MessageProcessor;
import app.assistant.search.CommandCallbacks;
import app.programs.ActionThrottle;
import app.ui.colors.ToastHelper;

import androidx.databinding.ObservableArrayList;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.api.model.assistant.AssistantActions;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.hhe.android.googleplay.R;

import d.u.a.assistant.CacheKey;
import api.request.ApiError;
import app.network.error.ErrorHandler;
import assistant.model.AssistantMessage;

import dagger.hilt.android.lifecycle.HiltViewModel;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import timber.log.Timber;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

@HiltViewModel
public class AssistantSearchViewModel extends ViewModel implements CommandCallbacks
{
    /**
     * The application instance, so it outlives any activity; postError uses it for string lookups.
     */
    public final Context context;
    public final AssistantDataSource repository;
    public final ErrorHandler errorHandler;
    public CacheManager cacheManager;

    public final MutableLiveData<List<AssistantMessage>> messages = new MutableLiveData<>();
    public final ObservableArrayList<ApiButtonModel> buttonEvents = new ObservableArrayList<>();

    /**
     * Stays null when the context is "search", because initialize assigns it only in the other
     * branch.
     */
    public LiveData<List<PollOption>> suggestions;

    public MessageProcessor resultsHandler;

    public final CompositeDisposable disposables = new CompositeDisposable();

    public String searchContext;

    /**
     * Null until getActions delivers; submitQuery uses its endpoint and method for free-text
     * queries.
     */
    public AssistantActions actions;

    @Inject
    public AssistantSearchViewModel(AssistantDataSource repository,
                              ErrorHandler errorHandler, CacheManager cacheManager)
    {
        this.repository = repository;
        this.errorHandler = errorHandler;
        this.context = WeldaTraApplication.getInstance();
        this.cacheManager = cacheManager;

    }

    /**
     * Reports a failed button lookup with empty endpoint, method and payload.
     */
    private void onSearchError(String query, Throwable throwable) throws Exception
    {
        reportError(throwable, query, "", "", "");
    }

    /**
     * The throwable is ignored; on failure actions becomes null and submitQuery then sends
     * nothing.
     */
    private void onActionsLoaded(AssistantActions assistantActions, Throwable throwable) throws Exception
    {
        actions = assistantActions;
    }

    /**
     * Starts from the generic assistant error text and appends a detail for known codes: 1000 adds
     * offline, 1001 adds try again, and 1002 adds the first error's localized title or a fallback.
     * A 401 shows a toast and keeps the generic text. Example: statusCode 1000 → assistant_error +
     * " " + network_offline, posted as an ERROR message.
     */
    private void postError(String query, String endpoint, String method, String payload, ApiError apiError)
    {
        String errorMessage = context.getString(R.string.assistant_error);

        switch (apiError.statusCode) {
            case 1000:
                errorMessage += " " + context.getString(R.string.network_offline);
                break;

            case 1001:
                errorMessage += " " + context.getString(R.string.assistant_error_try_again);
                break;

            case 1002:

                // Only the first listed error supplies the title.
                String errorTitle = "";
                if (apiError.hasErrors()) {
                    errorTitle = apiError.getErrors().get(0).getLocalizedTitle();
                }

                if (StringUtils.isBlank(errorTitle)) {
                    if (apiError.statusCode == 400) {
                        errorTitle = context.getString(R.string.common_error_bad_request);
                    } else {
                        errorTitle = context.getString(R.string.api_404_error);
                    }
                }

                errorMessage += " " + errorTitle;
                break;

            case 401:
                ToastHelper.showLongToast(R.string.auth_error_message);
                break;
        }

        AssistantCommandInfo commandInfo =
                new AssistantCommandInfo(errorMessage, query, endpoint, method, payload);

        resultsHandler.addMessage(new AssistantMessage(AssistantMessage.MessageType.ERROR, commandInfo));
    }

    /**
     * added when command request is on the way to the server
     *
     * @param query
     * @param disposable
     */
    private void showLoading(String query, Disposable disposable) throws Exception
    {
        // Runs from doOnSubscribe, so the user's query appears as a message before any result
        // arrives.
        resultsHandler.sendUserMessage(query);
    }

    /**
     * error happens when executing request command in the assistant screen
     *
     * @param query
     * @param endpoint
     * @param method
     * @param payload
     * @param throwable
     * @throws Exception
     */
    private void onRequestError(String query, String endpoint, String method, String payload,
                                Throwable throwable) throws Exception
    {
        reportError(throwable, query, endpoint, method, payload);
    }

    /**
     * runs the command found for a query: a request is sent, a navigation is dispatched
     *
     * @param activity
     * @param buttonModel
     */
    private void handleButtonAction(Activity activity, ApiButtonModel buttonModel) throws Exception
    {
        // Request actions go to onCommandSelected with an empty payload. Navigation replaces the
        // messages with a single user message of the button text, then dispatches; other action
        // types do nothing.
        if (buttonModel.getAction().type.equals("request")) {
            onCommandSelected(buttonModel.getButtonText(),
                    buttonModel.getAction().request.endpoint, buttonModel.getAction().request.method, "");
        } else if (buttonModel.getAction().type.equals("navigation")) {
            resultsHandler.setMessages(Arrays.asList(new AssistantMessage[]{new AssistantMessage(buttonModel.getButtonText(), AssistantMessage.MessageType.USER)}));
            ActionDispatcher.dispatch(activity, buttonModel.getAction(), null);
        }
    }

    /**
     * Hands errorHandler a callback that turns the ApiError it supplies into an ERROR message; the
     * endpoint travels in the parameter named eventname.
     */
    public final void reportError(Throwable throwable, String query, String eventname, String
            verb, String payload)
    {
        errorHandler.handle(throwable, error -> postError(query, eventname, verb, payload, error));
    }

    public void submitQuery(String query)
    {
        // Free text is sent to the endpoint and method from the loaded "search" actions. Example:
        // "hello" before actions arrive → nothing is sent.
        if (StringUtils.isNotBlank(query) && actions != null) {
            onCommandSelected(query, actions.endpoint, actions.method, "");
        }
    }

    /**
     * The weak reference keeps the pending load from holding the activity; if it is gone by
     * delivery, the result is dropped.
     */
    public void fetchSuggestions(String query, Activity activity)
    {
        final WeakReference<Activity> activityRef = new WeakReference<>(activity);
        disposables.add(repository
                .getButton(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mdl -> {
                        Activity current = activityRef.get();
                        if (current != null) {
                            handleButtonAction(current, mdl);
                        }
                    },
                    throwable -> onSearchError(query, throwable)));
    }

    /**
     * Returns the search context, not a typed query.
     */
    @Override
    public String getQuery()
    {
        return searchContext;
    }

    /**
     * Null outcomes are filtered out, and a successful load replaces the messages. On failure, the
     * same query, endpoint, method and payload go to reportError for the error message.
     */
    @Override
    public void onCommandSelected(String query, String endpoint, String method, String payload)
    {
        disposables.add(repository
                .loadItems(query, endpoint, method, payload, searchContext)
                .subscribeOn(Schedulers.io())
                .filter(outcome -> outcome != null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showLoading(query, disposable))
                .subscribe(resultsHandler::setMessages,
                    throwable -> onRequestError(query, endpoint, method, payload, throwable)));
    }

    @Override
    public void onItemClick(View view, AssistantMessage message)
    {
        // The throttle drops rapid repeat taps; only messages whose subject has an action dispatch
        // anything.
        if (ActionThrottle.getInstance().tryAcquire(ActionThrottle.MEDIUM_ACTION)) {
            if (message.messageModel != null && message.messageModel.subject != null && message.messageModel.subject.action != null) {
                ActionDispatcher.dispatch(view.getContext(), message.messageModel.subject.action,
                    message.messageModel.subject.title);
            }
        }
    }

    public String getSearchContext()
    {
        return searchContext;
    }

    /**
     * Example: context "search" → history cards load from the cache and suggestions stays null.
     * Context "assistant" with a non-blank endpoint and isServiceCommand false → that command runs
     * at once, and topics are observed.
     */
    public void initialize(String context, String query, String endpoint, String verb, String
            payload, boolean isServiceCommand)
    {
        searchContext = context;

        resultsHandler = new MessageProcessor(messages, buttonEvents, context);

        if (StringUtils.isNotBlank(searchContext) && StringUtils.equals(searchContext, "search")) {
            disposables.add(repository.loadCards(cacheManager.getAssistantDataCache().get(CacheKey.SEARCH_HISTORY.getKey()))
                    .subscribeOn(Schedulers.io())
                    .filter(outcome -> outcome != null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(resultsHandler::setMessages, Timber::e)
            );
        } else {
            if (StringUtils.isNotBlank(endpoint) && !isServiceCommand) {
                onCommandSelected(query, endpoint, verb, payload);
            }

            suggestions = repository.observeTopics();
        }

        // Requested for every context, so free-text submission works once it arrives.
        disposables.add(repository
                .getActions("search")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((actions, throwable) -> onActionsLoaded(actions, throwable)));
    }

    /**
     * Success does nothing here, and errors are only logged.
     */
    public void loadAllCommands()
    {
        disposables.add(
                repository.fetchCommands(cacheManager.getAssistantDataCache().get(CacheKey.LIST_ALL_COMMANDS.getKey()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(() -> {

                        }, throwable -> Timber.e("initAllSearchCommands Error")));
    }

    @Override
    public void onCleared()
    {
        super.onCleared();

        // Cancels pending loads so no callback writes to messages after the view model is cleared.
        disposables.dispose();
    }
}

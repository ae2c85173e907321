/*
 * Loads the assistant's card sections for the landing screen and publishes them, along with any
 * error, through two LiveData fields. fetchBootstrap calls the network API. On success the
 * response data goes to the data source's bootstrap step, and when that completes loadItems reads
 * the sections for the current account on an IO thread. Non-empty lists are posted to items, and
 * errors from any step go to error. The Rx subscriptions are kept in one CompositeDisposable,
 * which onCleared disposes.
 */
package com.weldatra.advodroid.assistantredisign.landing;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.weldatra.advodroid.api.model.assistant.AssistantBootStrapResponseRedux;

import app.consent.AppPreferences;
import app.assistant.data.AssistantDataSource;
import app.assistant.cards.AssistantCardBase;
import api.request.ApiErrorHandler;
import app.network.request.ProgramApi;

import com.android.volley.VolleyError;

import dagger.hilt.android.lifecycle.HiltViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@HiltViewModel
public class AssistantLandingViewModel extends ViewModel {
    public MutableLiveData<List<AssistantCardBase>> items = new MutableLiveData<>();
    public MutableLiveData<Throwable> error = new MutableLiveData<>();

    public final CompositeDisposable disposables = new CompositeDisposable();

    public final ProgramApi repository;

    public final AssistantDataSource assistantUseCase;

    @Inject
    public AssistantLandingViewModel(ProgramApi repository, AssistantDataSource assistantUseCase) {
        this.repository = repository;
        this.assistantUseCase = assistantUseCase;
    }

    private void handleBootstrapResponse(AssistantBootStrapResponseRedux response) {
        disposables.add(assistantUseCase.bootstrap(response.data)
                .subscribe(this::onBootstrapSaved, error::postValue));
    }

    /**
     * Declared as throwing so it fits RxJava's completion Action; it only starts the section load.
     */
    private void onBootstrapSaved() throws Exception {
        loadItems();
    }

    public void clearItems() {
        items.postValue(new ArrayList<>());
    }

    public final void loadItems() {
        // Empty section lists are filtered out, so this never posts an empty list. postValue is
        // required because results arrive on the IO scheduler.
        disposables.add(assistantUseCase.loadSections(AppPreferences.getCurrentAccountKey())
                .filter(assistantCards -> !assistantCards.isEmpty())
                .subscribeOn(Schedulers.io())
                .subscribe(items::postValue, error::postValue));
    }

    public void fetchBootstrap() {
        repository.getAssistantBootstrap(
                this::handleBootstrapResponse,
                new ApiErrorHandler() {
                    @Override
                    public void onErrorResponse(VolleyError apiError) {
                        super.onErrorResponse(apiError);
                        // The base handler runs first; the error is then set with setValue, which
                        // LiveData only allows on the main thread.
                        error.setValue(apiError);
                    }
                });
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Disposing stops any bootstrap or section load still pending, so nothing posts to the
        // LiveData after clearing.
        disposables.dispose();
    }
}

/*
 * Turns ProgramApi callbacks into RxJava Singles for the current program, a program search and the
 * current membership. Each getter gives Single.create a private fetch method that runs at
 * subscription, reads session and account ids from AppPreferences where the call needs them, and
 * maps the callback outcome to onSuccess or onError. In the current-program and membership
 * fetches, an empty or null reply becomes a NoSuchElementException.
 */
package app.program.remote;

import androidx.lifecycle.LifecycleOwner;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.model.Program;
import com.weldatra.advodroid.model.ProgramMembership;

import com.android.volley.VolleyError;
import app.consent.AppPreferences;
import api.request.ApiErrorHandler;
import app.network.request.ProgramApi;

import io.reactivex.SingleEmitter;
import io.reactivex.Single;

import java.util.List;
import java.util.NoSuchElementException;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.lang3.StringUtils;
import app.web.util.ActionStrings;

@Singleton
public class ProgramRemoteSource {

    public final ProgramApi service;

    @Inject
    public ProgramRemoteSource(ProgramApi service) {
        this.service = service;
    }

    public Single<Program> getCurrentProgram() {
        return Single.create(this::fetchFirstProgram);
    }

    /**
     * Reads three slots of task: task[0] chooses the search key, task[1] is passed first to the
     * service and task[2] becomes actionCode. queryParams goes to the service unchanged.
     */
    public Single<List<Program>> getPrograms(String[] task, LifecycleOwner queryParams) {
        // Runs when getPrograms is called, not at subscription, so task must already hold at least
        // three elements. A shorter array throws ArrayIndexOutOfBoundsException straight to the
        // caller instead of through the Single.
        String actionCode = ActionStrings.decode(task[2], ProgramRemoteSource.class.getSimpleName());

        return Single.create(emitter -> fetchPrograms(task, queryParams, actionCode, emitter));
    }

    public Single<ProgramMembership> getMembership() {
        return Single.create(this::fetchMembershipData);
    }

    private void fetchFirstProgram(SingleEmitter<Program> emitter) throws Exception {
        // Passes null as the first argument; of the programs returned, only the one at index 0 is
        // emitted.
        service.getProgram(null,
                AppPreferences.getSessionIdFromContext(WeldaTraApplication.getInstance()),
                AppPreferences.getCurrentAccountId(),
                programResponse -> {
                    if (programResponse.getPrograms() != null && programResponse.getPrograms().size() > 0) {
                        emitter.onSuccess(programResponse.getPrograms().get(0));
                    } else {
                        // There is no disposed check here, so the emit
                        // happens even after the stream is dropped.
                        emitter.onError(new NoSuchElementException());
                    }
                },
                new ApiErrorHandler() {
                    @Override
                    public void onErrorResponse(VolleyError apiError) {
                        if (!emitter.isDisposed()) {
                            emitter.onError(apiError);
                        }
                    }
                });
    }

    private void fetchPrograms(String[] task, LifecycleOwner queryParams, String actionCode, SingleEmitter<List<Program>> emitter) throws Exception {
        // The search key is "email" when task[0] matches "multitenant_landing" by way of StringUtils.equals,
        // and "org_slugs" otherwise.
        service.getProgramByParam(task[1], queryParams, StringUtils.equals("multitenant_landing", task[0]) ? "email" : "org_slugs", actionCode,
                response -> {
                    if (!emitter.isDisposed()) {
                        // If getPrograms() is null, RxJava 2's emitter reports a
                        // NullPointerException instead of a value.
                        emitter.onSuccess(response.getPrograms());
                    }
                }, new ApiErrorHandler() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                        if (emitter != null && !emitter.isDisposed()) {
                            emitter.onError(error);
                        }
                    }
                });
    }

    private void fetchMembershipData(SingleEmitter<ProgramMembership> emitter) throws Exception {
        service.getProgramMembership(AppPreferences.getSessionIdFromContext(WeldaTraApplication.getInstance()), AppPreferences.getCurrentAccountId(),
                response -> {
                    // A null response and a response without a current membership both end in
                    // NoSuchElementException.
                    if (response != null && response.getCurrentProgramMemberShip() != null) {
                        emitter.onSuccess(response.getCurrentProgramMemberShip());
                    } else if (!emitter.isDisposed()) {
                        emitter.onError(new NoSuchElementException());
                    }
                }, new ApiErrorHandler() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (!emitter.isDisposed()) {
                            emitter.onError(error);
                        }
                    }
                });
    }
}

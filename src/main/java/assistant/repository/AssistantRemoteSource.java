/*
 * Turns callback-based requests on AssistantApi into RxJava Singles. Each public fetch method
 * calls Single.create with a lambda that passes the emitter to a private request method. That
 * method starts the network call and registers a success listener and an ApiErrorHandler subclass,
 * which settle the emitter. Single.create runs its lambda on every subscription, so nothing is
 * sent until subscribe, and each subscriber triggers its own request. An exception thrown while
 * starting a request is delivered to the subscriber as onError by Single.create rather than thrown
 * to the caller.
 */
package assistant.repository;

import com.weldatra.advodroid.api.model.CounterResponse;
import com.weldatra.advodroid.api.model.PollButtonAssetResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantActions;
import com.weldatra.advodroid.api.model.assistant.AssistantAllCommandsResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantLandingCardDataResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantListResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantResponse;
import com.weldatra.advodroid.api.model.assistant.AssistantServicesResponse;

import api.request.ApiErrorHandler;
import app.network.request.AssistantApi;
import app.network.request.ProgramApi;

import com.android.volley.VolleyError;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.Map;

import javax.inject.Inject;
import timber.log.Timber;

public class AssistantRemoteSource {
    public final ProgramApi channelSource;
    /**
     * Every private request method goes through this client, and its callbacks are what complete
     * the emitters.
     */
    public final AssistantApi remoteService;

    @Inject
    public AssistantRemoteSource(ProgramApi channelSource, AssistantApi remoteService) {
        this.channelSource = channelSource;
        this.remoteService = remoteService;
    }

    /**
     * Sends the search text, channel, related user, related conversation and caller-supplied
     * random id string in that order; the emitter is settled by whichever of the two callbacks
     * fires.
     */
    private void requestAssistantResponseFull(String searchText, String channelId,
                                              String relatedUserId,
                                              String relatedConvoId,
                                              String randomUuidString, SingleEmitter<AssistantResponse> emitter) throws Exception{

        // Each callback first checks emitter.isDisposed() and emits only if it is false, so a reply
        // arriving after the subscriber has gone is dropped.
        remoteService.searchAssistant(searchText,channelId,relatedUserId,relatedConvoId,randomUuidString,
                apiResponse -> {
                    if(!emitter.isDisposed()) {
                        emitter.onSuccess(apiResponse);
                    }
                },
                new ApiErrorHandler(){
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The base handler runs before the disposed check, so its handling still
                        // happens when the subscriber has already gone.
                        super.onErrorResponse(error);
                        if(!emitter.isDisposed()) {
                            emitter.onError(error);
                        }
                    }
                });
    }

    /**
     * Forwards the user id unchanged to getAllCommands.
     */
    private void requestAllCommands(String userId, SingleEmitter<AssistantAllCommandsResponse> emitter) throws Exception{
        remoteService.getAllCommands(userId,
                apiResponse -> {
                    if(!emitter.isDisposed()) {
                        emitter.onSuccess(apiResponse);
                    }
                },
                new ApiErrorHandler(){
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                        if(!emitter.isDisposed()) {
                            emitter.onError(error);
                        }
                    }
                });
    }

    /**
     * The query map goes in as the last argument, after both callbacks; unlike the other handlers
     * in this class, this error handler does not call super.onErrorResponse before emitting.
     */
    private void requestLandingCard(String type, Map<String,String> map, SingleEmitter<AssistantLandingCardDataResponse> emitter) throws Exception {
        remoteService.getLandingCards(type,
                apiResponse -> {
                    if(!emitter.isDisposed()) {
                        emitter.onSuccess(apiResponse);
                    }
                },
                new ApiErrorHandler(){
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if(!emitter.isDisposed()) {
                            emitter.onError(error);
                        }
                    }

                },map);
    }

    /**
     * Same shape as requestLandingCard, with the map passed after the callbacks, but this handler
     * does call super.onErrorResponse first.
     */
    private void requestList(String type, Map<String,String> map, SingleEmitter<AssistantListResponse> emitter) throws Exception {
        remoteService.getAssistantList(type,
                apiResponse -> {
                    if(!emitter.isDisposed()) {
                        emitter.onSuccess(apiResponse);
                    }
                },
                new ApiErrorHandler(){
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        super.onErrorResponse(error);
                        if(!emitter.isDisposed()) {
                            emitter.onError(error);
                        }
                    }

                },map);
    }


    private void requestServices(String scenarioType, SingleEmitter<AssistantServicesResponse> emitter) throws Exception {
        remoteService.getServices(scenarioType, apiResponse -> {
            if (!emitter.isDisposed()) {
                emitter.onSuccess(apiResponse);
            }
        }, new ApiErrorHandler() {
            @Override
            public void onErrorResponse(VolleyError error) {
                super.onErrorResponse(error);
                if (!emitter.isDisposed()) {
                    emitter.onError(error);
                }
            }
        });
    }

    /**
     * clazz tells getAssistantData which type to build from the reply, so the listener already
     * holds a T that can go straight into the Single<T>; params follow clazz in the call.
     */
    private <T> void requestTyped(String url, Class<T> clazz, Map<String,String> params,
                                  SingleEmitter<T> emitter) throws Exception {
        remoteService.getAssistantData(url, apiResponse -> {
            if (!emitter.isDisposed()) {
                emitter.onSuccess(apiResponse);
            }
        }, new ApiErrorHandler() {
            @Override
            public void onErrorResponse(VolleyError error) {
                super.onErrorResponse(error);
                if (!emitter.isDisposed()) {
                    emitter.onError(error);
                }
            }
        }, clazz,params);
    }

    /**
     * Fetches through getInbox, which takes no arguments, so this list request has neither type
     * nor params, unlike requestList.
     */
    private void requestAssistantList(SingleEmitter<AssistantListResponse> emitter) throws Exception {
        remoteService.getInbox(apiResponse -> {
            if (!emitter.isDisposed()) {
                emitter.onSuccess(apiResponse);
            }
        }, new ApiErrorHandler() {
            @Override
            public void onErrorResponse(VolleyError error) {
                super.onErrorResponse(error);
                if (!emitter.isDisposed()) {
                    // The error reaches the subscriber through emitter.tryOnError, not emitter.onError as in the
                    // other requests.
                    emitter.tryOnError(error);
                }
            }
        });
    }

    /**
     * The action supplies both the URL (endpoint) and the HTTP method; the reply is parsed as
     * PollButtonAssetResponse, and the last two arguments are passed as null.
     */
    private void requestPollButtons(AssistantActions actions, SingleEmitter<PollButtonAssetResponse> emitter) throws Exception {
        remoteService.sendRequest(actions.endpoint, apiResponse -> {
            Timber.d("request success");
            // The success path emits without checking emitter.isDisposed(), unlike the error path.
            emitter.onSuccess(apiResponse);
        }, new ApiErrorHandler() {
            @Override
            public void onErrorResponse(VolleyError error) {
                super.onErrorResponse(error);
                Timber.d("request error %s", error.getMessage());
                if (!emitter.isDisposed()) {
                    emitter.onError(error);
                }
            }
        }, actions.method, PollButtonAssetResponse.class,null,null);
    }

    /**
     * Looks up one assistant by channelId, and yields the same AssistantResponse type as the
     * search path, so fetchResponse and fetchAssistantResponse hand callers the same model.
     */
    private void requestAssistantResponse(String channelId, SingleEmitter<AssistantResponse> emitter) throws Exception {
        remoteService.getAssistantById(channelId, apiResponse -> {
            if (!emitter.isDisposed()) {
                emitter.onSuccess(apiResponse);
            }
        }, new ApiErrorHandler() {
            @Override
            public void onErrorResponse(VolleyError error) {
                super.onErrorResponse(error);
                if (!emitter.isDisposed()) {
                    emitter.onError(error);
                }
            }
        });
    }

    /**
     * Sends url with GET and parses the reply as CounterResponse; as in requestPollButtons, the
     * success path emits without the disposed check.
     */
    private void requestCounter(String url, SingleEmitter<CounterResponse> emitter) throws Exception {
        remoteService.sendRequest(url, apiResponse -> {
            Timber.d("request success");
            emitter.onSuccess(apiResponse);
        }, new ApiErrorHandler() {
            @Override
            public void onErrorResponse(VolleyError error) {
                super.onErrorResponse(error);
                Timber.d("request error %s", error.getMessage());
                if (!emitter.isDisposed()) {
                    emitter.onError(error);
                }
            }
        }, "GET", CounterResponse.class,null,null);
    }

    /**
     * The five arguments reach searchAssistant unchanged only when the Single is subscribed;
     * subscribing twice sends the search twice.
     */
    public Single<AssistantResponse> fetchAssistantResponse(String searchText, String channelId,
                                                       String relatedUserId,
                                                       String relatedConvoId,
                                                       String randomUuidString) {

        return Single.create((SingleEmitter<AssistantResponse> emitter) -> {
            requestAssistantResponseFull(searchText,channelId,relatedUserId,relatedConvoId,randomUuidString, emitter);
        });
    }

    public Single<AssistantAllCommandsResponse> fetchAllCommands(String userId) {
        return Single.create((SingleEmitter<AssistantAllCommandsResponse> emitter) -> {
            requestAllCommands(userId,emitter);
        });
    }


    /**
     * The map is captured by the lambda and read only when the request starts, so changes made to
     * it before subscribe are sent.
     */
    public Single<AssistantLandingCardDataResponse> fetchLandingCard(String type,Map<String,String> map) {
        return Single.create((SingleEmitter<AssistantLandingCardDataResponse> emitter) -> {
            requestLandingCard(type, map,emitter);
        });
    }

    public Single<AssistantListResponse> fetchList(String relatedTo, Map<String, String> params) {
        return Single.create((SingleEmitter<AssistantListResponse> emitter) -> {
            requestList(relatedTo,params,emitter);
        });
    }

    public Single<AssistantServicesResponse> fetchServices(String scenarioType) {
        return Single.create((SingleEmitter<AssistantServicesResponse> emitter) -> {
            requestServices(scenarioType,emitter);
        });
    }

    /**
     * For example, fetchTyped(url, CounterResponse.class, params) yields a Single<CounterResponse>
     * holding whatever getAssistantData built for that class.
     */
    public <T> Single<T> fetchTyped(String url, Class<T> clazz,Map<String,String> params) {
        return Single.create((SingleEmitter<T> emitter) -> {
            requestTyped(url, clazz,params,emitter);
        });
    }

    /**
     * Unlike fetchList, this takes no type or params and goes to the inbox request.
     */
    public Single<AssistantListResponse> fetchAssistantList() {
        return Single.create((SingleEmitter<AssistantListResponse> emitter) -> {
            requestAssistantList(emitter);
        });
    }

    public Single<PollButtonAssetResponse> fetchPollButtons(AssistantActions actions) {
        return Single.create((SingleEmitter<PollButtonAssetResponse> emitter) -> {
            requestPollButtons(actions, emitter);
        });
    }

    public Single<AssistantResponse> fetchResponse(String channelId) {
        return Single.create((SingleEmitter<AssistantResponse> emitter) -> {
            requestAssistantResponse(channelId, emitter);
        });
    }

    /**
     * The id is passed to requestCounter as its url and used as the request address exactly as
     * given.
     */
    public Single<CounterResponse> fetchCounter(String id) {
        return Single.create((SingleEmitter<CounterResponse> emitter) -> {
            requestCounter(id, emitter);
        });
    }


}

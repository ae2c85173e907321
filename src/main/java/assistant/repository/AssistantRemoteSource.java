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

import d.b.b.u;

import e.b.p;
import e.b.q;

import java.util.Map;

import javax.inject.Inject;

/**
 * Wraps callback-style AssistantApi calls in single-value p streams built with p.e. Each request
 * runs when the stream is subscribed, not when the fetch method is called.
 */
public class AssistantRemoteSource {
    public final ProgramApi channelSource;
    public final AssistantApi remoteService;

    @Inject
    public AssistantRemoteSource(ProgramApi channelSource, AssistantApi remoteService) {
        this.channelSource = channelSource;
        this.remoteService = remoteService;
    }

    private void requestAssistantResponseFull(String searchText, String channelId,
                                              String relatedUserId,
                                              String relatedConvoId,
                                              String randomUuidString, q<AssistantResponse> emitter) throws Exception{

        // Each callback first checks emitter.c() and emits only if it is false, so a reply
        // arriving after the subscriber has gone is dropped.
        remoteService.searchAssistant(searchText,channelId,relatedUserId,relatedConvoId,randomUuidString,
                apiResponse -> {
                    if(!emitter.c()) {
                        emitter.onSuccess(apiResponse);
                    }
                },
                new ApiErrorHandler(){
                    @Override
                    public void onErrorResponse(u error) {
                        // The base handler runs before the error reaches the subscriber.
                        // requestLandingCard leaves out this call, so its errors skip the base
                        // handling.
                        super.onErrorResponse(error);
                        if(!emitter.c()) {
                            emitter.a(error);
                        }
                    }
                });
    }

    private void requestAllCommands(String userId, q<AssistantAllCommandsResponse> emitter) throws Exception{
        remoteService.getAllCommands(userId,
                apiResponse -> {
                    if(!emitter.c()) {
                        emitter.onSuccess(apiResponse);
                    }
                },
                new ApiErrorHandler(){
                    @Override
                    public void onErrorResponse(u error) {
                        super.onErrorResponse(error);
                        if(!emitter.c()) {
                            emitter.a(error);
                        }
                    }
                });
    }

    private void requestLandingCard(String type, Map<String,String> map, q<AssistantLandingCardDataResponse> emitter) throws Exception {
        remoteService.getLandingCards(type,
                apiResponse -> {
                    if(!emitter.c()) {
                        emitter.onSuccess(apiResponse);
                    }
                },
                new ApiErrorHandler(){
                    @Override
                    public void onErrorResponse(u error) {
                        if(!emitter.c()) {
                            emitter.a(error);
                        }
                    }

                },map);
    }

    private void requestList(String type, Map<String,String> map, q<AssistantListResponse> emitter) throws Exception {
        remoteService.getAssistantList(type,
                apiResponse -> {
                    if(!emitter.c()) {
                        emitter.onSuccess(apiResponse);
                    }
                },
                new ApiErrorHandler(){
                    @Override
                    public void onErrorResponse(u error) {
                        super.onErrorResponse(error);
                        if(!emitter.c()) {
                            emitter.a(error);
                        }
                    }

                },map);
    }


    private void requestServices(String scenarioType, q<AssistantServicesResponse> emitter) throws Exception {
        remoteService.getServices(scenarioType, apiResponse -> {
            if (!emitter.c()) {
                emitter.onSuccess(apiResponse);
            }
        }, new ApiErrorHandler() {
            @Override
            public void onErrorResponse(u error) {
                super.onErrorResponse(error);
                if (!emitter.c()) {
                    emitter.a(error);
                }
            }
        });
    }

    private <T> void requestTyped(String url, Class<T> clazz, Map<String,String> params,
                                  q<T> emitter) throws Exception {
        remoteService.getAssistantData(url, apiResponse -> {
            if (!emitter.c()) {
                emitter.onSuccess(apiResponse);
            }
        }, new ApiErrorHandler() {
            @Override
            public void onErrorResponse(u error) {
                super.onErrorResponse(error);
                if (!emitter.c()) {
                    emitter.a(error);
                }
            }
        }, clazz,params);
    }

    private void requestAssistantList(q<AssistantListResponse> emitter) throws Exception {
        remoteService.getInbox(apiResponse -> {
            if (!emitter.c()) {
                emitter.onSuccess(apiResponse);
            }
        }, new ApiErrorHandler() {
            @Override
            public void onErrorResponse(u error) {
                super.onErrorResponse(error);
                if (!emitter.c()) {
                    // The error reaches the subscriber through emitter.b, not emitter.a as in the
                    // other requests.
                    emitter.b(error);
                }
            }
        });
    }

    private void requestPollButtons(AssistantActions actions, q<PollButtonAssetResponse> emitter) throws Exception {
        // The endpoint and HTTP method both come from the action itself; the last two arguments
        // are passed as null.
        remoteService.sendRequest(actions.endpoint, apiResponse -> {
            n.a.a.a("request success");
            // The success path emits without checking emitter.c(), unlike the error path.
            emitter.onSuccess(apiResponse);
        }, new ApiErrorHandler() {
            @Override
            public void onErrorResponse(u error) {
                super.onErrorResponse(error);
                n.a.a.a("request error %s", error.getMessage());
                if (!emitter.c()) {
                    emitter.a(error);
                }
            }
        }, actions.method, PollButtonAssetResponse.class,null,null);
    }

    private void requestAssistantResponse(String channelId, q<AssistantResponse> emitter) throws Exception {
        remoteService.getAssistantById(channelId, apiResponse -> {
            if (!emitter.c()) {
                emitter.onSuccess(apiResponse);
            }
        }, new ApiErrorHandler() {
            @Override
            public void onErrorResponse(u error) {
                super.onErrorResponse(error);
                if (!emitter.c()) {
                    emitter.a(error);
                }
            }
        });
    }

    private void requestCounter(String url, q<CounterResponse> emitter) throws Exception {
        // The id is passed straight through as the request URL, always sent with GET.
        remoteService.sendRequest(url, apiResponse -> {
            n.a.a.a("request success");
            emitter.onSuccess(apiResponse);
        }, new ApiErrorHandler() {
            @Override
            public void onErrorResponse(u error) {
                super.onErrorResponse(error);
                n.a.a.a("request error %s", error.getMessage());
                if (!emitter.c()) {
                    emitter.a(error);
                }
            }
        }, "GET", CounterResponse.class,null,null);
    }

    public p<AssistantResponse> fetchAssistantResponse(String searchText, String channelId,
                                                       String relatedUserId,
                                                       String relatedConvoId,
                                                       String randomUuidString) {

        // Nothing is requested until a subscriber arrives, and each new subscription sends a fresh
        // request.
        return p.e((q<AssistantResponse> emitter) -> {
            requestAssistantResponseFull(searchText,channelId,relatedUserId,relatedConvoId,randomUuidString, emitter);
        });
    }

    public p<AssistantAllCommandsResponse> fetchAllCommands(String userId) {
        return p.e((q<AssistantAllCommandsResponse> emitter) -> {
            requestAllCommands(userId,emitter);
        });
    }


    public p<AssistantLandingCardDataResponse> fetchLandingCard(String type,Map<String,String> map) {
        return p.e((q<AssistantLandingCardDataResponse> emitter) -> {
            requestLandingCard(type, map,emitter);
        });
    }

    public p<AssistantListResponse> fetchList(String relatedTo, Map<String, String> params) {
        return p.e((q<AssistantListResponse> emitter) -> {
            requestList(relatedTo,params,emitter);
        });
    }

    public p<AssistantServicesResponse> fetchServices(String scenarioType) {
        return p.e((q<AssistantServicesResponse> emitter) -> {
            requestServices(scenarioType,emitter);
        });
    }

    public <T> p<T> fetchTyped(String url, Class<T> clazz,Map<String,String> params) {
        return p.e((q<T> emitter) -> {
            requestTyped(url, clazz,params,emitter);
        });
    }

    public p<AssistantListResponse> fetchAssistantList() {
        return p.e((q<AssistantListResponse> emitter) -> {
            requestAssistantList(emitter);
        });
    }

    public p<PollButtonAssetResponse> fetchPollButtons(AssistantActions actions) {
        return p.e((q<PollButtonAssetResponse> emitter) -> {
            requestPollButtons(actions, emitter);
        });
    }

    public p<AssistantResponse> fetchResponse(String channelId) {
        return p.e((q<AssistantResponse> emitter) -> {
            requestAssistantResponse(channelId, emitter);
        });
    }

    public p<CounterResponse> fetchCounter(String id) {
        return p.e((q<CounterResponse> emitter) -> {
            requestCounter(id, emitter);
        });
    }


}
